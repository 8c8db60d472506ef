/*
 * Binds matchmaking purchase plans to selectable cards showing a count, title, daily price,
 * current price and struck-through original price. The item's selection flag picks the card
 * background and text colours. The screen that toggles the flag must refresh the row for the
 * change to show.
 */
package com.example.marry.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.QianXianEntity;

import java.util.List;

//手动牵线适配器
public class ManualStringingAdapter extends BaseQuickAdapter<QianXianEntity, BaseViewHolder> {
    public ManualStringingAdapter(int layoutResId, @Nullable List<QianXianEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QianXianEntity item) {
        helper.setText(R.id.tv_month,item.getTimes()+"");
        helper.setText(R.id.tv_qx_num,item.getTitle());
        // Prices are joined as text, so a day price of 3 and a price of 90 give ¥ 3/天 and ¥90.
        helper.setText(R.id.tv_1,"¥ "+item.getDay_price()+"/天");
        helper.setText(R.id.tv2,"¥"+item.getPrice());
        helper.setText(R.id.tv3,"原价"+item.getY_price());
        TextView tView = helper.getView(R.id.tv3);
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through. Applying it on every bind keeps recycled rows struck through.
        tView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Each branch sets the same background and all five text colours, so a recycled card never
        // keeps the other state.
        if(item.isSlect()){
            helper.setBackgroundRes(R.id.rel,R.drawable.qx_true);
            helper.setTextColor(R.id.tv_month,mContext.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.tv_1,mContext.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.tv2,mContext.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.tv3,mContext.getResources().getColor(R.color.textColor));
            helper.setTextColor(R.id.tv_3,mContext.getResources().getColor(R.color.textColor));
        }else {
            helper.setBackgroundRes(R.id.rel,R.drawable.qx_false);
            helper.setTextColor(R.id.tv_month,mContext.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv_1,mContext.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv2,mContext.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv3,mContext.getResources().getColor(R.color.black));
            helper.setTextColor(R.id.tv_3,mContext.getResources().getColor(R.color.black));
        }

    }
}
