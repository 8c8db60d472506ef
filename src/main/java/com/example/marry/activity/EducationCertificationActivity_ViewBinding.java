/*
 * Binds the certificate screen's title bar, number field, image view and submit button by id and
 * clears them on unbind. The one-argument constructor searches the activity's decor view; the
 * other searches any given root. Each lookup fails when a view is missing or has another type.
 */
package com.example.marry.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class EducationCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private EducationCertificationActivity target;

  public EducationCertificationActivity_ViewBinding(EducationCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EducationCertificationActivity_ViewBinding(EducationCertificationActivity target,
      View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.edCertificateNum = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCertificateNum'", AppCompatEditText.class);
    target.ivCertificateImage = Utils.findRequiredViewAsType(source, R.id.iv_id_1, "field 'ivCertificateImage'", AppCompatImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    EducationCertificationActivity target = this.target;
    // A second unbind call throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.edCertificateNum = null;
    target.ivCertificateImage = null;
    target.btnSubmit = null;
  }
}
