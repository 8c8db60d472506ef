/*
 * A dialog that inflates its loading layout once at construction, then sets the label and cancel
 * behavior on each show call before displaying.
 */
package com.android.widget

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.example.marry.R

class LoadingDialog @JvmOverloads constructor(context: Context, themeStyle: Int = R.style.LoadingDialogStyle) :
    Dialog(context, themeStyle) {

    init {
        setContentView(R.layout.dialog_loading)
    }

    /**
     * An empty message hides the label instead of showing a blank line, and cancelable sets both
     * back-key and outside-touch dismissal.
     */
    fun show(message: CharSequence, cancelable: Boolean = true) {
        val view = findViewById<TextView>(R.id.loading_tv)
        if (TextUtils.isEmpty(message)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = message
        }
        setCanceledOnTouchOutside(cancelable)
        setCancelable(cancelable)
        super.show()
    }
}
