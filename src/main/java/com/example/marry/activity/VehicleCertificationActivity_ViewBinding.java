/*
 * Binds the four views that VehicleCertificationActivity uses, by their layout ids, into its
 * fields, and clears those fields again on unbind.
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

public class VehicleCertificationActivity_ViewBinding implements Unbinder {
  private VehicleCertificationActivity target;

  @UiThread
  public VehicleCertificationActivity_ViewBinding(VehicleCertificationActivity target) {
    // Uses the window's decor view as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleCertificationActivity_ViewBinding(VehicleCertificationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.edCarCode = Utils.findRequiredViewAsType(source, R.id.ed_car_code, "field 'edCarCode'", AppCompatEditText.class);
    target.ivCertificateImage = Utils.findRequiredViewAsType(source, R.id.iv_id_1, "field 'ivCertificateImage'", AppCompatImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleCertificationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.edCarCode = null;
    target.ivCertificateImage = null;
    target.btnSubmit = null;
  }
}
