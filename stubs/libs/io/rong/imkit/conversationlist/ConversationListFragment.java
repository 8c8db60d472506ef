/*
 * Stand-in for the RongCloud IMKit 5.x class ConversationListFragment: lists the current user's
 * conversations that have messages, newest first; each row shows the avatar and title from the
 * user-info cache and the last message's summary. Taps go to RongIM's behavior listener; a row
 * tap it does not handle opens the conversation. Redraws on resume and on every change.
 */
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Rebuilds every row inside a ScrollView on each resume and on each change, after fetching all
 * conversations of every type in one page, where IMKit's list recycles its rows and loads its data
 * page by page. Rows show no time and no unread count. The avatar comes from the user-info cache,
 * looked up by target id whatever the conversation type.
 */
public class ConversationListFragment extends Fragment {

    private LinearLayout rows;
    private final Runnable refresher = this::refresh;

    public ConversationListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addMessageChangedListener(refresher);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeMessageChangedListener(refresher);
        super.onPause();
    }

    private void refresh() {
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                show(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, 0, Integer.MAX_VALUE, Conversation.ConversationType.values());
    }

    private void show(List<Conversation> conversations) {
        if (!isAdded() || rows == null) {
            return;
        }
        rows.removeAllViews();
        if (conversations.isEmpty()) {
            TextView empty = new TextView(requireContext());
            empty.setText("暂无会话");
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, dp(40), 0, dp(40));
            rows.addView(empty);
        }
        for (Conversation conversation : conversations) {
            rows.addView(row(conversation));
        }
    }

    private View row(Conversation conversation) {
        Context context = requireContext();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(15), dp(10), dp(15), dp(10));
        ImageView avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatar.setBackgroundColor(0xFFE0E0E0);
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        if (info != null && info.getPortraitUri() != null) {
            Glide.with(this).load(info.getPortraitUri()).into(avatar);
        }
        row.addView(avatar, new LinearLayout.LayoutParams(dp(48), dp(48)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(12), 0, 0, 0);
        TextView title = new TextView(context);
        title.setText(conversation.getConversationTitle());
        title.setTextSize(16);
        title.setTextColor(0xFF333333);
        TextView summary = new TextView(context);
        summary.setText(RongIM.getInstance().getMessageItemProvider(conversation.getLatestMessage().getContent())
                .summaryOf(context, conversation.getLatestMessage().getContent()));
        summary.setTextSize(13);
        summary.setTextColor(0xFF999999);
        summary.setSingleLine(true);
        texts.addView(title);
        texts.addView(summary);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        Conversation.ConversationType type = conversation.getConversationType();
        String targetId = conversation.getTargetId();
        BaseUiConversation ui = new BaseUiConversation(conversation);
        row.setOnClickListener(v -> {
            ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            if (l == null || !l.onConversationClick(v.getContext(), v, ui)) {
                Bundle extras = new Bundle();
                extras.putString("title", conversation.getConversationTitle());
                RouteUtils.routeToConversationActivity(v.getContext(), type, targetId, extras);
            }
        });
        row.setOnLongClickListener(v -> {
            ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            return l != null && l.onConversationLongClick(v.getContext(), v, ui);
        });
        avatar.setOnClickListener(v -> {
            ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            if (l != null) {
                l.onConversationPortraitClick(v.getContext(), type, targetId);
            }
        });
        avatar.setOnLongClickListener(v -> {
            ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            return l != null && l.onConversationPortraitLongClick(v.getContext(), type, targetId);
        });
        return row;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
