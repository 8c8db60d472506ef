/*
 * Draws each hobby tag from its LikeTagEntity select flag. SetHasTAg sets those flags from a
 * comma-separated string and then redraws every cell, so the grid always shows the flags as they
 * currently are.
 */
package com.example.marry.adapter;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.LikeTagEntity;

import java.util.Arrays;
import java.util.List;

/**
 * The hobby picker's tags, one cell each, framed and coloured when chosen.
 */
public class LikeTagAdapter extends BaseQuickAdapter<LikeTagEntity, BaseViewHolder> {

    public LikeTagAdapter(@LayoutRes int layoutResId, @Nullable List<LikeTagEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Marks as chosen the tags named in the member's hobbies ("a,b"); the others are cleared.
     */
    public void SetHasTAg(String aihao) {
        // A null or empty string gives an empty list, so every tag is cleared. Otherwise "a,b"
        // splits into [a, b], and a tag counts as chosen only when its name equals one of the
        // parts exactly.
        List<String> has = TextUtils.isEmpty(aihao) ? Arrays.asList() : Arrays.asList(aihao.split(","));
        for (LikeTagEntity tag : getData()) {
            // Every tag is set, not only the matches, so any earlier choices are replaced rather
            // than added to.
            tag.setSelect(has.contains(tag.getName()));
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeTagEntity item) {
        helper.setText(R.id.tv_title, item.getName());
        // Both branches set the background and the text colour, so a reused cell never keeps
        // another tag's look.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.cztc_true);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.teal_FF2D55));
        } else {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.cztc_false);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.textColor));
        }
    }
}
