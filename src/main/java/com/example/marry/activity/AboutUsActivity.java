/*
 * Loads the about data once, when the screen's data is set up, with an empty parameter map, and
 * fills the three bound views from the reply. A reply code other than 0 shows the server's message
 * in a toast, and the views keep their layout defaults. A failed request toasts a timeout or an
 * unknown host in its own words, shows nothing for a refused connection, and logs the failure's
 * message in every case.
 */
package com.example.marry.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.AboutEntity;
import com.example.marry.presenter.UsePresenter;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们: the app's logo, the service phone and the copyright line, as about_xsms gives them.
 * Opened from the Mine tab.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_banquan)
    TextView tvBanquan;
    private UsePresenter usePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initDatas() {
        // Created before the request below, which goes through it.
        usePresenter = new UsePresenter(this);
        Map<String, Object> map = new HashMap<>();
        // Code 0 is taken as success and the data is read; any other code only carries a message
        // for the user.
        usePresenter.aboutXsms(map, request -> {
            if (request.getCode() == 0) {
                AboutEntity data = request.getData();
                Glide.with(this).load(data.getLogo_image()).into(ivLogo);
                // The number gets a fixed label in front, so a kefu_phone of 400-123 shows as
                // 客服电话：400-123.
                tvPhone.setText("客服电话：" + data.getKefu_phone());
                tvBanquan.setText(data.getBanquan());
            } else {
                ToastUtils.showShort(request.getMessage());
            }
        }, throwable -> {
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            // Runs for every failure, including those already toasted above.
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public void configViews() {
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
