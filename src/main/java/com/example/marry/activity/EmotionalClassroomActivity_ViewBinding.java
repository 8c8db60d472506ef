/*
 * Finds EmotionalClassroomActivity's title bar and recycler view by their ids in the given tree,
 * checks that each is of the expected class, and stores them in the activity's fields; unbind
 * nulls both fields and the stored activity.
 */
package com.example.marry.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class EmotionalClassroomActivity_ViewBinding implements Unbinder {
  private EmotionalClassroomActivity target;

  public EmotionalClassroomActivity_ViewBinding(EmotionalClassroomActivity target) {
    // Without an explicit view, the window's decor view is searched, so the layout must already be
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  public EmotionalClassroomActivity_ViewBinding(EmotionalClassroomActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EmotionalClassroomActivity target = this.target;
    // A cleared binding refuses a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.recyclerView = null;
  }
}
