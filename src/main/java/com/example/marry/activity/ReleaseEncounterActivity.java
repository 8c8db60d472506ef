/*
 * Shows the activity_release_encounter layout inside the BaseActivity frame. The data and view
 * setup hooks add nothing, and the activity returns itself as the current activity.
 */
package com.example.marry.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.example.marry.R;
import com.example.marry.base.BaseActivity;

import io.reactivex.disposables.Disposable;

public class ReleaseEncounterActivity extends BaseActivity {
    @Override
    public void initDatas() {}

    @Override
    public void configViews() {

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
        return R.layout.activity_release_encounter;
    }
}
