/*
 * Deletes the signed-in account after a verification code. initDatas loads the member info and
 * writes its phone into the tvPhone label. That label, not an edit field, then supplies the phone
 * both for the code request in sendCode and for the memberDelete call on submit. The 60-second
 * CountDownTimer and the runningDownTimer flag guard the code label as on the other settings
 * screens.
 */
package com.example.marry.ssetting;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.event.UnloginEvent;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UnsubscribeActivity extends BaseActivity {

    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_code)
    AppCompatEditText edCode;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;

    private UsePresenter usePresenter;

    /**
     * Runs 60,000 ms in 1,000 ms steps. With 30,400 ms left, a tick shows 30400 / 1000 = 30
     * seconds.
     */
    CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            runningDownTimer = true;
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后获取");

        }

        @Override
        public void onFinish() {
            runningDownTimer = false;
            tvGetCode.setText("重新发送");
        }
    };
    /**
     * Raised by the first tick and lowered by onFinish. The click handler reads it to ignore taps,
     * and sendCode reads it to avoid restarting the timer.
     */
    private boolean runningDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unsubscribe;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("注销账户");
        usePresenter = new UsePresenter(this);
        // Called after usePresenter is created, because getUserInfo sends its request through it.
        getUserInfo();
    }

    private void getUserInfo(){
        // The request is sent with an empty map; only the response decides which phone appears in
        // the label.
        HashMap<String, String> param = new HashMap<>();
        usePresenter.memberinfo(param, response -> {
            if (response.getCode() == 0) {
                // On success the label takes the member's phone. Until then it shows the layout's
                // initial text, which both click handlers read as the phone.
                MemberInfoEntity.MemberinfoBean memberinfo = response.getData().getMemberinfo();
                tvPhone.setText(memberinfo.getPhone());
                dismissDialog();
            }else {
                ToastUtils.showShort(response.getMessage());
                dismissDialog();
            }
        },throwable -> {
            this.dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                // connection failures show no toast
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public void configViews() {
        btnSure.setOnClickListener(v -> {
            // The phone is read from the label below, and it is never checked for empty on submit.
            String code = edCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            Map<String, String> param = new HashMap<>();
            param.put("phone", tvPhone.getText().toString());
            param.put("code", code);
            // No progress dialog is shown for this request. A zero code logs out: the sticky
            // UnloginEvent clears the session and returns to login.
            usePresenter.memberDelete(param, response -> {
                // A non-zero code only toasts, and the screen stays open for another try.
                if (response.getCode() == 0) {
                    dismissDialog();
                    ToastUtils.showShort(response.getMessage());
                    EventBus.getDefault().postSticky(new UnloginEvent());
                } else {
                    ToastUtils.showShort(response.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                this.dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {
                    // connection failures show no toast
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });
        });
        tvGetCode.setOnClickListener(v -> {
            // Taps during the countdown send nothing.
            if (runningDownTimer) {
                return;
            }
            // The phone comes from the label filled by getUserInfo, so taps are refused while that
            // label is empty.
            if (TextUtils.isEmpty(tvPhone.getText().toString())) {
                ToastUtils.showShort("请输入您的号码");
                return;
            }
            sendCode();
        });
    }

    private void sendCode() {
        showDialog("发送中...");
        Map<String, String> param = new HashMap<>();
        param.put("phone", tvPhone.getText().toString());
        // Each settings screen sends its own event value with the phone; this screen sends its own
        // value with the label's phone.
        param.put("event", "zhuxiao");
        usePresenter.getCode(param, response -> {
            if (response.getCode() == 0) {
                dismissDialog();
                // If a countdown is already running when this success arrives, it is not
                // restarted. The dialog has been closed just before.
                if (runningDownTimer) {
                    return;
                }
                // Only a zero result starts the countdown, so after a failure the label can be
                // tapped again immediately.
                downTimer.start();
                ToastUtils.showShort(response.getMessage());
            } else {
                ToastUtils.showShort(response.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                // connection failures show no toast
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating tvGetCode once the activity is destroyed.
        downTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
