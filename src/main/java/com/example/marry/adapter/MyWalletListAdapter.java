/*
 * Binds wallet records, showing each amount and description, and marks a record as spending or
 * income by the sign in its amount text.
 */
package com.example.marry.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.MyWalletListEntity;

import java.util.List;

public class MyWalletListAdapter extends BaseQuickAdapter<MyWalletListEntity.WalletBean, BaseViewHolder> {

    public MyWalletListAdapter(int layoutResId, @Nullable List<MyWalletListEntity.WalletBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWalletListEntity.WalletBean item) {
        helper.setText(R.id.tv_prices, item.getPrice()+"");
        helper.setText(R.id.tv_title, item.getDesc()+"");

        // Any minus sign in the price string counts as spending. "-20" gets the text_599811 colour
        // and the deduction icon, while "20" gets the income icon and textColor. Both branches set
        // the icon and colour, so recycled rows stay consistent.
        if(item.getPrice().contains("-")){
            helper.setTextColor(R.id.tv_prices,mContext.getResources().getColor(R.color.text_599811));
            Glide.with(mContext).load(R.mipmap.icon_js_flag).into((ImageView) helper.getView(R.id.iv_flag));

        }else {
            Glide.with(mContext).load(R.mipmap.icon_add_flag).into((ImageView) helper.getView(R.id.iv_flag));

            helper.setTextColor(R.id.tv_prices,mContext.getResources().getColor(R.color.textColor));

        }

    }
}
