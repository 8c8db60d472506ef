/* Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator.buildins), written from
 * this app's calls: dip2px. */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /** dp to whole pixels for this context's screen density, rounded. */
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
