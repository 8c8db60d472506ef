package com.example.marry.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class MyCertificationActivity_ViewBinding implements Unbinder {
    private MyCertificationActivity target;

    public MyCertificationActivity_ViewBinding(MyCertificationActivity target) {
        // Looks views up from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyCertificationActivity_ViewBinding(MyCertificationActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong view type, so a layout mismatch
        // fails at bind time.
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
        target.lineSfrz = Utils.findRequiredViewAsType(source, R.id.line_sfrz, "field 'lineSfrz'", LinearLayout.class);
        target.lienFwrz = Utils.findRequiredViewAsType(source, R.id.line_fwrz, "field 'lienFwrz'", LinearLayout.class);
        target.lineXlRz = Utils.findRequiredViewAsType(source, R.id.line_xlrz, "field 'lineXlRz'", LinearLayout.class);
        target.lineClrz = Utils.findRequiredViewAsType(source, R.id.line_clrz, "field 'lineClrz'", LinearLayout.class);
        target.tvClSatatus = Utils.findRequiredViewAsType(source, R.id.tv_cl_status, "field 'tvClSatatus'", TextView.class);
        target.tvSfSatatus = Utils.findRequiredViewAsType(source, R.id.tv_sf_status, "field 'tvSfSatatus'", TextView.class);
        target.tvFwSatatus = Utils.findRequiredViewAsType(source, R.id.tv_fw_status, "field 'tvFwSatatus'", TextView.class);
        target.tvXlSatatus = Utils.findRequiredViewAsType(source, R.id.tv_xl_status, "field 'tvXlSatatus'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCertificationActivity target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All bound fields become null, so click lambdas or callbacks that run later must not use
        // them.
        target.barLayout = null;
        target.lineSfrz = null;
        target.lienFwrz = null;
        target.lineXlRz = null;
        target.lineClrz = null;
        target.tvClSatatus = null;
        target.tvSfSatatus = null;
        target.tvFwSatatus = null;
        target.tvXlSatatus = null;
    }
}
