package com.example.marry;

import androidx.appcompat.app.AppCompatActivity;

import com.example.marry.base.BaseActivity;

import io.reactivex.disposables.Disposable;

/**
 * The main screen after login: hosts the app's tabs.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initDatas() {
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
