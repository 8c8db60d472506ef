/*
 * Binds each blacklist entry to a row, showing the nickname, the user id prefixed with "id:", the
 * entry's info strings joined into one label, and the avatar loaded through Glide with rounded
 * corners. BaseQuickAdapter calls convert once for each item it binds.
 */
package com.example.marry.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.BlackListEntity;

import java.util.List;

public class BlackListlAdapter extends BaseQuickAdapter<BlackListEntity.ListBean,BaseViewHolder> {
    public BlackListlAdapter(int layoutResId, List<BlackListEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListEntity.ListBean item) {
        helper.setText(R.id.tv_nick_name,item.getNickname());
        helper.setText(R.id.tv_user_id,"id:"+item.getUser_id());
        // With two or more fields they are joined with a five-character "  |  " separator; a
        // single field is shown as it is, and no field clears the label.
        if(item.getInfoarr().size()>1){
            // Built fresh on every bind, so text from a recycled row never carries over.
            String info="";
            for(int j=0;j<item.getInfoarr().size();j++){
                info+=item.getInfoarr().get(j)+"  |  ";
                // The label is written once, on the final pass, after the last three characters of
                // the built string are cut off.
                if(j==item.getInfoarr().size()-1){
                    helper.setText(R.id.tv_user_info,info.substring(0,info.length()-3));
                }
            }
        }else{
            helper.setText(R.id.tv_user_info,item.getInfoarr().size()>0?item.getInfoarr().get(0):"");
        }

        // The corner radius of 10 is in pixels, as Glide's RoundedCorners takes it.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));

        // The cast only works if iv_head in the row layout is an AppCompatImageView.
        Glide.with(mContext).load(item.getImage()).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_head));

    }
}
