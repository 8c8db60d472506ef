/*
 * Binds seventeen views of a SearchUserActivity by id: the title bar, a list, thirteen text views,
 * a confirm button and a key text box. The one-argument constructor looks the views up from the
 * activity's decor view. The two-argument constructor accepts any root that contains these ids.
 * Each lookup requires the view to exist with the given type, and the quoted field name identifies
 * the one that failed. unbind nulls every bound field, so the activity no longer refers to the
 * views.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class SearchUserActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SearchUserActivity target;

  /**
   * The window's decor view is used as the root, so setContentView must have run before this
   * constructor is called.
   */
  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required; unlike an optional binding, a missing id stops the binding at that
   * field.
   */
  public SearchUserActivity_ViewBinding(SearchUserActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tvWorkAddress'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvJg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvJg'", TextView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvHyzk = Utils.findRequiredViewAsType(source, R.id.tv_hyzk, "field 'tvHyzk'", TextView.class);
    target.tvHz = Utils.findRequiredViewAsType(source, R.id.tv_hz, "field 'tvHz'", TextView.class);
    target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.edKey = Utils.findRequiredViewAsType(source, R.id.ed_key, "field 'edKey'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    SearchUserActivity target = this.target;
    // Repeated unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call takes the throwing path
    // above.
    this.target = null;

    target.barLayout = null;
    target.recyclerView = null;
    target.tvYear = null;
    target.tvWorkAddress = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvXl = null;
    target.tvIncome = null;
    target.tvWork = null;
    target.tvJg = null;
    target.tvHouse = null;
    target.tvCar = null;
    target.tvHyzk = null;
    target.tvHz = null;
    target.tvXz = null;
    target.btnSure = null;
    target.edKey = null;
  }
}
