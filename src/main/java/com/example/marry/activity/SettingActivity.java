/*
 * Settings screen that loads one visibility flag from the server into the first switch, and opens
 * other screens from each row. The account-removal row asks for confirmation before opening its
 * screen, and the logout button posts an event. The usePresenter field is assigned only in
 * initDatas, and both getStatus and the switch touch handler use it, so initDatas must run before
 * either of them. A switch release sends the inverted current value to the server. On success it
 * calls getStatus again, so the switch ends up showing what the server stored rather than a
 * locally assumed value.
 */
package com.example.marry.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.event.UnloginEvent;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.ssetting.ChangeMobileActivity;
import com.example.marry.ssetting.FindPwdActivity;
import com.example.marry.ssetting.UnsubscribeActivity;
import com.example.marry.views.CrosheTabBarLayout;
import com.example.marry.views.SwitchButtonView;
import com.pinnoocel.znjtyw.utils.dialog.AlertDialogUtil;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.sb_switch)
    SwitchButtonView switchButtonView;
    @BindView(R.id.sb_switch2)
    SwitchButtonView switchButtonView2;
    @BindView(R.id.line_update_phone)
    LinearLayoutCompat lineUpdatePhone;
    @BindView(R.id.line_update_pwd)
    LinearLayoutCompat lineUpdatePwd;
    @BindView(R.id.line_clear)
    LinearLayoutCompat lineClear;
    @BindView(R.id.line_feed_back)
    LinearLayoutCompat lineFeedBack;
    @BindView(R.id.line_back_list)
    LinearLayoutCompat lineBackList;
    @BindView(R.id.line_zxzh)
    LinearLayoutCompat lineZxzhangh;
    @BindView(R.id.btn_unlogin)
    AppCompatButton btnUnlogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Created in initDatas and shared by the status read and the status change; it stays null
     * until then.
     */
    private UsePresenter usePresenter;

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("设置");

        usePresenter = new UsePresenter(this);

        getStatus();

    }

    /**
     * Sends an empty parameter map and, on code 0, copies the returned boolean into the first
     * switch. Any other code toasts the server message and leaves the switch as it was.
     */
    private void getStatus() {
        Map<String,Object>map=new HashMap<>();
        usePresenter.getIsShow(map, request -> {

            if (request.getCode() == 0) {

                switchButtonView.setSwitchStatus(request.getData().isIs_show());
                // The dialog is dismissed on every path, success, error code or exception, so none
                // of them leaves it showing.
                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }

        }, throwable -> {
            dismissDialog();
            // Every failure is logged, but only a timeout or an unknown host shows a toast; a
            // connection failure is logged without one.
            if (throwable instanceof SocketTimeoutException) {
                //请求超时
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                //链接错误

            } else if (throwable instanceof UnknownHostException) {

                ToastUtils.showShort("当前网络不可用，请稍后再试。");

            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public void configViews() {

        lineUpdatePhone.setOnClickListener(v -> {

            ActivityUtils.startActivity(this, ChangeMobileActivity.class);

        });

        lineUpdatePwd.setOnClickListener(v -> {
            ActivityUtils.startActivity(this, FindPwdActivity.class);

        });
        lineFeedBack.setOnClickListener(v -> {

            ActivityUtils.startActivity(this, FeedBackActivity.class);

        });
        lineBackList.setOnClickListener(v -> {

            ActivityUtils.startActivity(this, BlackListActivity.class);

        });

        lineZxzhangh.setOnClickListener(v -> {

            // Confirming only opens the removal screen and the cancel callback does nothing, so no
            // request is made from here.
            new AlertDialogUtil().show(this, "温馨提示", "确认注销账号 ？", "确定", islogout -> {

                ActivityUtils.startActivity(SettingActivity.this, UnsubscribeActivity.class);

            }, cancel -> {});

        });

        btnUnlogin.setOnClickListener(v -> {

            // A sticky post is kept by EventBus and also delivered to subscribers that register
            // after it; this activity does not finish itself here.
            EventBus.getDefault().postSticky(new UnloginEvent());

        });


        switchButtonView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // Only the finger-up action sends a request, so one tap sends one request however
                // many move events come before it.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    Map<String, Object> map = new HashMap<>();

                    // The listener runs before the view handles the touch, so the status is still
                    // the old value here. For example, a switch showing true sends is_show=false.
                    map.put("is_show", !switchButtonView.getSwitchStatus());

                    Log.i("TAG", "" + switchButtonView.getSwitchStatus()+"---");
                    usePresenter.changeIsShow(map, request -> {

                        if (request.getCode() == 0) {
                            ToastUtils.showShort(request.getMessage());
                            dismissDialog();
                            // Re-reading the status makes the switch match the stored value even
                            // if it had toggled differently on screen.
                            getStatus();
                        } else {
                            ToastUtils.showShort(request.getMessage());
                            dismissDialog();

                        }

                    }, throwable -> {
                        dismissDialog();
                        if (throwable instanceof SocketTimeoutException) {
                            //请求超时
                            ToastUtils.showShort("网络请求超时");
                        } else if (throwable instanceof ConnectException) {
                            //链接错误

                        } else if (throwable instanceof UnknownHostException) {
                            //网络错误
                            ToastUtils.showShort("当前网络不可用，请稍后再试。");

                        }
                        Log.i("TAG", "ssss" + throwable.getMessage());
                    });


                }


                // Returning false leaves the event unconsumed, so the switch view still receives
                // and handles this touch itself.
                return false;
            }
        });


    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
