package com.example.marry;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.activity.BaseWebViewActivity;
import com.example.marry.base.BaseActivity;
import com.example.marry.dialog.PriviteDialog;
import com.example.marry.event.ExitAppEvent;
import com.example.marry.event.PrivateAgressEvent;
import com.example.marry.event.RefrenshEvent;
import com.example.marry.event.SelectFragmentEvent;
import com.example.marry.event.SetCurrentFragmentEvent;
import com.example.marry.event.UnLoginDialogEvent;
import com.example.marry.event.UnloginEvent;
import com.example.marry.event.getUnReadEvent;
import com.example.marry.fastdata.FastData;
import com.example.marry.fragment.HomeFragment;
import com.example.marry.fragment.HomeDynamicFragment;
import com.example.marry.fragment.MessageFragment;
import com.example.marry.fragment.NewMineFragment;
import com.example.marry.fragment.PublishFragment;
import com.example.marry.login.LoginActivity;
import com.example.marry.presenter.UsePresenter;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * The main screen after login: a bottom bar over five tabs (首页, 动态, 发布, 消息, 我的). It asks for
 * privacy consent on a first start, connects the member to IM once consent is given, and handles
 * the app-wide events:
 * tab switches, unread messages counted on the 消息 tab, logout and an expired session.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_bar)
    LinearLayout tabBar;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    private final Fragment[] fragments = new Fragment[5];
    private int current = -1;
    private UsePresenter usePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        usePresenter = new UsePresenter(this);
        if (FastData.getGree()) {
            connectIm();
        }
    }

    @Override
    public void configViews() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(view -> select(index));
        }
        select(0);
        if (!FastData.getGree()) {
            PriviteDialog priviteDialog = new PriviteDialog(this);
            priviteDialog.initView(getWindowManager().getDefaultDisplay().getWidth());
            priviteDialog.setOnItemClickListener(num -> {
                // 1 is the privacy policy link and 2 the service agreement; 3 is the agreement itself.
                if (num != 3) {
                    openAgreement(num == 1 ? "2" : "1");
                }
            });
            priviteDialog.showDialog();
        }
    }

    /**
     * Shows the tab, creating its page the first time; 首页 tapped again refreshes the page it shows.
     */
    void select(int index) {
        if (index == 0 && current == 0) {
            EventBus.getDefault().post(new RefrenshEvent());
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragments[index]).commitNow();
        }
        if (index == 2 && current != 2) {
            EventBus.getDefault().post(new SetCurrentFragmentEvent(current));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                if (i == index) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        transaction.commitNow();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.teal_FF2D55 : R.color.textColor));
        }
        marqueeView.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new HomeDynamicFragment();
            case 2:
                // Registered so it hears which tab was showing before it (SetCurrentFragmentEvent).
                PublishFragment publishFragment = new PublishFragment();
                EventBus.getDefault().register(publishFragment);
                return publishFragment;
            case 3:
                return new MessageFragment();
            default:
                return new NewMineFragment();
        }
    }

    /**
     * Asks the server for the member's IM token and connects with it.
     */
    private void connectIm() {
        usePresenter.registerRongYun(new HashMap<>(), request -> {
            if (request.getCode() == 0) {
                RongIM.connect(request.getData().getToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        Log.i("TAG", "IM connected as " + userId);
                        EventBus.getDefault().post(new getUnReadEvent());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.i("TAG", "IM connect failed: " + errorCode);
                    }
                });
            }
        }, throwable -> Log.i("TAG", "ssss" + throwable.getMessage()));
    }

    private void openAgreement(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        usePresenter.xieyi(map, request -> {
            if (request.getCode() == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("title", request.getData().getTitle());
                bundle.putString("content", request.getData().getContent());
                ActivityUtils.startActivity(bundle, this, BaseWebViewActivity.class);
            } else {
                ToastUtils.showShort(request.getMessage());
            }
        }, throwable -> Log.i("TAG", "ssss" + throwable.getMessage()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSelectFragment(SelectFragmentEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        select(event.getPagenum());
    }

    /**
     * Once IM is connected and after a chat is opened: the unread messages show on the 消息 tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnRead(getUnReadEvent event) {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                ((TextView) tabBar.getChildAt(3)).setText(count > 0 ? "消息(" + count + ")" : "消息");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Logout (settings, a changed password): the stored session is cleared and login shows again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnlogin(UnloginEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        backToLogin();
    }

    /**
     * A reply said the session is no longer valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnLoginDialog(UnLoginDialogEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        ToastUtils.showShort("登录已失效,请重新登录");
        backToLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onExitApp(ExitAppEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        finishAffinity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPrivateAgree(PrivateAgressEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        connectIm();
    }

    private void backToLogin() {
        FastData.setToken("");
        FastData.setUserinfostatues("");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (fragments[2] != null) {
            EventBus.getDefault().unregister(fragments[2]);
        }
        super.onDestroy();
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
