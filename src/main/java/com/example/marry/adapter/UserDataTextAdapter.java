/*
 * Shows a list of strings as tags, writing each string into the tv_text view of a row built from
 * the given layout.
 */
package com.example.marry.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;

import java.util.List;

/**
 * 资料标签
 */
public class UserDataTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Binds one tag per entry of the supplied list.
     */
    public UserDataTextAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row layout passed in must contain a view with id tv_text, or this lookup has nothing
        // to fill.
        helper.setText(R.id.tv_text, item);
    }
}
