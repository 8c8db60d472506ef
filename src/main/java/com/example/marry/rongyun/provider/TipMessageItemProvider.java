/*
 * Renders custom tip messages in the conversation as a full-width text row without a bubble. The
 * row's text comes from the message's tips field. isMessageViewType claims TipsRongMessage content
 * that is not destruct-flagged, onCreateMessageContentViewHolder inflates the row, and
 * bindMessageContentViewHolder fills in the text for each message. Conversation previews show a
 * fixed label instead of the tip itself.
 */
package com.example.marry.rongyun.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.marry.R;
import com.example.marry.rongyun.message.TipsRongMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 温馨提示消息的provider
 *
 */
public class TipMessageItemProvider extends BaseMessageItemProvider<TipsRongMessage> {
    public TipMessageItemProvider() {
        // Enables the read-state display inherited from the base provider, as the location
        // provider does.
        mConfig.showReadState=true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.tip_message_layout, group, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The row uses full width and content height rather than fixed pixels, so its height
        // follows the length of the tip text.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(group.getContext(),view);
        return viewHolder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder parentHolder, TipsRongMessage tipsRongMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TextView tv_text = viewHolder.getView(R.id.tv_text);
        // getTips() is shown as-is, so an empty tip leaves a blank row.
        tv_text.setText(tipsRongMessage.getTips());
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Destruct-flagged tip messages are not matched by this provider.
        return (messageContent instanceof TipsRongMessage )&& !messageContent.isDestruct();
    }



    @Override
    public Spannable getSummarySpannable(Context context, TipsRongMessage tipsRongMessage) {
        // Previews show this fixed label rather than the tip text.
        Spannable spannable = new SpannableString("温馨提示");
        return spannable;
    }

    @Override
    public boolean showBubble() {
        // No bubble is drawn around the tip row.
        return false;
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, TipsRongMessage tipsRongMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Clicks on a tip are reported as not handled.
        return false;
    }

}
