/*
 * Looks up the four views of OpenMatchActivity in a root view and assigns them to its fields, and
 * unbind nulls those fields again. A missing id or a wrong view type makes the constructor fail,
 * and a second call to unbind throws.
 */
package com.example.marry.matchmakingcenter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.shehuan.niv.NiceImageView;

public class OpenMatchActivity_ViewBinding implements Unbinder {
    private OpenMatchActivity target;

    public OpenMatchActivity_ViewBinding(OpenMatchActivity target) {
        // Searches the whole window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OpenMatchActivity_ViewBinding(OpenMatchActivity target, View source) {
        this.target = target;

        target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
        target.tvPrices = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tvPrices'", TextView.class);
        target.btnLjkt = Utils.findRequiredViewAsType(source, R.id.btn_ljkt, "field 'btnLjkt'", AppCompatButton.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", NiceImageView.class);
    }

    @Override
    public void unbind() {
        OpenMatchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind call fail at the check above.
        this.target = null;

        target.barLayout = null;
        target.tvPrices = null;
        target.btnLjkt = null;
        target.ivHead = null;
    }
}
