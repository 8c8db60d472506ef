/*
 * Stand-in for the RongCloud IMKit 5.x class ConversationFragment: shows one conversation's
 * stored messages, oldest first (the current user's on the right), each drawn by the provider
 * RongIM picks for its content, above a RongExtension (text box, 发送, plugin row). Redraws on
 * resume and on every change, marking what it shows read; activity results go to every registered
 * plugin.
 */
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType type;
    private String targetId;
    private ScrollView scroll;
    private LinearLayout messages;
    private final Runnable refresher = this::refresh;

    public static ConversationFragment newInstance(Conversation.ConversationType type, String targetId) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putString(RongConversationActivity.EXTRA_TYPE, type.name());
        args.putString(RongConversationActivity.EXTRA_TARGET_ID, targetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = Conversation.ConversationType.valueOf(requireArguments().getString(RongConversationActivity.EXTRA_TYPE));
        targetId = requireArguments().getString(RongConversationActivity.EXTRA_TARGET_ID);
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);
        // Messages sit in a plain ScrollView with one row per stored message, all rebuilt on each
        // refresh, whereas IMKit shows them in a RecyclerView and loads older history page by
        // page.
        scroll = new ScrollView(context);
        messages = new LinearLayout(context);
        messages.setOrientation(LinearLayout.VERTICAL);
        messages.setPadding(0, dp(8), 0, dp(8));
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        RongExtension extension = new RongExtension(this, type, targetId);
        root.addView(extension);
        return root;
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (IPluginModule plugin : RongIM.getInstance().getPluginModules()) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void refresh() {
        if (!isAdded() || messages == null) {
            return;
        }
        messages.removeAllViews();
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        List<UiMessage> list = new ArrayList<>();
        for (Message message : RongIMClient.getInstance().getMessages(type, targetId)) {
            list.add(new UiMessage(message));
        }
        String me = RongIMClient.getInstance().getCurrentUserId();
        for (int i = 0; i < list.size(); i++) {
            Message message = list.get(i).getMessage();
            boolean mine = Objects.equals(message.getSenderUserId(), me);
            LinearLayout row = new LinearLayout(requireContext());
            row.setGravity(mine ? Gravity.END : Gravity.START);
            row.setPadding(dp(12), dp(6), dp(12), dp(6));
            BaseMessageItemProvider<?> provider = RongIM.getInstance().getMessageItemProvider(message.getContent());
            // The click listener handed to each provider ignores every click type, so taps on a
            // message do nothing here; IMKit passes them on to its message list's handling.
            View content = provider.createContentView(row, new ViewHolder(requireContext(), row), list, i, (clickType, data) -> { });
            if (provider.showBubble()) {
                GradientDrawable bubble = new GradientDrawable();
                bubble.setCornerRadius(dp(6));
                bubble.setColor(mine ? 0xFF9EEA6A : Color.WHITE);
                content.setBackground(bubble);
                content.setPadding(dp(10), dp(8), dp(10), dp(8));
            }
            row.addView(content);
            messages.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
