// Stand-in for TDialog (com.timmy.tdialog), written from the app's callers.
package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

/** Called once the dialog's layout is inflated, to set up its views. */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
