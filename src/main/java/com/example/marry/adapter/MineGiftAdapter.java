/*
 * Binds one gift record for each GiftListEntity. Glide loads the gift picture, and the text views
 * get the name joined with the count, the other member's nickname and the creation time.
 */
package com.example.marry.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.GiftListEntity;

import java.util.List;

/**
 * My received or sent gifts: the gift's picture, its name and count, the other member and the
 * time.
 */
public class MineGiftAdapter extends BaseQuickAdapter<GiftListEntity, BaseViewHolder> {

    public MineGiftAdapter(@LayoutRes int layoutResId, @Nullable List<GiftListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListEntity item) {
        Glide.with(mContext).load(item.getImage()).into((AppCompatImageView) helper.getView(R.id.iv_gift));
        // The name and count are joined by an x with no spaces: a gift named Rose with num 3 shows
        // as Rosex3.
        helper.setText(R.id.tv_name, item.getName() + "x" + item.getNum())
                .setText(R.id.tv_nick_name, item.getNickname())
                .setText(R.id.tv_time, item.getCreatetime());
    }
}
