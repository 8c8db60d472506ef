/*
 * Binds photo posts in the current user's encounter list. A row shows an optional caption,
 * nickname, like count, optional status text, a rounded photo and a round avatar. The delete
 * button is registered as a child click, so the screen handles deletion through the adapter's
 * item-child-click listener.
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

//不期而遇
public class MeetUnexpectedlAdapter extends BaseQuickAdapter<MeberImageEntity.ListBean, BaseViewHolder> {
    public MeetUnexpectedlAdapter(int layoutResId, @Nullable List<MeberImageEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeberImageEntity.ListBean item) {
        // An empty or null title removes the caption from the layout instead of leaving a blank
        // line.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.tv_content,false);
        }else {
            helper.setGone(R.id.tv_content,true);
            helper.setText(R.id.tv_content,item.getTitle());
        }

        helper.setText(R.id.tv_nick_name,item.getNickname());
        // The like count becomes a string so setText does not read it as a resource id. setText
        // returns the holder, which allows the chained click registration.
        helper.setText(R.id.tv_zan_num,item.getZan_num()+"").addOnClickListener(R.id.tv_del);
        // The status text appears only when content has text; otherwise the view is gone.
        if(!TextUtils.isEmpty(item.getContent())){
            helper.setGone(R.id.tv_status,true);
            helper.setText(R.id.tv_status,item.getContent());
        }else {
            helper.setGone(R.id.tv_status,false);
        }

        // The photo uses 30-pixel rounded corners, while the avatar below is circle-cropped.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(mContext).load(item.getImage()).apply(options).into((ImageView)helper.getView(R.id.iv_xh));
        //头像
        RequestOptions optionsTouXiang = RequestOptions.circleCropTransform();
        Glide.with(mContext).load(item.getMember_image()).apply(optionsTouXiang).into((AppCompatImageView)helper.getView(R.id.iv_head));
    }
}
