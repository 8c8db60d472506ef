/*
 * Fills one classroom cell for each ClassroomEntity whenever BaseQuickAdapter binds a row. Glide
 * loads the image URL into the icon, and the title and add time are set as text.
 */
package com.example.marry.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.ClassroomEntity;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * The emotional classroom's articles: cover, title and date.
 */
public class EmotionalClassroomAdapter extends BaseQuickAdapter<ClassroomEntity, BaseViewHolder> {

    public EmotionalClassroomAdapter(@LayoutRes int layoutResId, @Nullable List<ClassroomEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassroomEntity item) {
        // The view with id icon must be a NiceImageView, or this cast throws when the cell is
        // bound.
        Glide.with(mContext).load(item.getImage()).into((NiceImageView) helper.getView(R.id.icon));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getAddtime());
    }
}
