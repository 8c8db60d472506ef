// Stand-in for TDialog (com.timmy.tdialog), written from the app's callers.
package com.timmy.tdialog.base;

import android.view.View;

/** Finds views in a TDialog's inflated layout. */
public class BindViewHolder {
    private final View root;

    public BindViewHolder(View root) {
        this.root = root;
    }

    public <T extends View> T getView(int id) {
        return root.findViewById(id);
    }
}
