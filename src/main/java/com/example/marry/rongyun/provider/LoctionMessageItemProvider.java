/*
 * Renders custom location messages in the conversation list as a fixed-size card without a bubble.
 * The card shows the address, the detailed address and a rounded image that Glide loads from the
 * message URL. The kit asks isMessageViewType whether this provider owns a message, creates the
 * content view holder and then binds each message into it. getSummarySpannable supplies a fixed
 * preview label instead of the message content.
 */
package com.example.marry.rongyun.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.marry.R;
import com.example.marry.rongyun.message.LocationinfoRongMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 位置信息消息的provider
 *
 */
public class LoctionMessageItemProvider extends BaseMessageItemProvider<LocationinfoRongMessage> {
    public LoctionMessageItemProvider() {
        // mConfig is inherited from BaseMessageItemProvider; enabling showReadState lets the kit
        // display read status for these messages.
        mConfig.showReadState=true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_location_message_view, group, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // 550 by 400 are raw pixels, not dp, so the card's physical size changes with screen
        // density.
        layoutParams.width = 550;
        layoutParams.height = 400;
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(group.getContext(),view);
        return viewHolder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder parentHolder, LocationinfoRongMessage locationinfoRongMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // These view ids must exist in item_location_message_view, or getView cannot find the
        // views to bind.
        TextView tv_title = viewHolder.getView(R.id.tv_title);
        TextView tv_details_address = viewHolder.getView(R.id.tv_details_address);
        ImageView iv_show = viewHolder.getView(R.id.iv_show);
        tv_title.setText(locationinfoRongMessage.getAddress());
        tv_details_address.setText(locationinfoRongMessage.getDetailsAddress());
        // The 20 px corner radius is applied as a bitmap transform, so the loaded image itself is
        // clipped rather than the ImageView.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(viewHolder.getContext())
                .load(locationinfoRongMessage.getUrl())
                .apply(requestOptions)
                .into(iv_show);
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Destruct-flagged location messages are not matched here, so this card is used only for
        // ordinary ones.
        return (messageContent instanceof LocationinfoRongMessage )&& !messageContent.isDestruct();
    }



    @Override
    public Spannable getSummarySpannable(Context context, LocationinfoRongMessage locationinfoRongMessage) {
        // Every location message gets the same fixed label, whatever its address.
        Spannable spannable = new SpannableString("位置信息");
        return spannable;
    }

    @Override
    public boolean showBubble() {
        // Returning false draws the card without the kit's chat bubble.
        return false;
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, LocationinfoRongMessage locationinfoRongMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Reports the click as not handled by this provider.
        return false;
    }

}
