/*
 * Lets the user send a report: the title bar's confirm button reads the text box and, if it holds
 * any text, sends that text with the "id" and "type" extras of the starting intent to
 * UsePresenter.report. The presenter is created in initDatas and must exist by the time the button
 * is clicked. A reply with code 0 shows the server's message and closes the screen. Any other code
 * or thrown error dismisses the dialog and leaves the screen open.
 */
package com.example.marry.activity;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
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

public class ReportActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.ed_reprot_content)
    AppCompatEditText edContent;

    private UsePresenter usePresenter;

    @Override
    public void initDatas() {
        barLayout.setTitle("举报");
        usePresenter = new UsePresenter(this);
    }

    @Override
    public void configViews() {

        // The confirm view is looked up by id inside the custom title bar, not bound through
        // ButterKnife.
        barLayout.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            String msg = edContent.getText().toString();
            // TextUtils.isEmpty is true only for a zero-length string here, so text made of spaces
            // is still sent.
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort("请输入您要举报的内容");
                return;
            }
            Map<String, String> mapBody = new HashMap<>();
            // An extra missing from the intent goes into the map as a null value.
            mapBody.put("obj_id", getIntent().getStringExtra("id"));
            mapBody.put("type", getIntent().getStringExtra("type"));
            mapBody.put("content", msg);

            usePresenter.report(mapBody, result -> {
                // Both branches show the server's message; only code 0 also finishes the activity.
                if (result.getCode() == 0) {
                    ToastUtils.showShort(result.getMessage());
                    finish();
                    dismissDialog();
                } else {
                    ToastUtils.showShort(result.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                dismissDialog();
                // Only a timeout or an unknown host shows a toast; other errors, ConnectException
                // included, are only logged.
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });
        });
    }

    @Override
    public void addDisposable(Disposable mDisposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }


}
