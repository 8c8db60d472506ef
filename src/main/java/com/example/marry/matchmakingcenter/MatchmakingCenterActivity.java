/*
 * Member centre screen that loads the user's profile and earnings each time it resumes and sends
 * taps on its entries to other screens. onResume calls initData, which fires two presenter
 * requests. memberinfo fills the header and stores status and memberinfo; hongMemberInfo fills the
 * earnings figures and the partner text. In configViews, the gated entries (open, partner, store,
 * today's and this month's earnings, withdrawal) ignore taps while status is null. When status is
 * "0" they show a dialog leading to OpenMatchActivity; otherwise they open their own screen. The
 * partner entry first asks getisParter for the review state.
 */
package com.example.marry.matchmakingcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.marry.R;
import com.example.marry.activity.SettingActivity;
import com.example.marry.activity.ShareFriendActivity;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.MatchmakingCenterEntiy;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.views.CrosheTabBarLayout;
import com.pinnoocel.znjtyw.utils.dialog.AlertDialogUtil;
import com.shehuan.niv.NiceImageView;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class MatchmakingCenterActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.iv_head)
    NiceImageView ivHead;
    @BindView(R.id.tv_nick_name)
    AppCompatTextView tvNickName;
    @BindView(R.id.tv_user_data)
    TextView tvUserData;
    @BindView(R.id.tv_stroe_id)
    TextView tvStoreId;
    @BindView(R.id.line6)
    LinearLayoutCompat line6;
    @BindView(R.id.btn_ljkt)
    AppCompatButton btnOpen;
    @BindView(R.id.line2)
    LinearLayoutCompat line2;
    @BindView(R.id.line_dst)
    LinearLayout lineDst;
    @BindView(R.id.line_team)
    LinearLayout lineTeam;
    @BindView(R.id.line_kf)
    LinearLayout lineKf;
    @BindView(R.id.line_hhr)
    LinearLayout lineHhr;
    @BindView(R.id.line_share)
    LinearLayout lineShare;
    @BindView(R.id.line_std)
    LinearLayout lineStd;
    @BindView(R.id.line_today_profit)
    LinearLayout lineTodayProfit;
    @BindView(R.id.line_month_profig)
    LinearLayout lineMonthProfit;
    @BindView(R.id.line_tx)
    LinearLayout lineTx;

    @BindView(R.id.tv_dtx)
    TextView tvDtx;
    @BindView(R.id.tv_team_protif)
    TextView tvTeamProfit;
    @BindView(R.id.tv_today_protif)
    TextView tvTodayProfit;
    @BindView(R.id.tv_month_protif)
    TextView tvMonthProfit;
    @BindView(R.id.tv)
    TextView tvText;
    /**
     * This stays null until the memberinfo request succeeds. Until then, the gated entries do
     * nothing when tapped.
     */
    private String status;
    /**
     * Assigned just before status in the same callback, so it is set whenever status is. The
     * withdrawal entry reads its VIP flag.
     */
    private MemberInfoEntity.MemberinfoBean memberinfo;
    private UsePresenter usePresenter;

    /**
     * Only sets the title and creates the presenter that initData and getisParter use. Loading the
     * data happens in onResume.
     */
    @Override
    public void initDatas() {
        barLayout.setTitle("婚介中心");
        usePresenter = new UsePresenter(this);

    }


    /**
     * Fires two independent requests with the same empty map. They can finish in either order, and
     * each callback updates only its own views. showDialog is called once here, and both callbacks
     * call dismissDialog.
     */
    private void initData() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        usePresenter.memberinfo(map, request -> {
            if (request.getCode() == 0) {
                dismissDialog();
                memberinfo = request.getData().getMemberinfo();
                status = memberinfo.getStatus();
                // Status "0" is the value for which the gated entries show the open dialog. Here
                // it shows line2 and hides line6, and any other value does the reverse. INVISIBLE
                // keeps the hidden row's space in the layout.
                if (!status.equals("0")) {
                    line2.setVisibility(View.INVISIBLE);
                    line6.setVisibility(View.VISIBLE);
                    tvText.requestFocus();// 获取焦点
                } else {
                    line2.setVisibility(View.VISIBLE);
                    line6.setVisibility(View.INVISIBLE);

                }
                // circleCropTransform crops the avatar to a circle before Glide puts it into
                // ivHead.
                RequestOptions requestOptions = RequestOptions.circleCropTransform();
                //设置用户头像
                Glide.with(MatchmakingCenterActivity.this).load(memberinfo.getImage()).apply(requestOptions).into(ivHead);
                tvNickName.setText(memberinfo.getNickname());
                tvStoreId.setText("id:" + memberinfo.getId());
                tvUserData.setText("" + memberinfo.getStatus_name());
                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            // Timeouts and unknown hosts show a toast, connection errors show nothing, and every
            // failure is logged. status keeps its previous value, which is null on the first
            // visit, so the gated entries stay inactive.
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                // 连接异常不提示
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });


        usePresenter.hongMemberInfo(map, request -> {
            if (request.getCode() == 0) {
                MatchmakingCenterEntiy data = request.getData();
                tvDtx.setText("" + data.getTixian());
                tvTeamProfit.setText("" + data.getTotalmoney());
                tvTodayProfit.setText("" + data.getToday_shouyi());
                tvMonthProfit.setText("" + data.getMonth_shouyi());
                String text ="";
                // Each partner text is followed by two spaces, so ["a", "b"] becomes "a  b  ". An
                // empty list leaves the text blank.
                for (int i=0;i<data.getHhr_text().size();i++){
                    text=text+data.getHhr_text().get(i)+"  ";
                }
                tvText.setText(text);
                tvText.requestFocus();// 获取焦点
                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                // 连接异常不提示
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });


    }

    @Override
    public void configViews() {
        // The settings icon is looked up inside the title bar layout rather than bound by id.
        barLayout.findViewById(R.id.iv_seeting).setOnClickListener(view -> {
            ActivityUtils.startActivity(MatchmakingCenterActivity.this, SettingActivity.class);
        });
        ivCancel.setOnClickListener(view -> {
            finish();
        });
        // 立即开通
        btnOpen.setOnClickListener(view -> {
            // A tap before memberinfo has answered does nothing. With status "0" a confirm dialog
            // leads to OpenMatchActivity; any other status opens it directly, so both paths end at
            // the same screen.
            if (status == null) {
                return;
            }
            if (status.equals("0")) {
                AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
                alertDialogUtil.show(MatchmakingCenterActivity.this, "温馨提示", "您还未开通婚介,是否确认开通 ？", "确定", sure -> {
                    ActivityUtils.startActivity(MatchmakingCenterActivity.this, OpenMatchActivity.class);
                }, can -> {
                });
            } else {
                ActivityUtils.startActivity(MatchmakingCenterActivity.this, OpenMatchActivity.class);
            }
        });
        // 单身团
        lineDst.setOnClickListener(view -> {
            // The singles group, team, customer service and share entries open their screens
            // without checking status.
            ActivityUtils.startActivity(MatchmakingCenterActivity.this, SinglesGroupActivity.class);
        });
        // 团队
        lineTeam.setOnClickListener(view -> {
            ActivityUtils.startActivity(MatchmakingCenterActivity.this, TeamGroupActivity.class);
        });
        // 客服中心
        lineKf.setOnClickListener(view -> {
            ActivityUtils.startActivity(MatchmakingCenterActivity.this, CustomerServiceActivity.class);
        });
        // 合伙人
        lineHhr.setOnClickListener(view -> {
            if (status == null) {
                return;
            }
            if (status.equals("0")) {
                AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
                alertDialogUtil.show(MatchmakingCenterActivity.this, "温馨提示", "您还未开通婚介,是否确认开通 ？", "确定", sure -> {
                    ActivityUtils.startActivity(MatchmakingCenterActivity.this, OpenMatchActivity.class);
                }, can -> {
                });
            } else {
                // With the centre opened, the partner entry asks the server for its review state
                // through getisParter instead of opening a screen at once.
                getisParter();
            }
        });
        // 分享好友
        lineShare.setOnClickListener(view -> {
            ActivityUtils.startActivity(MatchmakingCenterActivity.this, ShareFriendActivity.class);
        });
        // 实体店
        lineStd.setOnClickListener(view -> {
            if (status == null) {
                return;
            }
            if (status.equals("0")) {
                AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
                alertDialogUtil.show(MatchmakingCenterActivity.this, "温馨提示", "您还未开通婚介,是否确认开通 ？", "确定", sure -> {
                    ActivityUtils.startActivity(MatchmakingCenterActivity.this, OpenMatchActivity.class);
                }, can -> {
                });
            } else {
                Bundle bundle = new Bundle();
                // Passes the current status to the store screen under the key "status".
                bundle.putString("status", status);
                ActivityUtils.startActivity(bundle, MatchmakingCenterActivity.this, PhysicalStoreActivity.class);
            }
        });
        // 今日收益
        lineTodayProfit.setOnClickListener(view -> {
            if (status == null) {
                return;
            }
            if (status.equals("0")) {
                AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
                alertDialogUtil.show(MatchmakingCenterActivity.this, "温馨提示", "您还未开通婚介,是否确认开通 ？", "确定", sure -> {
                    ActivityUtils.startActivity(MatchmakingCenterActivity.this, OpenMatchActivity.class);
                }, can -> {
                });
            } else {
                ActivityUtils.startActivity(MatchmakingCenterActivity.this, TodayProtifActivity.class);
            }
        });
        // 本月收益
        lineMonthProfit.setOnClickListener(view -> {
            if (status == null) {
                return;
            }
            if (status.equals("0")) {
                AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
                alertDialogUtil.show(MatchmakingCenterActivity.this, "温馨提示", "您还未开通婚介,是否确认开通 ？", "确定", sure -> {
                    ActivityUtils.startActivity(MatchmakingCenterActivity.this, OpenMatchActivity.class);
                }, can -> {
                });
            } else {
                ActivityUtils.startActivity(MatchmakingCenterActivity.this, MonthProtifActivity.class);
            }
        });

        // 申请提现
        lineTx.setOnClickListener(view -> {
            if (status == null) {
                return;
            }
            // Withdrawal is the one entry that also lets VIP members through. The dialog appears
            // only when status is "0" and isIs_vip is false, so status "0" with VIP still opens
            // CashWithdrawalActivity. memberinfo is non-null here because it is assigned before
            // status.
            if (status.equals("0") && !memberinfo.isIs_vip()) {
                AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
                alertDialogUtil.show(MatchmakingCenterActivity.this, "温馨提示", "您还未开通婚介,是否确认开通 ？", "确定", sure -> {
                    ActivityUtils.startActivity(MatchmakingCenterActivity.this, OpenMatchActivity.class);
                }, can -> {
                });
            } else {
                ActivityUtils.startActivity(MatchmakingCenterActivity.this, CashWithdrawalActivity.class);
            }
        });
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_matchmaking_center;
    }

    /**
     * Reloads both requests on every resume, so coming back from the open or partner screens
     * refreshes status and the figures.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();


    }



    /**
     * Chooses the partner screen from the review state. 0 shows a waiting toast; 2 shows a
     * rejection toast and opens UpgradePartnerActivity; 1 opens KingActivity; any other value does
     * nothing besides dismissDialog. A non-zero response code shows its message and also opens
     * UpgradePartnerActivity.
     */
    private void getisParter() {
        Map<String, Object> map = new HashMap<>();
        usePresenter.isParter(map, request -> {
            if (request.getCode() == 0) {
                int partnerStatus = request.getData().getStatus();

                if (partnerStatus == 0) {
                    ToastUtils.showShort("合伙人资料正在审核,敬请等待");
                } else if (partnerStatus ==2) {
                    ToastUtils.showShort("合伙人资料审核未通过,请重新提交");
                    ActivityUtils.startActivity(MatchmakingCenterActivity.this, UpgradePartnerActivity.class);
                } else if (partnerStatus ==1) {
                    ActivityUtils.startActivity(MatchmakingCenterActivity.this, KingActivity.class);
                }
                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                ActivityUtils.startActivity(MatchmakingCenterActivity.this, UpgradePartnerActivity.class);
                dismissDialog();
            }
        }, throwable -> {
            // Same error handling as initData, and no screen is opened.
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                // 连接异常不提示
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }
}
