/*
 * Binds address choices to rows, showing each one's title and address, with a check mark on the
 * entries flagged as selected.
 */
package com.example.marry.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.ChooseAddressEntity;

import java.util.List;

public class ChooseAddressAdapter extends BaseQuickAdapter<ChooseAddressEntity, BaseViewHolder> {
    public ChooseAddressAdapter(int layoutResId, List<ChooseAddressEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseAddressEntity item) {

        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_details,item.getAddress());
        // Both branches are needed because a recycled row may still show the mark from its
        // previous item.
        if(item.isSelect()){
            helper.setVisible(R.id.iv_choose,true);
        }else{
            helper.setVisible(R.id.iv_choose,false);
        }
    }
}
