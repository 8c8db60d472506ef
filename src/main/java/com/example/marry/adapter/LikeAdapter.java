/*
 * Binds strings to rows that switch between two layouts depending on whether the string has text.
 */
package com.example.marry.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;

import java.util.List;

//喜欢的适配器
public class LikeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LikeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Non-empty text shows line1 with the title. Null or empty text shows only line2, which is
        // the view registered for child clicks, so only blank rows can raise that click.
        if (!TextUtils.isEmpty(item)) {
            helper.setGone(R.id.line1, true);
            helper.setGone(R.id.line2, false);
        }else {
            helper.setGone(R.id.line1, false);
            helper.setGone(R.id.line2, true);
        }
        helper.addOnClickListener(R.id.line2);
        helper.setText(R.id.tv_title, item);
    }
}
