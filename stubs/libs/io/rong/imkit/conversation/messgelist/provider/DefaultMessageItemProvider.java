/*
 * Stand-in for the RongCloud IMKit 5.x built-in message providers: draws text messages as text,
 * image messages as the image, short videos as "[小视频] N秒", and any other content as its
 * summary. Used when no registered provider accepts the content.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;

import java.util.List;

/**
 * One provider draws text, image and short-video content, and every other content as well, because
 * isMessageViewType accepts anything. IMKit spreads these kinds of content over a separate
 * provider for each message type.
 */
public class DefaultMessageItemProvider extends BaseMessageItemProvider<MessageContent> {

    private static final int TEXT_ID = 1;
    private static final int IMAGE_ID = 2;

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setId(TEXT_ID);
        text.setTextSize(15);
        text.setTextColor(0xFF333333);
        box.addView(text);
        ImageView image = new ImageView(context);
        image.setId(IMAGE_ID);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = (int) (140 * context.getResources().getDisplayMetrics().density);
        box.addView(image, new LinearLayout.LayoutParams(size, size));
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(context, box);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, MessageContent content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        TextView text = holder.getView(TEXT_ID);
        ImageView image = holder.getView(IMAGE_ID);
        boolean isImage = content instanceof ImageMessage;
        text.setVisibility(isImage ? View.GONE : View.VISIBLE);
        image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        if (isImage) {
            Glide.with(holder.getContext()).load(((ImageMessage) content).getLocalUri()).into(image);
        } else if (content instanceof SightMessage) {
            text.setText("[小视频] " + ((SightMessage) content).getDuration() + "秒");
        } else {
            text.setText(content.getSummary());
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent content) {
        return new SpannableString(content.getSummary());
    }
}
