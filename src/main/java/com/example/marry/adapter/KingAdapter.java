/*
 * Binds ranking entries. Each row shows the total reward and a circular avatar, and its position
 * in the list decides the rank marker: the first three positions get a medal image and later ones
 * a text number.
 */
package com.example.marry.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.ShraeEntity;
import com.shehuan.niv.NiceImageView;

import java.util.List;

//排行榜
public class KingAdapter extends BaseQuickAdapter<ShraeEntity.PaihangbangBean, BaseViewHolder> {

    public KingAdapter(int layoutResId, @Nullable List<ShraeEntity.PaihangbangBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShraeEntity.PaihangbangBean item) {
        // The text joins 共奖励, the price and 元, so a price of 50 gives 共奖励50元.
        helper.setText(R.id.tv_prices, "共奖励"+item.getS_price()+"元");
        RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(mContext).load(item.getFrom_head_image()).apply(options).into((NiceImageView) helper.getView(R.id.iv_head));
        // Rank follows the adapter position, so the data list must already be in ranking order.
        // Each branch sets both tv_king and iv_flag because rows are recycled.
        if(helper.getPosition()==0){
            helper.setGone(R.id.tv_king,false);
            helper.setGone(R.id.iv_flag,true);
            Glide.with(mContext).load(R.mipmap.icon_one).into((ImageView) helper.getView(R.id.iv_flag));
        }else  if(helper.getPosition()==1){
            helper.setGone(R.id.tv_king,false);
            helper.setGone(R.id.iv_flag,true);

            Glide.with(mContext).load(R.mipmap.iocn_two).into((ImageView) helper.getView(R.id.iv_flag));

        }else  if(helper.getPosition()==2){
            helper.setGone(R.id.tv_king,false);
            helper.setGone(R.id.iv_flag,true);
            Glide.with(mContext).load(R.mipmap.icon_three).into((ImageView) helper.getView(R.id.iv_flag));

        }else {
            helper.setGone(R.id.tv_king,true);
            helper.setGone(R.id.iv_flag,false);
            // The addition runs before the string join: position 3 gives 3 + 1 = 4, which becomes
            // "4".
            helper.setText(R.id.tv_king,helper.getPosition()+1+"");
        }
    }
}
