/*
 * Connects eleven views of the activity's layout to its fields: the title bar, two rounded
 * containers with their labels, several text views, a button and two edit fields. unbind() nulls
 * every one of them and can run only once.
 */
package com.example.marry.login;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.pinnocel.numcollection.utils.RoundLinearLayout;

public class NextDataActivity_ViewBinding implements Unbinder {
  private NextDataActivity target;

  /**
   * Uses the window's decor view as the search root. It can only find the views once the
   * activity's content view has been set.
   */
  public NextDataActivity_ViewBinding(NextDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NextDataActivity_ViewBinding(NextDataActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another class. So every id here
    // must exist in the activity's layout.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    // The two rounded containers come from the ids line_sex_bg and line_sex_bg2, and the text
    // views from tv_sex1 and tv_sex2.
    target.lineSex1 = Utils.findRequiredViewAsType(source, R.id.line_sex_bg, "field 'lineSex1'", RoundLinearLayout.class);
    target.lineSex2 = Utils.findRequiredViewAsType(source, R.id.line_sex_bg2, "field 'lineSex2'", RoundLinearLayout.class);
    target.tvSex1 = Utils.findRequiredViewAsType(source, R.id.tv_sex1, "field 'tvSex1'", TextView.class);
    target.tvSex2 = Utils.findRequiredViewAsType(source, R.id.tv_sex2, "field 'tvSex2'", TextView.class);
    target.tvGetNickname = Utils.findRequiredViewAsType(source, R.id.tv_get_nickname, "field 'tvGetNickname'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.tvChooseCity = Utils.findRequiredViewAsType(source, R.id.tv_choose_city, "field 'tvChooseCity'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.edNickName = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'edNickName'", AppCompatEditText.class);
    // Both input fields are AppCompatEditText, so the layout must use that class or a subclass at
    // these ids.
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    NextDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw rather than clear the fields again.
    this.target = null;

    target.barLayout = null;
    target.lineSex1 = null;
    target.lineSex2 = null;
    target.tvSex1 = null;
    target.tvSex2 = null;
    target.tvGetNickname = null;
    target.btnSure = null;
    target.tvChooseCity = null;
    target.tvChooseTime = null;
    target.edNickName = null;
    target.edPwd = null;
  }
}
