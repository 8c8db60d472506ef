/*
 * Binds one member row: nickname, an "id :" label, a VIP badge, phone, creation time and a
 * 15-pixel rounded avatar.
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
import com.example.marry.entity.SinglesGroupEntity;

import java.util.List;

public class SinglesFroupAdapter extends BaseQuickAdapter<SinglesGroupEntity, BaseViewHolder> {


    public SinglesFroupAdapter(@LayoutRes int layoutResId, @Nullable List<SinglesGroupEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SinglesGroupEntity item) {
        helper.setText(R.id.tv_title, item.getNickname());
        // The id is joined to the prefix with no space, so an id of 42 shows as "id :42".
        helper.setText(R.id.tv_ip_address,"id :"+item.getId());

        // Setting visibility in both branches means a recycled row never keeps the badge state of
        // an earlier item.
        if(item.isIs_vip()){
            helper.setVisible(R.id.is_vip,true);
        }else{
            helper.setVisible(R.id.is_vip,false);
        }
        helper.setText(R.id.tv_mobile,item.getPhone());
        helper.setText(R.id.tv_time,item.getCreatetime());

        // The avatar target must be an ImageView, because getView is cast here.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));
        Glide.with(mContext).load(item.getImage()).apply(options).into((ImageView) helper.getView(R.id.iv_head));
    }
}
