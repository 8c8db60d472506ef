/*
 * Binds one feed post per row of a RecyclerView through BaseQuickAdapter, which calls convert each
 * time a row is bound or rebound to an item. The number of image URLs picks one of two image rows.
 * The author's nickname, avatar and sex icon are then filled in, along with the like icon, time,
 * counts, text and follow button. Clicks on the follow button, like icon, avatar and both image
 * rows are registered as child clicks. The hosting screen must handle them through the adapter's
 * item-child-click listener.
 */
package com.example.marry.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.DongTaiEntity;

import java.util.List;

//首页动态适配器
public class HomeTrendsAdapter extends BaseQuickAdapter<DongTaiEntity, BaseViewHolder> {
    public HomeTrendsAdapter(int layoutResId, @Nullable List<DongTaiEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DongTaiEntity item) {
        // One transform serves both the post images and the avatar. Glide's RoundedCorners radius
        // is in pixels, so 15 gives the same pixel rounding on every screen density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));
        // With no images, both image rows are hidden; the name, like, count and follow views
        // below are bound for every post.
        if (item.getArray_image() == null || item.getArray_image().size() == 0) {
            helper.setGone(R.id.line3,false);
            helper.setGone(R.id.line2, false);
        } else {
            // With one image, the two-image row is shown and its second slot is made INVISIBLE
            // rather than gone, so the first image keeps the size it has in the two-image layout.
            // Both slots are set every time because rows are recycled and may still hold another
            // post's state.
            if (item.getArray_image().size() == 1) {
                helper.setGone(R.id.line3,false);
                helper.setGone(R.id.line2, true);
                helper.setVisible(R.id.iv_2, false);
                helper.setVisible(R.id.iv_1, true);
                Glide.with(mContext).load(item.getArray_image().get(0)).apply(options).into((ImageView) helper.getView(R.id.iv_1));
            } else if (item.getArray_image().size() == 2) {
                helper.setGone(R.id.line3,false);
                helper.setGone(R.id.line2, true);
                helper.setVisible(R.id.iv_2, true);
                helper.setVisible(R.id.iv_1, true);
                Glide.with(mContext).load(item.getArray_image().get(0)).apply(options).into((ImageView) helper.getView(R.id.iv_1));
                Glide.with(mContext).load(item.getArray_image().get(1)).apply(options).into((ImageView) helper.getView(R.id.iv_2));
            } else if (item.getArray_image().size() >= 3) {
                // With three or more images, the three-image row replaces the two-image row. Only
                // the first three URLs are loaded, so a post with five images shows images 0, 1
                // and 2.
                helper.setGone(R.id.line3,true);
                helper.setGone(R.id.line2, false);
                Glide.with(mContext).load(item.getArray_image().get(0)).apply(options).into((ImageView) helper.getView(R.id.iv_3));
                Glide.with(mContext).load(item.getArray_image().get(1)).apply(options).into((ImageView) helper.getView(R.id.iv_4));
                Glide.with(mContext).load(item.getArray_image().get(2)).apply(options).into((ImageView) helper.getView(R.id.iv_5));
            }
        }
            //当前用户信息
            if(item.getMemberinfo()==null){
                // Without author info the method returns here. Name, like icon, time, counts,
                // text, click listeners, avatar, sex icon and follow state are then not bound for
                // this post.
                return;
            }
            helper.setText(R.id.tv_name, item.getMemberinfo().getNickname());

            //是否点赞
            if (item.isIs_zan()) {
                Glide.with(mContext).load(R.mipmap.icon_zan_true).into((ImageView) helper.getView(R.id.iv_zan));
            } else {
                Glide.with(mContext).load(R.mipmap.icon_zan_false).into((ImageView) helper.getView(R.id.iv_zan));
            }
            //时间、赞和评论的数量
            helper.setText(R.id.tv_time, item.getTime_str());
            // The counts are turned into strings with + "" so that the CharSequence overload of
            // setText is used. An int would select the overload that treats it as a string
            // resource id.
            helper.setText(R.id.tv_z_num, item.getGood_count() + "");
            helper.setText(R.id.tv_pl_num, item.getPingjia_count() + "");
            helper.setText(R.id.tv_desc, item.getTitle())
                    .addOnClickListener(R.id.line_xh)
                    .addOnClickListener(R.id.iv_zan)
                    .addOnClickListener(R.id.iv_head)
                    .addOnClickListener(R.id.line3)
                    .addOnClickListener(R.id.line2);
            Glide.with(mContext).load(item.getMemberinfo().getImage()).apply(options).into((ImageView) helper.getView(R.id.iv_head));
            //性别
            if(item.getMemberinfo().getSex()==2){
                Glide.with(mContext).load(R.mipmap.icon_woman).into((ImageView) helper.getView(R.id.iv_sex));

            }else {
                Glide.with(mContext).load(R.mipmap.icon_man).into((ImageView) helper.getView(R.id.iv_sex));

            }
            //是否喜欢
            if (item.isIs_love()) {
                // Both branches set the background, text colour, icon visibility and label. This
                // keeps a recycled row from carrying over the follow state of the post it showed
                // before.
                helper.setBackgroundRes(R.id.line_xh, R.drawable.line_xh_bg);
                helper.setTextColor(R.id.tv_xh, mContext.getResources().getColor(R.color.text_ccc));
                helper.setVisible(R.id.iv_xh, false);
                helper.setText(R.id.tv_xh, "已喜欢");
            } else {
                helper.setBackgroundRes(R.id.line_xh, R.drawable.btn_login_bg);
                helper.setTextColor(R.id.tv_xh, mContext.getResources().getColor(R.color.white));
                helper.setVisible(R.id.iv_xh, true);
                helper.setText(R.id.tv_xh, "喜欢");
            }



    }
}
