// Stand-in for TDialog (com.timmy.tdialog), written from the app's callers.
package com.timmy.tdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * A DialogFragment showing a layout resource; the bind listener gets its views once inflated.
 * show() adds it to the builder's FragmentManager under the tag "TDialog" (an ordinary commit).
 */
public class TDialog extends DialogFragment {
    public static final String TAG = "TDialog";
    private FragmentManager fragmentManager;
    private int layoutRes;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private float dimAmount = 0.5f;
    private boolean cancelableOutside = true;
    private int animationRes;
    private DialogInterface.OnDismissListener onDismissListener;
    private OnBindViewListener onBindViewListener;

    public TDialog() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (layoutRes == 0) { // recreated by the system: the builder's settings are gone
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(layoutRes, container, false);
        if (onBindViewListener != null) onBindViewListener.bindView(new BindViewHolder(view));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        lp.dimAmount = dimAmount;
        if (animationRes != 0) lp.windowAnimations = animationRes;
        window.setAttributes(lp);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    public TDialog show() {
        show(fragmentManager, TAG);
        return this;
    }

    public static class Builder {
        private final TDialog d = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            d.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            d.layoutRes = layoutRes;
            return this;
        }

        /** Width as a fraction of the screen width. */
        public Builder setScreenWidthAspect(Context context, float aspect) {
            d.width = (int) (context.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        /** Height as a fraction of the screen height. */
        public Builder setScreenHeightAspect(Context context, float aspect) {
            d.height = (int) (context.getResources().getDisplayMetrics().heightPixels * aspect);
            return this;
        }

        public Builder setGravity(int gravity) {
            d.gravity = gravity;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            d.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelable) {
            d.cancelableOutside = cancelable;
            return this;
        }

        public Builder setDialogAnimationRes(int animationRes) {
            d.animationRes = animationRes;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            d.onDismissListener = listener;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            d.onBindViewListener = listener;
            return this;
        }

        public TDialog create() {
            return d;
        }
    }
}
