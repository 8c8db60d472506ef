package com.example.marry.utils;

import android.content.Context;

/**
 * Screen size conversions.
 */
public class ScreenUtil {

    /**
     * dp to pixels at the screen's density.
     */
    public static int dip2px(Context context, int dp) {
        // The 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
