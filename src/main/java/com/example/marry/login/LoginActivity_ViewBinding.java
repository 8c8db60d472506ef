/*
 * Links each LoginActivity view field to its view in the layout by id, and sets those fields back
 * to null on unbind, following ButterKnife's Unbinder contract.
 */
package com.example.marry.login;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;

public class LoginActivity_ViewBinding implements Unbinder {
   private LoginActivity target;

   public LoginActivity_ViewBinding(LoginActivity target) {
      // Searches from the window's decor view, so the activity's layout must be set before this
      // runs.
      this(target, target.getWindow().getDecorView());
   }

   public LoginActivity_ViewBinding(LoginActivity target, View source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of the wrong type throws, and the message
      // names the field from its description string.
      target.tvVerificationLogin = Utils.findRequiredViewAsType(source, R.id.tv_verification_login, "field 'tvVerificationLogin'", AppCompatTextView.class);
      target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
      target.tvgetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvgetCode'", TextView.class);
      target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", AppCompatEditText.class);
      target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
      target.tvYszc = Utils.findRequiredViewAsType(source, R.id.tv_yszc, "field 'tvYszc'", TextView.class);
      target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_foget_pwd, "field 'tvForgetPwd'", TextView.class);
      target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", AppCompatEditText.class);
      target.boxXy = Utils.findRequiredViewAsType(source, R.id.box_xy, "field 'boxXy'", AppCompatCheckBox.class);
   }

   @Override
   public void unbind() {
      LoginActivity target = this.target;
      // A second unbind call throws instead of passing silently. The target reference is cleared
      // first, so the binding keeps no hold on the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling every field lets the views be freed, and any later use fails with a
      // NullPointerException rather than touching stale views.
      target.tvVerificationLogin = null;
      target.btnLogin = null;
      target.tvgetCode = null;
      target.edMobile = null;
      target.tvYhxy = null;
      target.tvYszc = null;
      target.tvForgetPwd = null;
      target.edPwd = null;
      target.boxXy = null;
   }
}
