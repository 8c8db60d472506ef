/*
 * Binds one post row per list item: author name, time, title text, like and comment counts, a like
 * icon, a sex icon, a rounded avatar and up to three post images. BaseQuickAdapter calls convert
 * for each visible row with a recycled BaseViewHolder, so every branch sets the visibility of both
 * image rows again rather than relying on the previous state. Taps on the delete view, like icon
 * and the two image rows are only registered here and reach the host through the adapter's
 * child-click listener.
 */
package com.example.marry.adapter;

import android.util.Log;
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
public class OtherTrendsAdapter extends BaseQuickAdapter<MyMeberDontaiEntiy.ListBean, BaseViewHolder> {


    public OtherTrendsAdapter(@LayoutRes int layoutResId, @Nullable List<MyMeberDontaiEntiy.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMeberDontaiEntiy.ListBean item) {
        // The member info object must be present, since its nickname, sex and image are read
        // without a null check.
        helper.setText(R.id.tv_nick_name, item.getMemberinfo().getNickname());
        helper.setText(R.id.tv_time, item.getTime_str());
        helper.setText(R.id.tv_content, item.getTitle());
        // The count is turned into text first because BaseViewHolder also has a setText(int, int)
        // overload that would treat a bare int as a string resource id.
        helper.setText(R.id.tv_zan_num, "" + item.getGood_count());
        helper.setText(R.id.tv_pj_num, "" + item.getPingjia_count())
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.iv_zan)
                .addOnClickListener(R.id.line2,R.id.line3);
        // setGone with false sets the delete view to GONE on every row, so it takes no space even
        // though a click listener is registered for it.
        helper.setGone(R.id.tv_del, false);
        if (item.isZan()) {
            Glide.with(mContext).load(R.mipmap.icon_zan_true).into((ImageView) helper.getView(R.id.iv_zan));
        } else {
            Glide.with(mContext).load(R.mipmap.icon_zan_false).into((ImageView) helper.getView(R.id.iv_zan));
        }

        // Writes the item's own sex value to the log, while the icon below is chosen from the
        // member info's sex.
        Log.i("TAG","sex=="+item.getSex());

        // The icon follows the member info's sex: 1 shows the male icon and any other value the
        // female one, so a recycled row never keeps the previous row's icon.
        if (item.getMemberinfo().getSex() == 1) {
            Glide.with(mContext).load(R.mipmap.icon_man).into((ImageView) helper.getView(R.id.iv_sex));
        } else {
            Glide.with(mContext).load(R.mipmap.icon_woman).into((ImageView) helper.getView(R.id.iv_sex));
        }


        // One 20-pixel rounded-corner transform is shared by the avatar and by the two- and
        // three-image layouts, but not by the single-image layout.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(mContext).load(item.getMemberinfo().getImage()).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_head));

        // A null or empty image list hides both image rows as GONE, so text-only posts collapse to
        // no image area.
        if (item.getArray_image() == null || item.getArray_image().size() == 0) {
            helper.setGone(R.id.line3, false);
            helper.setGone(R.id.line2, false);

        } else {
            // One image uses the first row (line2) with iv_2 kept INVISIBLE so iv_1 stays at its
            // position. It loads without the rounded options because the target is a
            // NiceImageView.
            if (item.getArray_image().size() == 1) {
                helper.setGone(R.id.line3, false);
                helper.setGone(R.id.line2, true);
                helper.setVisible(R.id.iv_2, false);
                helper.setVisible(R.id.iv_1, true);
                Glide.with(mContext).load(item.getArray_image().get(0)).into((NiceImageView) helper.getView(R.id.iv_1));
            } else if (item.getArray_image().size() == 2) {
                helper.setGone(R.id.line2, true);
                helper.setGone(R.id.line3, false);
                helper.setVisible(R.id.iv_2, true);
                helper.setVisible(R.id.iv_1, true);
                Glide.with(mContext).load(item.getArray_image().get(0)).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_1));
                Glide.with(mContext).load(item.getArray_image().get(1)).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_2));
            } else if (item.getArray_image().size() >= 3) {
                helper.setGone(R.id.line3, true);
                helper.setGone(R.id.line2, false);
                helper.setVisible(R.id.iv_2, false);
                helper.setVisible(R.id.iv_1, true);
                Glide.with(mContext).load(item.getArray_image().get(0)).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_3));
                Glide.with(mContext).load(item.getArray_image().get(1)).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_4));
                Glide.with(mContext).load(item.getArray_image().get(2)).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_5));
            }
        }
    }
}
