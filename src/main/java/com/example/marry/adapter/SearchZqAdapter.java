/*
 * Binds one search result with a title and an icon loaded by Glide from the item's image value,
 * with no transform.
 */
package com.example.marry.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.TextImageEntity;

import java.util.List;

/**
 * 搜索---找圈--数据
 */
public class SearchZqAdapter extends BaseQuickAdapter<TextImageEntity, BaseViewHolder> {

    public SearchZqAdapter(@LayoutRes int layoutResId, @Nullable List<TextImageEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextImageEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());

        // Glide accepts several source types in load, so getImas may return a URL, a resource id
        // or another type Glide supports.
        Glide.with(mContext).load(item.getImas()).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
