/*
 * Signs a user in by phone number with either a password or a verification code, then opens the
 * next screen according to the server's reply. initDatas skips the form when a token is already
 * stored; otherwise it creates the UsePresenter that every network call here goes through.
 * configViews wires each control: a link that switches the second field and loginTYpe between
 * password and code mode, the login button that checks the input and posts the form, two links
 * that fetch agreement text by id and open it in a web view, and a button that requests a code. A
 * 60-second CountDownTimer, guarded by runningDownTimer, limits code requests and is cancelled in
 * onDestroy.
 */
package com.example.marry.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.MainActivity;
import com.example.marry.R;
import com.example.marry.activity.BaseWebViewActivity;
import com.example.marry.base.BaseActivity;
import com.example.marry.fastdata.FastData;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.ssetting.FindPwdActivity;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

   @BindView(R.id.tv_verification_login)
   AppCompatTextView tvVerificationLogin;
   @BindView(R.id.btn_login)
   AppCompatButton btnLogin;
   @BindView(R.id.tv_get_code)
   TextView tvgetCode;
   @BindView(R.id.ed_mobile)
   AppCompatEditText edMobile;
   @BindView(R.id.tv_yhxy)
   TextView tvYhxy;
   @BindView(R.id.tv_yszc)
   TextView tvYszc;
   @BindView(R.id.tv_foget_pwd)
   TextView tvForgetPwd;
   @BindView(R.id.ed_pwd)
   AppCompatEditText edPwd;
   @BindView(R.id.box_xy)
   AppCompatCheckBox boxXy;
   /**
    * Chooses the form the login button sends. With 1 the second field goes out as "password" with
    * type "password"; with 2 it goes out as "code" with type "code". The mode link flips the
    * value, which starts at 1 (password mode).
    */
   private int loginTYpe = 1;
   /**
    * Set on each timer tick and cleared in onFinish. The get-code click handler and sendCode's
    * success path both read it, so a second countdown is not started while one is running.
    */
   private boolean runningDownTimer;
   private UsePresenter usePresenter;

   @Override
   public void initDatas() {
      // A non-empty stored token skips the form. A saved status of "2" opens NextDataActivity; any
      // other status opens MainActivity.
      if (!TextUtils.isEmpty(FastData.getToken())) {
         if (FastData.getUserinfostatues().equals("2")) {
            ActivityUtils.startActivity(this, NextDataActivity.class);
            finish();
            return;
         } else {
            ActivityUtils.startActivity(this, MainActivity.class);
            finish();
         }
      }

      // Reached when no token is stored, and also after the MainActivity branch, which does not
      // return. Every click handler below relies on this presenter.
      usePresenter = new UsePresenter(this);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_login;
   }

   @Override
   public void configViews() {
      tvVerificationLogin.setOnClickListener(view -> {
         // The current mode is read from the link's own label text, so both branches must set
         // exactly the text the other branch compares against. Code mode also shows the get-code
         // button and unmasks the field; password mode hides the button again and masks the field.
         if (tvVerificationLogin.getText().toString().equals("验证码登录")) {
            tvVerificationLogin.setText("密码登录");
            edPwd.setHint("验证码");
            tvgetCode.setVisibility(View.VISIBLE);
            edPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            loginTYpe = 2;
         } else {
            tvVerificationLogin.setText("验证码登录");
            tvgetCode.setVisibility(View.INVISIBLE);
            edPwd.setHint("密码");
            edPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            loginTYpe = 1;
         }
      });

      tvForgetPwd.setOnClickListener(view -> {
         ActivityUtils.startActivity(this,FindPwdActivity.class);
      });

      btnLogin.setOnClickListener(view -> {

         // The checks run in order, and the first failure shows a toast and stops: empty phone,
         // then empty password or code, then an unchecked agreement box. The loading dialog
         // appears only after all three pass.
         if (TextUtils.isEmpty(edMobile.getText().toString())) {
            ToastUtils.showShort("请输入您的账号");
            return;
         }

         if (TextUtils.isEmpty(edPwd.getText().toString())) {
            ToastUtils.showShort("请输入密码");
            return;
         }

         if (!boxXy.isChecked()) {
            ToastUtils.showShort("请优先阅读并同意用户协议和隐私政策");
            return;
         }
         showDialog("登录中...");
         Map<String, String> bodyMap = new HashMap<>();
         bodyMap.put("phone", edMobile.getText().toString());
         // For example, with loginTYpe 2, phone 13800000000 and input 123456, the map sent is
         // phone=13800000000, code=123456, type=code.
         if (loginTYpe == 1) {
            bodyMap.put("password", edPwd.getText().toString());
            bodyMap.put("type", "password");
         } else {
            bodyMap.put("code", edPwd.getText().toString());
            bodyMap.put("type", "code");
         }
         usePresenter.login(bodyMap, request -> {
            // A code of 0 means success. The token, phone and profile status are saved before any
            // screen opens, so initDatas can skip this form on a later launch.
            if (request.getCode() == 0) {
               dismissDialog();
               ToastUtils.showShort("登录成功");
               FastData.setToken(request.getData().getToken());
               FastData.setPHone(edMobile.getText().toString());
               FastData.setUserinfostatues(request.getData().getIs_wanshan_status());
               //判断是否是新用户
               if (request.getData().isIs_member_new()) {
                  //判断是否是新用户
                  ActivityUtils.startActivity(this, NextDataActivity.class);
                  finish();
                  return;
               }

               // Routing for existing members: status "0" opens MainActivity, "1" opens
               // NextDataActivity2 and "2" opens NextDataActivity. Any other value opens nothing,
               // yet the activity still finishes.
               if (request.getData().getIs_wanshan_status().equals("0")) {
                  ActivityUtils.startActivity(this, MainActivity.class);
               }
               else if (request.getData().getIs_wanshan_status().equals("1")) {
                  ActivityUtils.startActivity(this, NextDataActivity2.class);
               } else if (request.getData().getIs_wanshan_status().equals("2")) {
                  ActivityUtils.startActivity(this, NextDataActivity.class);
               }
               finish();
            } else {
               // On a non-zero code the server's message is shown and the form stays open for
               // another try.
               ToastUtils.showShort(request.getMessage());
               dismissDialog();
            }
         }, throwable -> {
            // The dialog is closed for every failure. Only timeouts and unknown hosts show a
            // toast, and every failure is logged.
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
               ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
               // no toast for refused connections
            } else if (throwable instanceof UnknownHostException) {
               ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }

            Log.i("TAG", "ssss" + throwable.getMessage());
         });

      });

      tvYszc.setOnClickListener(view -> {

         Map<String, String> bodyMap = new HashMap<>();
         // Id "2" asks for the document behind tvYszc, while the tvYhxy handler below sends "1".
         // The returned title and content are passed to BaseWebViewActivity as Bundle extras.
         bodyMap.put("id", "2");
         usePresenter.xieyi(bodyMap, request -> {
            if (request.getCode() == 0) {
               String content = request.getData().getContent();
               String title = request.getData().getTitle();
               Bundle bundle = new Bundle();
               bundle.putString("title", title);
               bundle.putString("content", content);
               ActivityUtils.startActivity(bundle, this, BaseWebViewActivity.class);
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
               // no toast for refused connections
            } else if (throwable instanceof UnknownHostException) {
               ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }

            Log.i("TAG", "ssss" + throwable.getMessage());
         });

      });

      tvYhxy.setOnClickListener(view -> {

         Map<String, String> bodyMap = new HashMap<>();
         // Same request and handling as the tvYszc link, differing only in the document id.
         bodyMap.put("id", "1");
         usePresenter.xieyi(bodyMap, request -> {
            if (request.getCode() == 0) {
               String content = request.getData().getContent();
               String title = request.getData().getTitle();
               Bundle bundle = new Bundle();
               bundle.putString("title", title);
               bundle.putString("content", content);
               ActivityUtils.startActivity(bundle, this, BaseWebViewActivity.class);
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
               // no toast for refused connections
            } else if (throwable instanceof UnknownHostException) {
               ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }

            Log.i("TAG", "ssss" + throwable.getMessage());
         });

      });

      tvgetCode.setOnClickListener(view -> {
         // Taps during the countdown send nothing.
         if (runningDownTimer) {
            return;
         }
         // A phone number is required before asking for a code. sendCode reads the field again
         // when it builds its own request.
         if (TextUtils.isEmpty(edMobile.getText().toString())) {
            ToastUtils.showShort("请输入您的号码");
            return;
         }
         sendCode();
      });


   }

   /**
    * The countdown lasts 60 seconds and ticks every second, so the label counts down from about 59
    * to 0 seconds. A click during the countdown requests no other code.
    */
   CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
         runningDownTimer = true;
         // Shows the whole seconds left, truncated: with 45,300 ms remaining the label reads 45.
         tvgetCode.setText(millisUntilFinished / 1000 + "秒后获取");
      }

      @Override
      public void onFinish() {
         // Clearing the flag lets the get-code button send again, and its label now offers a
         // resend.
         runningDownTimer = false;
         tvgetCode.setText("重新发送");
      }
   };


   /**
    * Posts the phone with event "login". The countdown starts only after the server accepts the
    * request, so a failed send leaves the button usable right away.
    */
   private void sendCode() {
      showDialog("发送中...");
      Map<String, String> bodyMap = new HashMap<>();
      bodyMap.put("phone", edMobile.getText().toString());
      bodyMap.put("event", "login");
      usePresenter.getCode(bodyMap, request -> {
         if (request.getCode() == 0) {
            dismissDialog();

            // If a countdown is already running when this success arrives, it is not restarted.
            if (runningDownTimer) return;
            downTimer.start();
            ToastUtils.showShort(request.getMessage());
         } else {
            ToastUtils.showShort(request.getMessage());
            dismissDialog();
         }
      }, throwable -> {
         dismissDialog();
         if (throwable instanceof SocketTimeoutException) {
            ToastUtils.showShort("网络请求超时");
         } else if (throwable instanceof ConnectException) {
            // no toast for refused connections
         } else if (throwable instanceof UnknownHostException) {
            ToastUtils.showShort("当前网络不可用，请稍后再试。");
         }

         Log.i("TAG", "ssss" + throwable.getMessage());
      });
   }

   @Override
   protected void onDestroy() {
      // Cancelling stops any pending ticks, which would otherwise keep writing to tvgetCode after
      // the activity is gone.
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
