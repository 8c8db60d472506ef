/*
 * Binds each @BindView field of MineSendListActivity to its view under a root view, and clears
 * those fields on unbind. The one-argument constructor uses the window's decor view as the root,
 * so it only works once the activity's layout has been set. Each lookup is required, so a missing
 * id or a view of the wrong type fails immediately, with the field name in the message.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.shehuan.niv.NiceImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineSendListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared on unbind. A null value marks this binding as already
     * spent.
     */
    private MineSendListActivity target;

    public MineSendListActivity_ViewBinding(MineSendListActivity target) {
        // Delegates with the decor view, which contains every view the activity's layout inflated.
        this(target, target.getWindow().getDecorView());
    }

    public MineSendListActivity_ViewBinding(MineSendListActivity target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.headBg = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'headBg'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", NiceImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvUserId'", TextView.class);
        target.tvXhNum = Utils.findRequiredViewAsType(source, R.id.tv_xh_num, "field 'tvXhNum'", TextView.class);
        target.tvFsNum = Utils.findRequiredViewAsType(source, R.id.tv_fs_num, "field 'tvFsNum'", TextView.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    }

    @Override
    public void unbind() {
        MineSendListActivity target = this.target;
        // A second unbind throws instead of silently clearing an activity that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all eleven fields set in the constructor, so after unbinding the activity holds
        // no reference to its views.
        target.magicIndicator = null;
        target.viewPager = null;
        target.headBg = null;
        target.ivHead = null;
        target.tvNickName = null;
        target.tvAddress = null;
        target.tvUserId = null;
        target.tvXhNum = null;
        target.tvFsNum = null;
        target.tvZanNum = null;
        target.barLayout = null;
    }
}
