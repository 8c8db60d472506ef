/*
 * Stand-in for the RongCloud IMKit 5.x class RongExtension: the input area under a conversation.
 * A text box with a 发送 button that sends a TextMessage, and a row of the registered plugins
 * (icon and title); a plugin tap calls plugin.onClick(fragment, this, index).
 */
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * Offers only a text box with a 发送 button and a plugin row that is always visible. IMKit's input
 * area also has voice and emoji input and opens its plugin board from a plus button.
 */
public class RongExtension extends LinearLayout {

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final EditText input;

    public RongExtension(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        super(fragment.requireContext());
        this.conversationType = conversationType;
        this.targetId = targetId;
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (8 * density);
        setPadding(pad, pad, pad, pad);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setHint("请输入消息");
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                RongIM.getInstance().sendMediaMessage(
                        Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
                input.setText("");
            }
        });
        inputRow.addView(send);
        addView(inputRow);

        LinearLayout pluginRow = new LinearLayout(context);
        List<IPluginModule> plugins = RongIM.getInstance().getPluginModules();
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule plugin = plugins.get(i);
            int index = i;
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(pad, pad, pad, 0);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(plugin.obtainDrawable(fragment.requireActivity()));
            item.addView(icon, new LayoutParams((int) (44 * density), (int) (44 * density)));
            TextView title = new TextView(context);
            title.setText(plugin.obtainTitle(context));
            title.setTextSize(12);
            item.addView(title);
            OnClickListener click = v -> plugin.onClick(fragment, this, index);
            item.setOnClickListener(click);
            title.setOnClickListener(click);
            pluginRow.addView(item);
        }
        addView(pluginRow);
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }
}
