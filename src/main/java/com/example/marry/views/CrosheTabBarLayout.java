/*
 * Builds a white, horizontal, vertically centred bar in code. The back icon is added first, then a
 * title that takes the leftover width. Children declared inside the bar in layout XML are added
 * after these two, so they follow them. The showBack and barTitle attributes are read once, in the
 * constructor. setTitle changes the text afterwards, and getNavigationImageView hands the icon to
 * a screen.
 */
package com.example.marry.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.marry.R;

/**
 * The screens' title bar: a back icon that finishes the host activity, the title, and after them
 * whatever views the layout puts inside the bar (the right-hand buttons a screen looks up by id).
 */
public class CrosheTabBarLayout extends LinearLayout {

    private final ImageView navigationImageView;
    private final TextView titleView;

    public CrosheTabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        // 12dp in pixels, e.g. 36 px on a density-3 screen, used as left and right padding only.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);

        // showBack defaults to true when the attribute is absent. A missing barTitle gives null,
        // which the TextView shows as empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrosheTabBarLayout);
        boolean showBack = a.getBoolean(R.styleable.CrosheTabBarLayout_showBack, true);
        String title = a.getString(R.styleable.CrosheTabBarLayout_barTitle);
        a.recycle();

        navigationImageView = new ImageView(context);
        navigationImageView.setImageResource(R.drawable.icon_back);
        navigationImageView.setContentDescription("返回");
        navigationImageView.setVisibility(showBack ? VISIBLE : GONE);
        // The tap finishes the host only when the bar's context is an Activity; in any other
        // context it does nothing.
        navigationImageView.setOnClickListener(view -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(navigationImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setTextColor(getResources().getColor(R.color.textColor));
        titleView.setText(title);
        // Width 0 with weight 1 makes the title fill the span between the icon and any later
        // children, so its centred text is centred in that span, not in the whole bar.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public ImageView getNavigationImageView() {
        return navigationImageView;
    }
}
