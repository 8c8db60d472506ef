/*
 * Lets the user change the account phone number in two steps. Tapping the code label calls
 * sendCode, which asks UsePresenter.getCode for a verification code for the typed number. The
 * submit button then sends that number and the entered code through changePhone. The 60-second
 * downTimer and the runningDownTimer flag it sets are state shared by the label's click handler,
 * sendCode's success path and the timer callbacks. Both click handlers go through usePresenter,
 * which initDatas creates, so it must exist before either can fire.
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
import com.example.marry.presenter.UsePresenter;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号
 */
public class ChangeMobileActivity extends BaseActivity {

  @BindView(R.id.base_title_layout)
  CrosheTabBarLayout barLayout;
  @BindView(R.id.btn_sure)
  AppCompatButton btnSure;
  @BindView(R.id.ed_mobile)
  AppCompatEditText edMobile;
  @BindView(R.id.ed_code)
  AppCompatEditText edCode;
  @BindView(R.id.tv_get_code)
  TextView tvCode;

  private UsePresenter usePresenter;

  /**
   * Counts down 60,000 ms in 1,000 ms steps. Each tick writes the whole seconds left into tvCode:
   * with 45,300 ms left, 45300 / 1000 = 45 by integer division.
   */
  CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      // The flag is raised by the first tick, not by start(), and stays up until onFinish.
      runningDownTimer = true;
      tvCode.setText(millisUntilFinished / 1000 + "秒后获取");

    }

    @Override
    public void onFinish() {
      // Clearing the flag here is what lets the next tap on tvCode request a new code.
      runningDownTimer = false;
      tvCode.setText("重新发送");

    }
  };
  /**
   * True while the countdown is showing; sendCode reads it to avoid restarting the timer
   * mid-countdown.
   */
  private boolean runningDownTimer;

  @Override
  public int getLayoutId() {
    return R.layout.activity_change_mobile;
  }

  @Override
  public void initDatas() {
    barLayout.setTitle("修改手机号");
    usePresenter = new UsePresenter(this);
  }

  @Override
  public void configViews() {
    btnSure.setOnClickListener(v -> {
      String mobile = edMobile.getText().toString();
      String code = edCode.getText().toString();
      if (TextUtils.isEmpty(mobile)) {
        ToastUtils.showShort("请输入您要修改的号码");
        return;
      }
      if (TextUtils.isEmpty(code)) {
        ToastUtils.showShort("请输入您的验证码");
        return;
      }
      // The dialog is closed on every outcome: both result branches and the error handler dismiss
      // it.
      showDialog("修改中...");
      Map<String, String> param = new HashMap<>();
      param.put("phone", edMobile.getText().toString());
      param.put("code", code);
      usePresenter.changePhone(param, response -> {
        // Whatever the result code, the server message is toasted and the dialog closed. The
        // screen stays open and both fields keep their text.
        if (response.getCode() == 0) {
          ToastUtils.showShort(response.getMessage());
          dismissDialog();
        } else {
          ToastUtils.showShort(response.getMessage());
          dismissDialog();
        }
      }, throwable -> {
        dismissDialog();
        // Only timeouts and unknown hosts produce a toast. Every throwable, whether toasted or
        // not, is logged below.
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

    // Only an empty number is rejected here; no format check happens before requesting a code.
    // Taps during the countdown send nothing.
    tvCode.setOnClickListener(v -> {
      if (runningDownTimer) {
        return;
      }
      if (TextUtils.isEmpty(edMobile.getText().toString())) {
        ToastUtils.showShort("请输入您要修改的号码");
        return;
      }
      sendCode();
    });
  }

  private void sendCode() {
    showDialog("发送中...");
    Map<String, String> param = new HashMap<>();
    param.put("phone", edMobile.getText().toString());
    param.put("event", "bang");
    usePresenter.getCode(param, response -> {
      if (response.getCode() == 0) {
        dismissDialog();
        // Skips restarting a countdown that is already running when this reply arrives, so the
        // label keeps its current second count. The dialog is closed first so it does not stay up
        // on this path.
        if (runningDownTimer) {
          return;
        }
        // The countdown starts only after the server answers with code zero, so a failed send
        // leaves the label tappable at once.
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
    // Stops pending ticks so the timer no longer writes into tvCode after the activity is
    // destroyed.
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
