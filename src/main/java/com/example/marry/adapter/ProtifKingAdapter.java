/*
 * Binds one ranking row: nickname, a price count, a creation time, the item's info strings joined
 * into one line, a user id, a VIP badge, an identity label and a 30-pixel rounded avatar.
 */
package com.example.marry.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.KingEntity;

import java.util.List;

/**
 * 王者榜
 */
public class ProtifKingAdapter extends BaseQuickAdapter<KingEntity.ListBean, BaseViewHolder> {


    public ProtifKingAdapter(@LayoutRes int layoutResId, @Nullable List<KingEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KingEntity.ListBean item) {
        helper.setText(R.id.tv_nick_name, item.getNickname());
        // The count and time are appended to "" because passing a bare int to setText would select
        // the resource-id overload.
        helper.setText(R.id.tv_protif, item.getPrice_count() + "");
        helper.setText(R.id.tv_time, item.getCreatetime() + "");
        // The info list must not be null. Each entry is followed by one space, so ["A", "B"]
        // becomes "A B " with a trailing space, and an empty list leaves the label empty.
        List<String> infoarr = item.getInfoarr();
        String address="";
        for (int i = 0; i < infoarr.size(); i++) {
            address=address+ infoarr.get(i)+" ";
        }
        helper.setText(R.id.tv_address, address);
        helper.setText(R.id.tv_user_id, "ID: " + item.getUser_id());
        // setVisible switches between VISIBLE and INVISIBLE, so a hidden VIP badge or identity
        // label still keeps its space in the row.
        if (item.isIs_vip()) {
            helper.setVisible(R.id.iv_vip, true);
        } else {
            helper.setVisible(R.id.iv_vip, false);
        }

        if (item.isIdentity()) {
            helper.setVisible(R.id.tv_sm, true);
        } else {
            helper.setVisible(R.id.tv_sm, false);
        }

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(mContext).load(item.getImage()).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_head));
    }
}
