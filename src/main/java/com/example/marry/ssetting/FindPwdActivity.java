/*
 * Resets the account password. The code label requests a verification code for the typed number,
 * and the submit button sends the number, code and new password through UsePresenter.changePwd. A
 * 60-second CountDownTimer sets runningDownTimer, which both the label's click handler and
 * sendCode's success path read. After a successful change the activity finishes. If FastData holds
 * a non-empty token, a sticky UnloginEvent is posted first.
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
import com.example.marry.event.UnloginEvent;
import com.example.marry.fastdata.FastData;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 找回密码
 */
public class FindPwdActivity extends BaseActivity {

  @BindView(R.id.base_title_layout)
  CrosheTabBarLayout barLayout;
  @BindView(R.id.btn_sure)
  AppCompatButton btnSure;
  @BindView(R.id.ed_mobile)
  AppCompatEditText edMobile;
  @BindView(R.id.ed_code)
  AppCompatEditText edCode;
  @BindView(R.id.ed_pwd)
  AppCompatEditText edPwd;
  @BindView(R.id.tv_get_code)
  TextView tvCode;

  private UsePresenter usePresenter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_find_pwd;
  }

  @Override
  public void initDatas() {
    // Both click handlers call into usePresenter, so it has to be created before either can fire.
    usePresenter = new UsePresenter(this);
  }

  @Override
  public void configViews() {
    btnSure.setOnClickListener(v -> {
      String mobile = edMobile.getText().toString();
      String code = edCode.getText().toString();
      String pwd = edPwd.getText().toString();
      // Checks run in field order (number, code, password), and the first empty one toasts and
      // stops. TextUtils.isEmpty tests length only, so text made only of spaces passes.
      if (TextUtils.isEmpty(mobile)) {
        ToastUtils.showShort("请输入您要修改的号码");
        return;
      }
      if (TextUtils.isEmpty(code)) {
        ToastUtils.showShort("请输入您的验证码");
        return;
      }
      if (TextUtils.isEmpty(pwd)) {
        ToastUtils.showShort("请输入您要修改的密码");
        return;
      }
      showDialog("修改中...");
      Map<String, String> param = new HashMap<>();
      param.put("phone", mobile);
      param.put("code", code);
      param.put("password", pwd);
      usePresenter.changePwd(param, response -> {
        // Only a zero code closes the screen. Any other code leaves all three fields as typed,
        // ready for another attempt.
        if (response.getCode() == 0) {
          ToastUtils.showShort(response.getMessage());
          // A non-empty token adds a second toast and a sticky UnloginEvent, which EventBus also
          // delivers to subscribers registered later. With no token, only the server message is
          // shown.
          if (!TextUtils.isEmpty(FastData.getToken())){
            ToastUtils.showShort("密码更换,请重新登录");
            EventBus.getDefault().postSticky(new UnloginEvent());
          }
          this.finish();
          dismissDialog();
        } else {
          ToastUtils.showShort(response.getMessage());
          dismissDialog();
        }
      }, throwable -> {
        dismissDialog();
        // Timeouts and unknown hosts are the only failures that toast; every failure is logged.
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
    // Unlike the submit button, this needs only the number, not the code or password. Taps during
    // the countdown send nothing.
    tvCode.setOnClickListener(v -> {
      if (runningDownTimer) {
        return;
      }
      if (TextUtils.isEmpty(edMobile.getText().toString())) {
        ToastUtils.showShort("请输入您的号码");
        return;
      }
      sendCode();
    });
  }

  /**
   * Set by the first countdown tick and cleared by onFinish. It is read by the code label's click
   * handler and by sendCode's success path.
   */
  private boolean runningDownTimer;

  private void sendCode() {
    showDialog("发送中...");
    Map<String, String> param = new HashMap<>();
    param.put("phone", edMobile.getText().toString());
    param.put("event", "forget");
    usePresenter.getCode(param, response -> {
      if (response.getCode() == 0) {
        dismissDialog();
        // A reply arriving while a countdown already runs leaves the countdown alone. The dialog
        // is already closed at this point.
        if (runningDownTimer) {
          return;
        }
        // The countdown starts only after a zero result code, so a failed send can be retried at
        // once.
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

  /**
   * Declared after sendCode but still built during instance construction, before any click can call
   * start().
   */
  CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      // Each tick shows whole seconds left, e.g. 12,800 ms gives 12 by integer division.
      runningDownTimer = true;
      tvCode.setText(millisUntilFinished / 1000 + "秒后获取");

    }

    @Override
    public void onFinish() {
      runningDownTimer = false;
      tvCode.setText("重新发送");

    }
  };

  @Override
  protected void onDestroy() {
    // Cancelling stops further ticks from writing into tvCode after destruction.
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
