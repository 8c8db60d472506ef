/*
 * Binds each user entry of a like-count list. A row shows the nickname, badges for member and
 * real-name status, the creation time, a labelled user id and a rounded avatar.
 */
package com.example.marry.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.DetailsLoveNumEntity;

import java.util.List;

public class LoveNumListAdapter extends BaseQuickAdapter<DetailsLoveNumEntity.ListBean, BaseViewHolder> {


    public LoveNumListAdapter(int layoutResId, @Nullable List<DetailsLoveNumEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsLoveNumEntity.ListBean item) {
        helper.setText(R.id.tv_nick_name, item.getNickname());
        //是否是会员
        if (item.isIs_vip()) {
            // setGone with true makes the view visible and with false removes it from the layout,
            // so a non-member row takes no space for the badge.
            helper.setGone(R.id.iv_vip, true);
        } else {
            helper.setGone(R.id.iv_vip, false);
        }
        //是否是实名
        if (item.isIdentity()) {
            helper.setGone(R.id.tv_sm, true);
        } else {
            helper.setGone(R.id.tv_sm, false);
        }
        helper.setText(R.id.tv_nick_name, item.getNickname());
        // createtime must be non-null, because split is called on it and would throw a
        // NullPointerException.
        String createtime = item.getCreatetime();
        //分割字符串
        String[] strs = createtime.split(" ");
        helper.setText(R.id.tv_time, item.getCreatetime());
        // The label and id are joined into text such as 用户Id：105.
        helper.setText(R.id.tv_user_id, "用户Id：" + item.getId());
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(mContext).load(item.getImage()).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_head));

    }
}
