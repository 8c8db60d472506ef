/*
 * Binds seven view fields of an EditUserDataActivity to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor searches any given root view. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view has another type.
 * The binding can be cleared only once.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.WrapContentHeightViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import simple.ppg.com.ppgsemicircle.Views.SemicircleProgressView;

public class EditUserDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private EditUserDataActivity target;

  public EditUserDataActivity_ViewBinding(EditUserDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUserDataActivity_ViewBinding(EditUserDataActivity target, View source) {
    this.target = target;

    // All fields are filled in the constructor, so the activity's views are usable as soon as the
    // binding object exists.
    target.semicircleProgressView = Utils.findRequiredViewAsType(source, R.id.semicircleProgressView, "field 'semicircleProgressView'", SemicircleProgressView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.niceHead = Utils.findRequiredViewAsType(source, R.id.nice_head, "field 'niceHead'", AppCompatImageView.class);
    target.edSign = Utils.findRequiredViewAsType(source, R.id.ed_sign, "field 'edSign'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
  }

  @Override
  public void unbind() {
    EditUserDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the view fields, so any later unbind call hits
    // the check above and throws instead of clearing twice.
    this.target = null;

    target.semicircleProgressView = null;
    target.ivBg = null;
    target.niceHead = null;
    target.edSign = null;
    target.recyclerView = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
