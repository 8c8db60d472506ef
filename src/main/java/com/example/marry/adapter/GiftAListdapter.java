package com.example.marry.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.GiftListEntity;

import java.util.List;

/**
 * Binds one gift of the gift grid per entry: picture, name and price in 喜币, framed when it is
 * the selected one.
 */
public class GiftAListdapter extends BaseQuickAdapter<GiftListEntity, BaseViewHolder> {

    /**
     * data may be null; the adapter then starts empty.
     */
    public GiftAListdapter(@LayoutRes int layoutResId, @Nullable List<GiftListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListEntity item) {
        // R.id.iv_gift must be an AppCompatImageView in the item layout, or the cast throws.
        Glide.with(mContext).load(item.getImage()).into((AppCompatImageView) helper.getView(R.id.iv_gift));
        // The price is followed directly by the unit, e.g. price 10 shows as "10喜币".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, item.getPrice() + "喜币");
        // Both branches set the background, so a recycled cell never keeps another gift's frame.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.line_gift, R.drawable.cztc_true);
        } else {
            helper.setBackgroundRes(R.id.line_gift, R.drawable.cztc_false);
        }
    }
}
