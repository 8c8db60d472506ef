package com.example.marry.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

/**
 * Shows the "title" extra in the title bar and the page given by the "url" extra, or else the
 * HTML of the "content" extra (agreements and articles).
 */
public class BaseWebViewActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        barLayout.setTitle(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
        }
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
