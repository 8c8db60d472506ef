/*
 * Lets the user send free-text feedback. The handler set up in configViews checks that the text is
 * not empty and posts it as "content" through UsePresenter.feedBack, which initDatas creates. On
 * code 0 the server's message is shown and the screen closes. Otherwise the message is shown and
 * the screen stays open.
 */
package com.example.marry.activity;

import android.text.TextUtils;
import android.util.Log;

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

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.ed_feed_content)
    AppCompatEditText edContent;
    private UsePresenter usePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("反馈和建议");
        usePresenter = new UsePresenter(this);
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public void configViews() {
        btnSure.setOnClickListener(v -> {
            String content = edContent.getText().toString();
            // TextUtils.isEmpty only checks length, so text made of spaces alone passes and is
            // sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入您的建议");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("content", content);
            usePresenter.feedBack(params, request -> {
                if (request.getCode() == 0) {
                    // Success shows the server's own message rather than a fixed text, then
                    // finishes the screen.
                    ToastUtils.showShort(request.getMessage());
                    finish();
                    dismissDialog();

                } else {
                    // The text stays in the field after a rejected submit, so the user can press
                    // the button again.
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                //请求失败
                dismissDialog();
                // Timeouts and unknown hosts get a toast, ConnectException is silent, and every
                // failure is logged.
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {
                    // 连接失败时不提示
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });


        });
    }
}
