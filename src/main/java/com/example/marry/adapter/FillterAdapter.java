/*
 * Binds filter categories to rows, showing each one's category name in tv_title.
 */
package com.example.marry.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.ChooseTypeEntity;

import java.util.List;

public class FillterAdapter extends BaseQuickAdapter<ChooseTypeEntity,BaseViewHolder> {
    public FillterAdapter(int layoutResId, List<ChooseTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseTypeEntity item) {
        // Nothing else on the row is set, so other views keep what the layout gives them.
        helper.setText(R.id.tv_title,item.getCateName());

    }
}
