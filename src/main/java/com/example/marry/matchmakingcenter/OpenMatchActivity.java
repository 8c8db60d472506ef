/*
 * Shows a price and the member's avatar, with a button that opens
 * OpeningAmarriageReferenceActivity. initDatas creates the presenter and then starts two separate
 * requests. redmprice fills the price from the first entry, and memberinfo loads the avatar image
 * with Glide. Each callback, success or error, dismisses the loading dialog.
 */
package com.example.marry.matchmakingcenter;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.marry.R;
import com.example.marry.activity.OpeningAmarriageReferenceActivity;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.entity.RedPricesEntity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.views.CrosheTabBarLayout;
import com.shehuan.niv.NiceImageView;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class OpenMatchActivity extends BaseActivity {


    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_prices)
    TextView tvPrices;
    @BindView(R.id.btn_ljkt)
    AppCompatButton btnLjkt;
    @BindView(R.id.iv_head)
    NiceImageView ivHead;

    /**
     * Created in initDatas before either request is sent; both request methods rely on it being
     * set.
     */
    private UsePresenter usePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_match;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("开通婚介");
        usePresenter = new UsePresenter(this);
        // The two requests are not chained, so their responses may arrive in either order.
        initData();

        getUserInfo();
    }

    private void getUserInfo() {
        // The request is sent with no parameters.
        HashMap map = new HashMap<>();
        usePresenter.memberinfo(map, request -> {
            if (request.getCode() == 0) {
                // The avatar URL sits inside the response data's memberinfo object; only its image
                // is used here.
                MemberInfoEntity.MemberinfoBean info = request.getData().getMemberinfo();
                dismissDialog();



                // The rounding shown comes from the image view.
                Glide.with(this).load(info.getImage())
                        .into(ivHead);

            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();

            }
        }, throwable -> {

            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });


    }

    private void initData() {

        HashMap map = new HashMap<>();
        usePresenter.redmprice(map, request -> {
            if (request.getCode() == 0) {
                List<RedPricesEntity> data = request.getData();
                // Only the first price is shown. An empty list leaves the price text as the layout
                // set it.
                if (data.size() > 0) {
                    // Adding "" turns the price into a String, so setText treats it as text
                    // whatever its type.
                    tvPrices.setText(data.get(0).getPrice() + "");
                }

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

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });

    }

    @Override
    public void configViews() {


        // The new screen opens on top of this one; this activity is not finished.
        btnLjkt.setOnClickListener(view -> ActivityUtils.startActivity(OpenMatchActivity.this, OpeningAmarriageReferenceActivity.class));

    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return null;
    }
}
