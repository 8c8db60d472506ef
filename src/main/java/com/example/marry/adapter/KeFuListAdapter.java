/*
 * Binds each customer-service contact to a row with its nickname and rounded avatar, and registers
 * that contact with the RongIM chat kit at the same time.
 */
package com.example.marry.adapter;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.KefuListEntity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 客服列表适配器
 */
public class KeFuListAdapter extends BaseQuickAdapter<KefuListEntity, BaseViewHolder> {


    public KeFuListAdapter(int layoutResId, @Nullable List<KefuListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KefuListEntity item) {
        helper.setText(R.id.tv_nick_name, item.getNickname());
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(mContext).load(item.getImage()).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_head));
        // The numeric id becomes the user id string, so id 12 gives "12". Refreshing RongIM's
        // user-info cache with it lets chat views keyed by that id show this nickname and avatar.
        // This runs on every bind, so scrolling repeats the refresh.
        UserInfo userInfo = new UserInfo(item.getId() + "", item.getNickname(), Uri.parse(item.getImage()));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }
}
