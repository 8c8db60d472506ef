/*
 * Binds one user card per item: follow and like icons chosen by the item's flags, a rounded member
 * photo, the nickname and a space-joined description. The message, gift, like, intro and follow
 * views are registered as child click targets for the adapter's child-click listener. Each bind
 * also pushes the user's id, nickname and image into Rong IM's user info cache.
 */
package com.example.marry.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.HomeListEntity;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class Home2PageAdapter extends BaseQuickAdapter<HomeListEntity.ListBean,BaseViewHolder> {
    public Home2PageAdapter(int layoutResId, List<HomeListEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListEntity.ListBean item) {

        // Both icons are reloaded on every bind so that a recycled card never keeps the previous
        // user's state.
        if(item.isIs_guanzhu()){
            Glide.with(mContext).load(R.mipmap.icon_ygz).into((ImageView) helper.getView(R.id.iv_gz));
        }else{
            Glide.with(mContext).load(R.mipmap.icon_jhy).into((ImageView) helper.getView(R.id.iv_gz));
        }


        if(item.isMember_image_zan()){
            Glide.with(mContext).load(R.mipmap.icon_yzan).into((ImageView) helper.getView(R.id.iv_zan));
        }else{
            Glide.with(mContext).load(R.mipmap.icon_gz).into((ImageView) helper.getView(R.id.iv_zan));
        }
        // The member photo gets a corner radius of 30 pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(mContext).load(item.getMember_image()).apply(options).into((ImageView) helper.getView(R.id.iv_show));
        helper.setText(R.id.tv_name,item.getNickname());
        List<String> arr=item.getInfoarr();
        String info="";
        for (int j=0;j<arr.size();j++){
            info+=arr.get(j)+" ";
        }
        // The description is only set when the joined text is longer than 3 characters, else it is
        // cleared. For example, ["25"] builds "25 " (3 chars) and shows nothing.
        if(info.length()>3){
            helper.setText(R.id.tv_desc,info.substring(0,info.length()-1));
        }else{
            helper.setText(R.id.tv_desc,"");
        }
        // tv_zcd is always hidden as gone on this card, so it takes up no space.
        helper.setGone(R.id.tv_zcd,false);
        helper.addOnClickListener(R.id.rel_send_message)
                .addOnClickListener(R.id.rel_send_gif)
                .addOnClickListener(R.id.iv_zan)
                .addOnClickListener(R.id.tv_xrst)
                .addOnClickListener(R.id.iv_gz);

        // The id becomes a string by concatenation. The cache gets getImage while the card shows
        // getMember_image, so the two pictures come from different fields.
        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(""+item.getId(),item.getNickname(),Uri.parse(item.getImage())));

    }
}
