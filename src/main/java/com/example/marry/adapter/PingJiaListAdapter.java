/*
 * Binds one comment row: nickname, comment text, time, a sex icon chosen from the item's sex
 * value, and the commenter's avatar with 18-pixel rounded corners.
 */
package com.example.marry.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.TrendsDetailsEntity;

import java.util.List;

/**
 * 评价
 */
public class PingJiaListAdapter extends BaseQuickAdapter<TrendsDetailsEntity.PingJiaListBan, BaseViewHolder> {


    public PingJiaListAdapter(@LayoutRes int layoutResId, @Nullable List<TrendsDetailsEntity.PingJiaListBan> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendsDetailsEntity.PingJiaListBan item) {
        helper.setText(R.id.tv_nick_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getTime_str());

        // A value of 1 picks the male icon and any other value the female one. Both branches set
        // an image, so a recycled row never keeps the previous icon.
        if (item.getSex() == 1) {
            Glide.with(mContext).load(R.mipmap.icon_man).into((ImageView) helper.getView(R.id.iv_sex));
        } else {
            Glide.with(mContext).load(R.mipmap.icon_woman).into((ImageView) helper.getView(R.id.iv_sex));
        }


        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(18));
        Glide.with(mContext).load(item.getImage()).apply(options).into((ImageView) helper.getView(R.id.iv_head));
    }
}
