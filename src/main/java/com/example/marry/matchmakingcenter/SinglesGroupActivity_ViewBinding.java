/*
 * Puts the activity's title bar, one text view and a list, found in its view tree, into its
 * fields. unbind() nulls them once and rejects any later call.
 */
package com.example.marry.matchmakingcenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class SinglesGroupActivity_ViewBinding implements Unbinder {
  private SinglesGroupActivity target;

  public SinglesGroupActivity_ViewBinding(SinglesGroupActivity target) {
    // The decor-view root means this works only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SinglesGroupActivity_ViewBinding(SinglesGroupActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    // The id is spelled tv_dwon and fills the field tvDown. The view must be a TextView, or the
    // constructor throws.
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_dwon, "field 'tvDown'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SinglesGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() throws, because target is null by then.
    this.target = null;

    target.barLayout = null;
    target.tvDown = null;
    target.recyclerView = null;
  }
}
