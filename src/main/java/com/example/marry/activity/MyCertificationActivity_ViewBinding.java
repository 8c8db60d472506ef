/*
 * Binds each @BindView field of MyCertificationActivity to its view under a root view, and clears
 * those fields on unbind. The one-argument constructor uses the window's decor view as the root,
 * so it needs the activity's layout already set. Each lookup is required, so a missing id or a
 * view of the wrong type fails immediately, with the field name in the message.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class MyCertificationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared on unbind. A null value marks this binding as already
     * spent.
     */
    private MyCertificationActivity target;

    public MyCertificationActivity_ViewBinding(MyCertificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCertificationActivity_ViewBinding(MyCertificationActivity target, View source) {
        this.target = target;

        target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
        target.lineSfrz = Utils.findRequiredViewAsType(source, R.id.line_sfrz, "field 'lineSfrz'", LinearLayout.class);
        target.lineFwrz = Utils.findRequiredViewAsType(source, R.id.line_fwrz, "field 'lineFwrz'", LinearLayout.class);
        target.lineXlRz = Utils.findRequiredViewAsType(source, R.id.line_xlrz, "field 'lineXlRz'", LinearLayout.class);
        target.lineClrz = Utils.findRequiredViewAsType(source, R.id.line_clrz, "field 'lineClrz'", LinearLayout.class);
        target.tvClStatus = Utils.findRequiredViewAsType(source, R.id.tv_cl_status, "field 'tvClStatus'", TextView.class);
        target.tvSfStatus = Utils.findRequiredViewAsType(source, R.id.tv_sf_status, "field 'tvSfStatus'", TextView.class);
        target.tvFwStatus = Utils.findRequiredViewAsType(source, R.id.tv_fw_status, "field 'tvFwStatus'", TextView.class);
        target.tvXlStatus = Utils.findRequiredViewAsType(source, R.id.tv_xl_status, "field 'tvXlStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCertificationActivity target = this.target;
        // A second unbind throws instead of silently clearing an activity that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all nine fields set in the constructor, so after unbinding the activity holds no
        // reference to its views.
        target.barLayout = null;
        target.lineSfrz = null;
        target.lineFwrz = null;
        target.lineXlRz = null;
        target.lineClrz = null;
        target.tvClStatus = null;
        target.tvSfStatus = null;
        target.tvFwStatus = null;
        target.tvXlStatus = null;
    }
}
