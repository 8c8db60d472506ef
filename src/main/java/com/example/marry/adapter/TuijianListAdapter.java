/*
 * Binds one recommendation row: a circle-cropped avatar and a selection icon that follows the
 * item's select flag.
 */
package com.example.marry.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.TuijianListEntity;

import java.util.List;

public class TuijianListAdapter extends BaseQuickAdapter<TuijianListEntity.ListBean, BaseViewHolder> {

    public TuijianListAdapter(@LayoutRes int layoutResId, @Nullable List<TuijianListEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TuijianListEntity.ListBean item) {
        // circleCropTransform crops the image to a circle that fits the view, so no corner radius
        // is needed here.
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(mContext).load(item.getImage()).apply(options).into((AppCompatImageView) helper.getView(R.id.head));

        // Both branches load an icon, so the checkmark always matches the current flag. To toggle
        // it, the caller changes the item's flag and refreshes the row.
        if(item.isSelect()){
            Glide.with(mContext).load(R.mipmap.icon_tj_true).into((AppCompatImageView) helper.getView(R.id.iv_select));
        }else{
            Glide.with(mContext).load(R.mipmap.icon_tj_false).into((AppCompatImageView) helper.getView(R.id.iv_select));
        }

    }
}
