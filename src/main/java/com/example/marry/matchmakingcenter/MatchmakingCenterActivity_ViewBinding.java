/*
 * Looks up the views of the matchmaking-centre activity in a root view, stores each one in a field
 * of that activity, and later clears those fields again. The constructor fills every field from
 * the root view in one pass. unbind drops the activity reference and nulls the same fields. A
 * second call to unbind fails, so the binding is meant to be cleared only once.
 */
package com.example.marry.matchmakingcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.shehuan.niv.NiceImageView;

public class MatchmakingCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses null here to detect that the
     * bindings were already cleared.
     */
    private MatchmakingCenterActivity target;

    public MatchmakingCenterActivity_ViewBinding(MatchmakingCenterActivity target) {
        // The window's decor view is the root, so ids are searched across the whole activity
        // window. The activity's content must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public MatchmakingCenterActivity_ViewBinding(MatchmakingCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from the root or the view is not of the
        // given class. The quoted text only names the field in that failure message, so each id
        // here must exist in the layout with a matching view type.
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
        target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_ljkt, "field 'btnOpen'", AppCompatButton.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", NiceImageView.class);
        target.lineDst = Utils.findRequiredViewAsType(source, R.id.line_dst, "field 'lineDst'", LinearLayout.class);
        target.lineTeam = Utils.findRequiredViewAsType(source, R.id.line_team, "field 'lineTeam'", LinearLayout.class);
        target.lineKf = Utils.findRequiredViewAsType(source, R.id.line_kf, "field 'lineKf'", LinearLayout.class);
        target.lineHhr = Utils.findRequiredViewAsType(source, R.id.line_hhr, "field 'lineHhr'", LinearLayout.class);
        target.lineStd = Utils.findRequiredViewAsType(source, R.id.line_std, "field 'lineStd'", LinearLayout.class);
        target.lineShare = Utils.findRequiredViewAsType(source, R.id.line_share, "field 'lineShare'", LinearLayout.class);
        target.lineTodayProfit = Utils.findRequiredViewAsType(source, R.id.line_today_profit, "field 'lineTodayProfit'", LinearLayout.class);
        // The id is spelled line_month_profig while the field is lineMonthProfit. Renaming the
        // field does not change which view is looked up; only the id does.
        target.lineMonthProfit = Utils.findRequiredViewAsType(source, R.id.line_month_profig, "field 'lineMonthProfit'", LinearLayout.class);
        target.lineTx = Utils.findRequiredViewAsType(source, R.id.line_tx, "field 'lineTx'", LinearLayout.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", AppCompatTextView.class);
        // The id is spelled tv_stroe_id, unlike the field name tvStoreId; the lookup goes by the
        // id.
        target.tvStoreId = Utils.findRequiredViewAsType(source, R.id.tv_stroe_id, "field 'tvStoreId'", TextView.class);
        target.line6 = Utils.findRequiredViewAsType(source, R.id.line6, "field 'line6'", LinearLayoutCompat.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayoutCompat.class);
        target.tvUserData = Utils.findRequiredViewAsType(source, R.id.tv_user_data, "field 'tvUserData'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvText'", TextView.class);
        // These ids use "protif" while the fields use "Profit"; they must match the layout's ids,
        // not the field names.
        target.tvTeamProfit = Utils.findRequiredViewAsType(source, R.id.tv_team_protif, "field 'tvTeamProfit'", TextView.class);
        target.tvTodayProfit = Utils.findRequiredViewAsType(source, R.id.tv_today_protif, "field 'tvTodayProfit'", TextView.class);
        target.tvMonthProfit = Utils.findRequiredViewAsType(source, R.id.tv_month_protif, "field 'tvMonthProfit'", TextView.class);
        target.tvDtx = Utils.findRequiredViewAsType(source, R.id.tv_dtx, "field 'tvDtx'", TextView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    }

    @Override
    public void unbind() {
        MatchmakingCenterActivity target = this.target;
        // Calling unbind a second time throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are, so the null check above catches any later
        // call.
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbinding.
        target.barLayout = null;
        target.btnOpen = null;
        target.ivHead = null;
        target.lineDst = null;
        target.lineTeam = null;
        target.lineKf = null;
        target.lineHhr = null;
        target.lineStd = null;
        target.lineShare = null;
        target.lineTodayProfit = null;
        target.lineMonthProfit = null;
        target.lineTx = null;
        target.tvNickName = null;
        target.tvStoreId = null;
        target.line6 = null;
        target.line2 = null;
        target.tvUserData = null;
        target.tvText = null;
        target.tvTeamProfit = null;
        target.tvTodayProfit = null;
        target.tvMonthProfit = null;
        target.tvDtx = null;
        target.ivCancel = null;
    }
}
