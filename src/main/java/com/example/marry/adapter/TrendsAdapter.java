/*
 * Binds one post row in a feed: author name, time, title, like and comment counts, like and sex
 * icons, a rounded avatar, up to three images and an optional status label. convert sets the
 * visibility of each image row on every call because BaseViewHolder rows are recycled. Clicks on
 * the delete view, the like icon, both image rows and each of the five image views are registered
 * here and reach the host through the adapter's child-click listener, which tells them apart by
 * view id.
 */
package com.example.marry.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.MyMeberDontaiEntiy;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * 动态列表
 */
public class TrendsAdapter extends BaseQuickAdapter<MyMeberDontaiEntiy.ListBean, BaseViewHolder> {


    public TrendsAdapter(@LayoutRes int layoutResId, @Nullable List<MyMeberDontaiEntiy.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMeberDontaiEntiy.ListBean item) {
        helper.setText(R.id.tv_nick_name, item.getMemberinfo().getNickname());
        helper.setText(R.id.tv_time, item.getTime_str());
        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_zan_num, item.getGood_count() + "");
        // Registering each image view separately lets the host tell which picture was tapped. The
        // row containers line2 and line3 are registered as well.
        helper.setText(R.id.tv_pj_num, item.getPingjia_count() + "")
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.iv_zan)
                .addOnClickListener(R.id.line2)
                .addOnClickListener(R.id.line3)
        .addOnClickListener(R.id.iv_1)
        .addOnClickListener(R.id.iv_2)
        .addOnClickListener(R.id.iv_3)
        .addOnClickListener(R.id.iv_4)
        .addOnClickListener(R.id.iv_5);

        // Both like branches load an icon, so a recycled row always shows the current item's like
        // state.
        if (item.isZan()) {
            Glide.with(mContext).load(R.mipmap.icon_zan_true).into((ImageView) helper.getView(R.id.iv_zan));
        } else {
            Glide.with(mContext).load(R.mipmap.icon_zan_false).into((ImageView) helper.getView(R.id.iv_zan));
        }

        // The sex is read from the item itself, not from its member info. A value of 1 gives the
        // male icon and any other value the female one.
        if (item.getSex() == 1) {
            Glide.with(mContext).load(R.mipmap.icon_man).into((ImageView) helper.getView(R.id.iv_sex));
        } else {
            Glide.with(mContext).load(R.mipmap.icon_woman).into((ImageView) helper.getView(R.id.iv_sex));
        }


        // The 20-pixel rounded transform is shared by the avatar and the two- and three-image
        // layouts.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(mContext).load(item.getMemberinfo().getImage()).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_head));

        // A null or empty image list sets both image rows to GONE, so the row shows text only.
        if (item.getArray_image() == null || item.getArray_image().size() == 0) {
            helper.setGone(R.id.line3, false);
            helper.setGone(R.id.line2, false);

        } else {
            // A single image goes into iv_1 on the first row with iv_2 kept INVISIBLE.
            // NiceImageView draws its own shape, so the rounded options are not applied.
            if (item.getArray_image().size() == 1) {
                helper.setGone(R.id.line3, false);
                helper.setGone(R.id.line2, true);
                helper.setVisible(R.id.iv_2, false);
                helper.setVisible(R.id.iv_1, true);
                Glide.with(mContext).load(item.getArray_image().get(0)).into((NiceImageView) helper.getView(R.id.iv_1));
                // The status label on the first row is shown only when the status name is
                // non-empty and is set to GONE otherwise. TextUtils.isEmpty treats both null and
                // "" as empty.
                if (!TextUtils.isEmpty(item.getStatus_name())) {
                    helper.setGone(R.id.tv_status, true);
                    helper.setText(R.id.tv_status, item.getStatus_name());
                } else {
                    helper.setGone(R.id.tv_status, false);
                }
            } else if (item.getArray_image().size() == 2) {
                helper.setGone(R.id.line2, true);
                helper.setGone(R.id.line3, false);
                helper.setVisible(R.id.iv_2, true);
                helper.setVisible(R.id.iv_1, true);
                Glide.with(mContext).load(item.getArray_image().get(0)).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_1));
                Glide.with(mContext).load(item.getArray_image().get(1)).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_2));
                if (!TextUtils.isEmpty(item.getStatus_name())) {
                    helper.setGone(R.id.tv_status, true);
                    helper.setText(R.id.tv_status, item.getStatus_name());
                } else {
                    helper.setGone(R.id.tv_status, false);
                }
            } else if (item.getArray_image().size() >= 3) {
                helper.setGone(R.id.line3, true);
                helper.setGone(R.id.line2, false);
                helper.setVisible(R.id.iv_2, false);
                helper.setVisible(R.id.iv_1, true);
                Glide.with(mContext).load(item.getArray_image().get(0)).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_3));
                Glide.with(mContext).load(item.getArray_image().get(1)).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_4));
                Glide.with(mContext).load(item.getArray_image().get(2)).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_5));
                if (!TextUtils.isEmpty(item.getStatus_name())) {
                    helper.setGone(R.id.tv_status2, true);
                    helper.setText(R.id.tv_status2, item.getStatus_name());
                } else {
                    helper.setGone(R.id.tv_status2, false);
                }
            }
        }
    }
}
