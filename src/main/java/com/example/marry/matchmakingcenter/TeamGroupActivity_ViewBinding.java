/*
 * Binds the title bar, a list and a text view from the activity's view tree into its fields.
 * unbind() releases them and can be called only once.
 */
package com.example.marry.matchmakingcenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class TeamGroupActivity_ViewBinding implements Unbinder {
  private TeamGroupActivity target;

  public TeamGroupActivity_ViewBinding(TeamGroupActivity target) {
    // Searches the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TeamGroupActivity_ViewBinding(TeamGroupActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looks up the id tv_dwon for the field tvDown. Each lookup throws if its view is missing or
    // of the wrong class.
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_dwon, "field 'tvDown'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeated call fail the check above.
    this.target = null;

    target.barLayout = null;
    target.recyclerView = null;
    target.tvDown = null;
  }
}
