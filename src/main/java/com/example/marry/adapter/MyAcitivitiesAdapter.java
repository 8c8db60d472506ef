/*
 * Binds each joined activity to a row with its time, title, subtitle and cover image. The image is
 * loaded through Glide into a NiceImageView with no extra transform.
 */
package com.example.marry.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.ActiivtyEntlty;
import com.shehuan.niv.NiceImageView;

import java.util.List;

//我参加的活动
public class MyAcitivitiesAdapter extends BaseQuickAdapter<ActiivtyEntlty, BaseViewHolder> {
    public MyAcitivitiesAdapter(int layoutResId, @Nullable List<ActiivtyEntlty> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiivtyEntlty item) {
        helper.setText(R.id.tv_time,item.getAddtime());
        helper.setText(R.id.tv_acitivty_name,item.getTitle());
        helper.setText(R.id.tv_desc,item.getTitle1());
        // Glide ties the load to mContext's lifecycle and cancels any earlier request on the same
        // view when the row is rebound.
        Glide.with(mContext).load(item.getImage()).into((NiceImageView)helper.getView(R.id.icon));
    }
}
