/*
 * Stand-in for the RongCloud IMKit 5.x conversation activity: a title bar ("返回" and the title
 * from the extra "title", else the conversation's title) over a ConversationFragment for the
 * conversation named by the extras "ConversationType" and "targetId" (set by RouteUtils).
 */
package io.rong.imkit.conversation;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.imlib.model.Conversation;

/**
 * Builds its screen from plain views made in code: a 返回 text and a bold title sit in a 48dp bar
 * over a fragment container, where IMKit's activity inflates a layout with its own title bar
 * widget. The fragment is added only on a fresh start, so after recreation the fragment manager
 * restores the existing one.
 */
public class RongConversationActivity extends AppCompatActivity {

    public static final String EXTRA_TYPE = "ConversationType";
    public static final String EXTRA_TARGET_ID = "targetId";
    private static final int CONTAINER_ID = 0x00ff0101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String typeName = getIntent().getStringExtra(EXTRA_TYPE);
        Conversation.ConversationType type = typeName == null
                ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.valueOf(typeName);
        String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        String title = getIntent().getStringExtra("title");
        if (title == null || title.isEmpty()) {
            title = new Conversation(type, targetId, null).getConversationTitle();
        }

        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(Color.WHITE);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        back.setOnClickListener(v -> finish());
        bar.addView(back, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(0xFF333333);
        bar.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(CONTAINER_ID, ConversationFragment.newInstance(type, targetId))
                    .commit();
        }
    }
}
