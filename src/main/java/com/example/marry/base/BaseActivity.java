package com.example.marry.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.widget.LoadingDialog;
import com.share.dic.base.BasePresenterView;

/**
 * Base of the app's screens: sets the layout, binds its views, then runs initDatas and
 * configViews; shows and hides one loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity implements BasePresenterView {

    protected Context mContext;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before binding, or the @BindView lookups find nothing and throw.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initDatas runs before configViews, so objects built in initDatas, such as adapters,
        // exist when listeners are attached.
        initDatas();
        configViews();
    }

    public abstract int getLayoutId();

    public abstract void initDatas();

    public abstract void configViews();

    public void showDialog() {
        showDialog("");
    }

    public void showDialog(String message) {
        // One dialog is created on first use and reused by every later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(message, true);
    }

    /**
     * Safe to call when no dialog is showing.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
