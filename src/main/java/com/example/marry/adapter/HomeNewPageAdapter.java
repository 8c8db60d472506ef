/*
 * Lays out home-page users in rows of up to four. Each adapter item is itself a list of users, and
 * each user fills one fixed slot (rel1 to rel4) whose view ids carry that slot's suffix, with no
 * suffix for the first. For each filled slot it sets the like button's background, text and colour
 * from the follow flag, the like icon, a rounded member photo, the nickname and a space-joined
 * description, and it registers that slot's views as child click targets. Users past the fourth in
 * a list are never shown, since the switch has no case for an index above 3.
 */
package com.example.marry.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.HomeListEntity;

import java.util.List;

/**
 * Each item is a whole list of users, so the data must already be grouped into rows before it
 * reaches this adapter.
 */
public class HomeNewPageAdapter extends BaseQuickAdapter<List<HomeListEntity.ListBean>, BaseViewHolder> {
    public HomeNewPageAdapter(int layoutResId, List<List<HomeListEntity.ListBean>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<HomeListEntity.ListBean> item) {

        // Shared by all cases; each case assigns it before reading it, so no slot reads another
        // slot's user.
        HomeListEntity.ListBean entity;
        // The loop index picks the slot, so list order decides which slot a user fills. All four
        // slots are hidden first, so slots with no user stay hidden on a recycled row.
        helper.setVisible(R.id.rel1, false).setVisible(R.id.rel2, false).setVisible(R.id.rel3, false).setVisible(R.id.rel4, false);
        for (int i = 0; i < item.size(); i++) {
            // Declared inside the loop, so each slot's description starts empty and never picks up
            // the previous slot's text.
            String info = "";
            switch (i) {
                // The first slot uses the ids without a suffix.
                case 0:
                    helper.setVisible(R.id.rel1, true);
                    entity = item.get(i);

                    // Followed users get the line_xh_bg background with "已喜欢" in text_ccc, and
                    // others get tv_xh_bg with "想认识Ta" in white. Both branches set all three
                    // properties because a recycled row may still show the other state.
                    if (entity.isIs_guanzhu()) {
                        helper.setBackgroundRes(R.id.line_rst, R.drawable.line_xh_bg);

                        helper.setText(R.id.tv_xrst, "已喜欢");
                        helper.setTextColor(R.id.tv_xrst, mContext.getResources().getColor(R.color.text_ccc));

                    } else {
                        helper.setBackgroundRes(R.id.line_rst, R.drawable.tv_xh_bg);
                        helper.setText(R.id.tv_xrst, "想认识Ta");
                        helper.setTextColor(R.id.tv_xrst, mContext.getResources().getColor(R.color.white));
                    }

                    // The like icon is reloaded on every bind: icon_yzan when the photo is liked,
                    // icon_gz otherwise.
                    if (entity.isMember_image_zan()) {
                        Glide.with(mContext).load(R.mipmap.icon_yzan).into((ImageView) helper.getView(R.id.iv_zan));
                    } else {
                        Glide.with(mContext).load(R.mipmap.icon_gz).into((ImageView) helper.getView(R.id.iv_zan));
                    }

                    // The member photo gets a 30-pixel corner radius, the same as in the other
                    // three slots.
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
                    Glide.with(mContext).load(entity.getMember_image()).apply(options).into((ImageView) helper.getView(R.id.iv_show));
                    helper.setText(R.id.tv_name, entity.getNickname());
                    List<String> arr = entity.getInfoarr();

                    // Each info string is followed by one space, so ["25","北京"] builds "25 北京 ".
                    for (int j = 0; j < arr.size(); j++) {
                        info += arr.get(j) + " ";
                    }
                    // As in the other adapters, the text must be longer than 3 characters before
                    // its trailing space is trimmed; a shorter one clears the description.
                    if (info.length() > 3) {
                        helper.setText(R.id.tv_desc, info.substring(0, info.length() - 1));
                    } else {
                        helper.setText(R.id.tv_desc, "");
                    }
                    // The same six kinds of view are registered in each slot, each slot with its
                    // own suffix, so a click's view id tells which slot was tapped.
                    helper.addOnClickListener(R.id.rel_send_message)
                            .addOnClickListener(R.id.rel_send_gif)
                            .addOnClickListener(R.id.iv_zan)
                            .addOnClickListener(R.id.tv_xrst)
                            .addOnClickListener(R.id.iv_show)
                            .addOnClickListener(R.id.line_rst);
                    break;
                // The second slot repeats the first slot's steps on the ids ending in 2.
                case 1:
                    helper.setVisible(R.id.rel2, true);
                    entity = item.get(i);

                    // Same follow-state styling as the first slot, applied to line_rst2 and
                    // tv_xrst2.
                    if (entity.isIs_guanzhu()) {
                        helper.setBackgroundRes(R.id.line_rst2, R.drawable.line_xh_bg);

                        helper.setText(R.id.tv_xrst2, "已喜欢");
                        helper.setTextColor(R.id.tv_xrst2, mContext.getResources().getColor(R.color.text_ccc));

                    } else {
                        helper.setBackgroundRes(R.id.line_rst2, R.drawable.tv_xh_bg);
                        helper.setText(R.id.tv_xrst2, "想认识Ta");
                        helper.setTextColor(R.id.tv_xrst2, mContext.getResources().getColor(R.color.white));
                    }
                    if (entity.isMember_image_zan()) {
                        Glide.with(mContext).load(R.mipmap.icon_yzan).into((ImageView) helper.getView(R.id.iv_zan2));
                    } else {
                        Glide.with(mContext).load(R.mipmap.icon_gz).into((ImageView) helper.getView(R.id.iv_zan2));
                    }

                    // All cases of one switch share a single scope, which is why each case
                    // declares its own name (options, options2 and so on).
                    RequestOptions options2 = RequestOptions.bitmapTransform(new RoundedCorners(30));
                    Glide.with(mContext).load(entity.getMember_image()).apply(options2).into((ImageView) helper.getView(R.id.iv_show2));
                    helper.setText(R.id.tv_name2, entity.getNickname());
                    // Needs a distinct name for the same reason, since arr is already declared in
                    // case 0.
                    List<String> arr2 = entity.getInfoarr();

                    for (int j = 0; j < arr2.size(); j++) {
                        info += arr2.get(j) + " ";
                    }
                    // Same length rule as the first slot. For example, ["28","上海"] builds "28 上海 "
                    // (6 characters) and sets "28 上海".
                    if (info.length() > 3) {
                        helper.setText(R.id.tv_desc2, info.substring(0, info.length() - 1));
                    } else {
                        helper.setText(R.id.tv_desc2, "");
                    }
                    // The second slot's click targets, matching the first slot's six views.
                    helper.addOnClickListener(R.id.rel_send_message2)
                            .addOnClickListener(R.id.rel_send_gif2)
                            .addOnClickListener(R.id.iv_zan2)
                            .addOnClickListener(R.id.tv_xrst2)
                            .addOnClickListener(R.id.iv_show2)
                            .addOnClickListener(R.id.line_rst2);
                    break;
                // The third slot repeats the same steps on the ids ending in 3.
                case 2:
                    helper.setVisible(R.id.rel3, true);
                    entity = item.get(i);

                    if (entity.isIs_guanzhu()) {
                        helper.setBackgroundRes(R.id.line_rst3, R.drawable.line_xh_bg);

                        helper.setText(R.id.tv_xrst3, "已喜欢");
                        helper.setTextColor(R.id.tv_xrst3, mContext.getResources().getColor(R.color.text_ccc));

                    } else {
                        helper.setBackgroundRes(R.id.line_rst3, R.drawable.tv_xh_bg);
                        helper.setText(R.id.tv_xrst3, "想认识Ta");
                        helper.setTextColor(R.id.tv_xrst3, mContext.getResources().getColor(R.color.white));
                    }
                    if (entity.isMember_image_zan()) {
                        Glide.with(mContext).load(R.mipmap.icon_yzan).into((ImageView) helper.getView(R.id.iv_zan3));
                    } else {
                        Glide.with(mContext).load(R.mipmap.icon_gz).into((ImageView) helper.getView(R.id.iv_zan3));
                    }

                    // A separate name for the third slot's options, again because of the shared
                    // switch scope.
                    RequestOptions options3 = RequestOptions.bitmapTransform(new RoundedCorners(30));
                    Glide.with(mContext).load(entity.getMember_image()).apply(options3).into((ImageView) helper.getView(R.id.iv_show3));
                    helper.setText(R.id.tv_name3, entity.getNickname());
                    List<String> arr3 = entity.getInfoarr();

                    for (int j = 0; j < arr3.size(); j++) {
                        info += arr3.get(j) + " ";
                    }
                    if (info.length() > 3) {
                        helper.setText(R.id.tv_desc3, info.substring(0, info.length() - 1));
                    } else {
                        helper.setText(R.id.tv_desc3, "");
                    }
                    // The third slot's six click targets.
                    helper.addOnClickListener(R.id.rel_send_message3)
                            .addOnClickListener(R.id.rel_send_gif3)
                            .addOnClickListener(R.id.iv_zan3)
                            .addOnClickListener(R.id.tv_xrst3)
                            .addOnClickListener(R.id.iv_show3)
                            .addOnClickListener(R.id.line_rst3);
                    break;
                // The fourth and last slot a row can show, using the ids ending in 4.
                case 3:
                    helper.setVisible(R.id.rel4, true);
                    entity = item.get(i);

                    if (entity.isIs_guanzhu()) {
                        helper.setBackgroundRes(R.id.line_rst4, R.drawable.line_xh_bg);

                        helper.setText(R.id.tv_xrst4, "已喜欢");
                        helper.setTextColor(R.id.tv_xrst4, mContext.getResources().getColor(R.color.text_ccc));

                    } else {
                        helper.setBackgroundRes(R.id.line_rst4, R.drawable.tv_xh_bg);
                        helper.setText(R.id.tv_xrst4, "想认识Ta");
                        helper.setTextColor(R.id.tv_xrst4, mContext.getResources().getColor(R.color.white));
                    }
                    if (entity.isMember_image_zan()) {
                        Glide.with(mContext).load(R.mipmap.icon_yzan).into((ImageView) helper.getView(R.id.iv_zan4));
                    } else {
                        Glide.with(mContext).load(R.mipmap.icon_gz).into((ImageView) helper.getView(R.id.iv_zan4));
                    }

                    // The fourth slot's options, with the same 30-pixel radius.
                    RequestOptions options4 = RequestOptions.bitmapTransform(new RoundedCorners(30));
                    Glide.with(mContext).load(entity.getMember_image()).apply(options4).into((ImageView) helper.getView(R.id.iv_show4));
                    helper.setText(R.id.tv_name4, entity.getNickname());
                    List<String> arr4 = entity.getInfoarr();

                    for (int j = 0; j < arr4.size(); j++) {
                        info += arr4.get(j) + " ";
                    }
                    // The description is trimmed or cleared by the same rule as in the other
                    // slots.
                    if (info.length() > 3) {
                        helper.setText(R.id.tv_desc4, info.substring(0, info.length() - 1));
                    } else {
                        helper.setText(R.id.tv_desc4, "");
                    }
                    // The fourth slot's six click targets.
                    helper.addOnClickListener(R.id.rel_send_message4)
                            .addOnClickListener(R.id.rel_send_gif4)
                            .addOnClickListener(R.id.iv_zan4)
                            .addOnClickListener(R.id.tv_xrst4)
                            .addOnClickListener(R.id.iv_show4)
                            .addOnClickListener(R.id.line_rst4);
                    break;
            }


        }

    }
}
