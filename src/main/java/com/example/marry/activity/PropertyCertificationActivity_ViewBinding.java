/*
 * Binds the four views that PropertyCertificationActivity uses to its fields, and clears them
 * again. The constructors look up each id under a root view and assign the result to the activity.
 * unbind nulls the same fields and the target, and a second unbind throws.
 */
package com.example.marry.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class PropertyCertificationActivity_ViewBinding implements Unbinder {
    private PropertyCertificationActivity target;

    @UiThread
    public PropertyCertificationActivity_ViewBinding(PropertyCertificationActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PropertyCertificationActivity_ViewBinding(PropertyCertificationActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
        target.edHouseNum = Utils.findRequiredViewAsType(source, R.id.id_house_num, "field 'edHouseNum'", AppCompatEditText.class);
        target.ivHouseImage = Utils.findRequiredViewAsType(source, R.id.iv_id_1, "field 'ivHouseImage'", AppCompatImageView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PropertyCertificationActivity target = this.target;
        // unbind may run only once; the target is cleared first, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barLayout = null;
        target.edHouseNum = null;
        target.ivHouseImage = null;
        target.btnSubmit = null;
    }
}
