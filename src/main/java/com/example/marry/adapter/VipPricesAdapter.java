/*
 * Binds one VIP plan card: the price, a title, a per-day price, the current price, and the
 * original price struck through. The card's background and text colors switch on the item's
 * selection flag, so that flag is the only source of the highlighted state.
 */
package com.example.marry.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.VipPricesEntity;

import java.util.List;

public class VipPricesAdapter extends BaseQuickAdapter<VipPricesEntity, BaseViewHolder>{

    public VipPricesAdapter(@LayoutRes int layoutResId, @Nullable List<VipPricesEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPricesEntity item) {
        // The price is joined to "" so the number is shown as text and not read as a resource id.
        helper.setText(R.id.tv_month,""+item.getPrice());
        helper.setText(R.id.tv_qx_num,item.getTitle());
        // For a day price of 1.5, this label reads "¥ 1.5/天". The price label on the next line has
        // no space after ¥.
        helper.setText(R.id.tv_1,"¥ "+item.getDay_price()+"/天");
        helper.setText(R.id.tv2,"¥"+item.getPrice());
        helper.setText(R.id.tv3,"原价"+item.getY_price() );
        // setFlags replaces all paint flags with strike-through plus anti-aliasing. The flags are
        // set again on every bind, so recycled cards always keep the line.
        TextView item_price =  helper.getView(R.id.tv3);
        TextPaint paint = item_price.getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        // The selected card uses the qx_true background and textColor, the others qx_false and
        // black. Five ids are recolored, and tv3 and tv_3 are two separate ids.
        if(item.isSlect()){
            helper.setBackgroundRes(R.id.rel,R.drawable.qx_true);
            helper.setTextColor(R.id.tv_month,mContext.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.tv_1,mContext.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.tv2,mContext.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.tv3,mContext.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.tv_3,mContext.getResources().getColor(R.color.textColor));

        }else{
            helper.setBackgroundRes(R.id.rel,R.drawable.qx_false);
            helper.setTextColor(R.id.tv_month,mContext.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv_1,mContext.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv2,mContext.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv3,mContext.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv_3,mContext.getResources().getColor(R.color.black));
        }
    }
}
