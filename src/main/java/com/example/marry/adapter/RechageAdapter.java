/*
 * Binds one recharge option showing an amount and a price with a 元 suffix, and marks the selected
 * option by swapping the background drawable of line1.
 */
package com.example.marry.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.GladListEntity;

import java.util.List;

public class RechageAdapter extends BaseQuickAdapter<GladListEntity, BaseViewHolder>{

    public RechageAdapter(@LayoutRes int layoutResId, @Nullable List<GladListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GladListEntity item) {
        helper.setText(R.id.tv_xb_num, ""+item.getNum())
        .setText(R.id.tv_prices, item.getPrice()+"元");
        // Selection comes only from the item's own flag. To move the highlight, the caller must
        // update the flags and refresh the rows.
        if(item.isSelect()){
            helper.setBackgroundRes(R.id.line1,R.drawable.cztc_true);
        }else{
            helper.setBackgroundRes(R.id.line1,R.drawable.cztc_false);
        }

    }
}
