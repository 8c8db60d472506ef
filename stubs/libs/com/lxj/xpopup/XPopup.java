// Stand-in for XPopup (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Entry point: new XPopup.Builder(context).borderRadius(r).asCustom(popup).show(). */
public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private float borderRadius;

        /**
         * Unlike XPopup, the context is ignored.
         */
        public Builder(Context context) {
        }

        /** Corner radius of the popup's background, in px. */
        public Builder borderRadius(float radius) {
            borderRadius = radius;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.borderRadius = borderRadius;
            return popup;
        }
    }
}
