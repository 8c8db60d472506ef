/*
 * Binds another user's encounter photo posts, showing the caption, nickname, like count, a rounded
 * photo and a round avatar, with no status text and no way to delete.
 */
package com.example.marry.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.MeberImageEntity;

import java.util.List;

//其他人的不期而遇
public class OtherMeetUnexpectedlAdapter extends BaseQuickAdapter<MeberImageEntity.ListBean, BaseViewHolder> {
    public OtherMeetUnexpectedlAdapter(int layoutResId, @Nullable List<MeberImageEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeberImageEntity.ListBean item) {
        // A null or empty title removes the caption view; otherwise the caption is shown with the
        // title.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.tv_content, true);
            helper.setText(R.id.tv_content, item.getTitle());
        }

        helper.setText(R.id.tv_nick_name, item.getNickname());
        // The + "" makes a string so that setText does not take the count as a resource id.
        helper.setText(R.id.tv_zan_num, item.getZan_num() + "");

        // setVisible with false makes the delete button INVISIBLE, not gone, so it keeps its space
        // and the row layout matches the owner's version. No click is registered for it.
        helper.setVisible(R.id.tv_del,false);

        // The corner radius here is 9 pixels, smaller than the 30 used in the owner's list.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(9));
        Glide.with(mContext).load(item.getImage()).apply(options).into((ImageView) helper.getView(R.id.iv_xh));
        //头像
        RequestOptions optionsTouXiang = RequestOptions.circleCropTransform();
        Glide.with(mContext).load(item.getMember_image()).apply(optionsTouXiang).into((AppCompatImageView) helper.getView(R.id.iv_head));
    }
}
