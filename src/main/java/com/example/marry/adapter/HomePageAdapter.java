/*
 * Binds one user per home-page card: a like button whose background, text and colour follow the
 * follow flag, a like icon, a rounded photo, the nickname and a space-joined description. The
 * message, gift and like views, plus the button's text and background, are registered as child
 * click targets. Each bind also refreshes Rong IM's user info cache with the user's id, nickname
 * and image.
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

public class HomePageAdapter extends BaseQuickAdapter<HomeListEntity.ListBean,BaseViewHolder> {
    public HomePageAdapter(int layoutResId, List<HomeListEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListEntity.ListBean item) {

        // Both branches set background, text and colour, so a recycled card never mixes the two
        // states.
        if(item.isIs_guanzhu()){
            helper.setBackgroundRes(R.id.line_rst,R.drawable.line_xh_bg);

            helper.setText(R.id.tv_xrst,"已喜欢");
            helper.setTextColor(R.id.tv_xrst,mContext.getResources().getColor(R.color.text_ccc));

        }else{
            helper.setBackgroundRes(R.id.line_rst,R.drawable.tv_xh_bg);
            helper.setText(R.id.tv_xrst,"想认识Ta");
            helper.setTextColor(R.id.tv_xrst,mContext.getResources().getColor(R.color.white));
        }
        if(item.isMember_image_zan()){
            Glide.with(mContext).load(R.mipmap.icon_yzan).into((ImageView) helper.getView(R.id.iv_zan));
        }else{
            Glide.with(mContext).load(R.mipmap.icon_gz).into((ImageView) helper.getView(R.id.iv_zan));
        }
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
        // Unlike Home2PageAdapter, the photo here comes from getImage, the same field that is
        // passed to the IM cache.
        Glide.with(mContext).load(item.getImage()).apply(options).into((ImageView) helper.getView(R.id.iv_show));
        helper.setText(R.id.tv_name,item.getNickname());
        List<String> arr=item.getInfoarr();
        String info="";
        for (int j=0;j<arr.size();j++){
            info+=arr.get(j)+" ";
        }
        // This is trimmed only when longer than 3 characters, else the description is cleared. For
        // example, ["25","北京"] builds "25 北京 " and shows "25 北京".
        if(info.length()>3){
            helper.setText(R.id.tv_desc,info.substring(0,info.length()-1));
        }else{
            helper.setText(R.id.tv_desc,"");
        }
        // The text tv_xrst and its container line_rst are both registered as click targets.
        helper.addOnClickListener(R.id.rel_send_message)
                .addOnClickListener(R.id.rel_send_gif)
                .addOnClickListener(R.id.iv_zan)
                .addOnClickListener(R.id.tv_xrst)
                .addOnClickListener(R.id.line_rst);

        // Runs on every bind, including rebinds while scrolling, and the id becomes a string by
        // concatenation with an empty string.
        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(""+item.getId(),item.getNickname(),Uri.parse(item.getImage())));

    }
}
