/*
 * Binds one ProtifEntity.ListBean for each row, writing its nickname, description and creation
 * time as they are, and its price as the amount.
 */
package com.example.marry.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.ProtifEntity;

import java.util.List;

/**
 * Binds one earnings row per entry: who it came from, what it was for, when, and the amount.
 */
public class ProtifListAdapter extends BaseQuickAdapter<ProtifEntity.ListBean, BaseViewHolder> {

    public ProtifListAdapter(@LayoutRes int layoutResId, @Nullable List<ProtifEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtifEntity.ListBean item) {
        helper.setText(R.id.tv_nick_name, item.getNickname());
        helper.setText(R.id.tv_desc, item.getDesc());
        helper.setText(R.id.tv_time, item.getCreatetime());
        // A plus sign is always put in front of the price: a price of 5 shows as +5.
        helper.setText(R.id.tv_prices, "+" + item.getPrice());
    }
}
