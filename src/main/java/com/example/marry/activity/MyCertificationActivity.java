/*
 * Shows the review state of four certifications, each in a row with a status label, and opens the
 * matching form when a row is tapped. initDatas sets the title and creates the presenter, and
 * onResume reloads the states each time the screen comes back to the front. The response is kept
 * in data, which the row click handlers set in configViews read when a row is tapped. Each record
 * that is present restyles its label and sets text by status "0", "1" or "2"; a missing record
 * leaves that label as the layout defines it.
 */
package com.example.marry.activity;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.CertificationEntity;
import com.example.marry.http.BaseResponse;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class MyCertificationActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.line_sfrz)
    LinearLayout lineSfrz;
    @BindView(R.id.line_fwrz)
    LinearLayout lineFwrz;
    @BindView(R.id.line_xlrz)
    LinearLayout lineXlRz;
    @BindView(R.id.line_clrz)
    LinearLayout lineClrz;
    @BindView(R.id.tv_cl_status)
    TextView tvClStatus;
    @BindView(R.id.tv_sf_status)
    TextView tvSfStatus;
    @BindView(R.id.tv_fw_status)
    TextView tvFwStatus;
    @BindView(R.id.tv_xl_status)
    TextView tvXlStatus;
    private UsePresenter usePresenter;
    /**
     * The last successfully loaded states. It stays null until the first code-0 response, and the
     * click handlers ignore taps while it is null.
     */
    private CertificationEntity data;

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_certification;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("我的认证");
        // initData uses usePresenter, so initDatas must run before the first onResume sends the
        // request.
        usePresenter = new UsePresenter(this);

    }

    /**
     * Fetches all four certification states in one call and restyles each label whose record is
     * present in the response.
     */
    private void initData() {

        Map<String, Object> map = new HashMap<>();
        usePresenter.myRenzheng(map, new Consumer<BaseResponse<CertificationEntity>>() {
            @Override
            public void accept(BaseResponse<CertificationEntity> request) throws Exception {
                if (request.getCode() == 0) {
                    // Stored before the labels are styled, so the click handlers act on the same
                    // record the labels show.
                    data = request.getData();
                    // A present identity record switches the label to the share_yrz_bg background
                    // and textColor. It then sets the text by status: "0", "1" and "2" each map to
                    // one label, and any other status keeps the current text. getStatus() must be
                    // non-null because it is compared with equals.
                    if (data.getIdentity() != null) {
                        tvSfStatus.setBackground(getResources().getDrawable(R.drawable.share_yrz_bg));
                        tvSfStatus.setTextColor(getResources().getColor(R.color.textColor));
                        if (data.getIdentity().getStatus().equals("0")) {
                            tvSfStatus.setText("待审核");
                        } else if (data.getIdentity().getStatus().equals("1")) {
                            tvSfStatus.setText("已通过");
                        } else if (data.getIdentity().getStatus().equals("2")) {
                            tvSfStatus.setText("已拒绝");
                        }
                    }
                    // The house record follows the same rule for tvFwStatus.
                    if (data.getHouse() != null) {
                        tvFwStatus.setBackground(getResources().getDrawable(R.drawable.share_yrz_bg));
                        tvFwStatus.setTextColor(getResources().getColor(R.color.textColor));
                        if (data.getHouse().getStatus().equals("0")) {
                            tvFwStatus.setText("待审核");
                        } else if (data.getHouse().getStatus().equals("1")) {
                            tvFwStatus.setText("已通过");
                        } else if (data.getHouse().getStatus().equals("2")) {
                            tvFwStatus.setText("已拒绝");
                        }
                    }
                    // The education record follows the same rule for tvXlStatus.
                    if (data.getEducation() != null) {
                        tvXlStatus.setBackground(getResources().getDrawable(R.drawable.share_yrz_bg));
                        tvXlStatus.setTextColor(getResources().getColor(R.color.textColor));
                        if (data.getEducation().getStatus().equals("0")) {
                            tvXlStatus.setText("待审核");
                        } else if (data.getEducation().getStatus().equals("1")) {
                            tvXlStatus.setText("已通过");
                        } else if (data.getEducation().getStatus().equals("2")) {
                            tvXlStatus.setText("已拒绝");
                        }
                    }
                    // The car record follows the same rule for tvClStatus.
                    if (data.getCar() != null) {
                        tvClStatus.setBackground(getResources().getDrawable(R.drawable.share_yrz_bg));
                        tvClStatus.setTextColor(getResources().getColor(R.color.textColor));
                        if (data.getCar().getStatus().equals("0")) {
                            tvClStatus.setText("待审核");
                        } else if (data.getCar().getStatus().equals("1")) {
                            tvClStatus.setText("已通过");
                        } else if (data.getCar().getStatus().equals("2")) {
                            tvClStatus.setText("已拒绝");
                        }
                    }

                } else {
                    // The server message is shown, and data keeps its previous value, so taps
                    // still follow the last states that loaded.
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissDialog();
                // Only timeouts and unknown-host failures produce a toast. Every throwable is
                // logged with its message.
                if (throwable instanceof SocketTimeoutException) {
                    //请求超时
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a fresh request. When it succeeds it replaces data and refreshes the
        // labels.
        initData();
    }

    @Override
    public void configViews() {
        // Status "0" (pending review) blocks the tap with a toast. Every other state, including no
        // record, opens the certification form. Until the states have loaded a tap does nothing.
        lineSfrz.setOnClickListener(view -> {
            // The null check keeps the getIdentity() call below from running before any state has
            // loaded.
            if (data == null) return;
            if (data.getIdentity() != null && data.getIdentity().getStatus().equals("0")) {
                ToastUtils.showShort("审核中,暂不可操作");
            } else {
                ActivityUtils.startActivity(this, IdentityAuthenticationActivity.class);
            }
        });
        lineFwrz.setOnClickListener(view -> {
            if (data == null) return;
            if (data.getHouse() != null && data.getHouse().getStatus().equals("0")) {
                ToastUtils.showShort("审核中,暂不可操作");
            } else {
                ActivityUtils.startActivity(this, PropertyCertificationActivity.class);
            }
        });
        lineXlRz.setOnClickListener(view -> {
            if (data == null) return;
            if (data.getEducation() != null && data.getEducation().getStatus().equals("0")) {
                ToastUtils.showShort("审核中,暂不可操作");
            } else {
                ActivityUtils.startActivity(this, EducationCertificationActivity.class);
            }
        });
        lineClrz.setOnClickListener(view -> {
            if (data == null) return;
            if (data.getCar() != null && data.getCar().getStatus().equals("0")) {
                ToastUtils.showShort("审核中,暂不可操作");
            } else {
                ActivityUtils.startActivity(this, VehicleCertificationActivity.class);
            }
        });
    }
}
