/*
 * Stand-in for the RongCloud IMKit 5.x class BaseMessageItemProvider: draws one kind of message
 * content on the conversation screen and gives its summary for the conversation list. The
 * conversation screen picks the first registered provider whose isMessageViewType accepts the
 * content and calls it through the public bridges at the bottom.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public abstract class BaseMessageItemProvider<T extends MessageContent> {

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content,
                                                         UiMessage uiMessage, int position, List<UiMessage> list,
                                                         IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T content);

    /** A tap on the content; true when handled. */
    protected boolean onItemClick(ViewHolder holder, T content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    /** Whether the screen draws a chat bubble behind the content. */
    public boolean showBubble() {
        return true;
    }

    /** Stand-in bridge: whether this provider draws the content. */
    public final boolean handles(MessageContent content) {
        return isMessageViewType(content);
    }

    /** Stand-in bridge: the list summary of the content. */
    @SuppressWarnings("unchecked")
    public final CharSequence summaryOf(Context context, MessageContent content) {
        return getSummarySpannable(context, (T) content);
    }

    /** Stand-in bridge: makes and binds the content view of list.get(position) inside row; taps go to onItemClick. */
    @SuppressWarnings("unchecked")
    public final View createContentView(ViewGroup row, ViewHolder rowHolder, List<UiMessage> list, int position,
                                        IViewProviderListener<UiMessage> listener) {
        UiMessage uiMessage = list.get(position);
        T content = (T) uiMessage.getContent();
        ViewHolder holder = onCreateMessageContentViewHolder(row, 0);
        bindMessageContentViewHolder(holder, rowHolder, content, uiMessage, position, list, listener);
        View view = holder.getConvertView();
        view.setOnClickListener(v -> onItemClick(holder, content, uiMessage, position, list, listener));
        return view;
    }
}
