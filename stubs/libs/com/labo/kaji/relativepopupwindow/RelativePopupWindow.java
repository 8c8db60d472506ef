// Stand-in for RelativePopupWindow (com.labo.kaji.relativepopupwindow), written from the app's callers.
package com.labo.kaji.relativepopupwindow;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow shown relative to an anchor view.
 * vertPos: 0 centred on the anchor, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned.
 * horizPos: 0 centred, 1 left of it, 2 right of it, 3 left edges aligned, 4 right edges aligned.
 * Other values (the app passes 17, 3) mean below / left edges aligned. x and y are added on top.
 */
public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow() {
        super();
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y) {
        showOnAnchor(anchor, vertPos, horizPos, x, y, true);
    }

    /** With fitInScreen the window is kept on screen; without it, it may extend past the edges. */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        int w = getWidth(), h = getHeight();
        if (content != null && (w < 0 || h < 0)) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (w < 0) w = w == ViewGroup.LayoutParams.MATCH_PARENT
                    ? anchor.getRootView().getWidth() : content.getMeasuredWidth();
            if (h < 0) h = h == ViewGroup.LayoutParams.MATCH_PARENT
                    ? anchor.getRootView().getHeight() : content.getMeasuredHeight();
        }
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        // showAsDropDown places the window's top-left at the anchor's bottom-left.
        int yOff;
        switch (vertPos) {
            case 0: yOff = -(ah + h) / 2; break;
            case 1: yOff = -(ah + h); break;
            case 3: yOff = -ah; break;
            case 4: yOff = -h; break;
            default: yOff = 0;
        }
        int xOff;
        switch (horizPos) {
            case 0: xOff = (aw - w) / 2; break;
            case 1: xOff = -w; break;
            case 2: xOff = aw; break;
            case 4: xOff = aw - w; break;
            default: xOff = 0;
        }
        showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
    }
}
