/*
 * Binds five views of the activity's layout into its fields: the title bar, a list, a refresh
 * container, a total text and a MagicIndicator. unbind() later clears them all and may run only
 * once.
 */
package com.example.marry.matchmakingcenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class KingActivity_ViewBinding implements Unbinder {
  private KingActivity target;

  public KingActivity_ViewBinding(KingActivity target) {
    // Searches the window's decor view, which works only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public KingActivity_ViewBinding(KingActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refreshLayout field must be a SmartRefreshLayout at the id smartRefreshLayout, or the
    // constructor throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The layout id is spelled tv_toatl_pritif and maps to the field tvTotalProfit. Both names
    // must stay in step with the layout.
    target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_toatl_pritif, "field 'tvTotalProfit'", TextView.class);
    // Any failed lookup stops the constructor, and fields after it remain unassigned.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    KingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTotalProfit = null;
    target.magicIndicator = null;
  }
}
