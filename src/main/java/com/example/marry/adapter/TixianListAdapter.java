/*
 * Binds one withdrawal record row showing a status name, a creation time and the total amount.
 */
package com.example.marry.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.TxListEntity;

import java.util.List;

public class TixianListAdapter extends BaseQuickAdapter<TxListEntity.ListBean, BaseViewHolder> {

    public TixianListAdapter(@LayoutRes int layoutResId, @Nullable List<TxListEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxListEntity.ListBean item) {
        helper.setText(R.id.tv_title,item.getStatus_name());
        helper.setText(R.id.tv_time,item.getCreatetime());
        // The amount is joined to "" so that a numeric value is shown as text and not read as a
        // resource id.
        helper.setText(R.id.tv_num,""+item.getPrice_all());
    }
}
