/*
 * Shows a web page inside the activity, taking the address and the starting title from the intent
 * extras "url" and "title". The page's own title replaces the starting title once it arrives. Link
 * taps, load errors and full-screen video are handled by the two client objects attached in
 * initDatas. The back key and the title bar's navigation icon both step back through the page
 * history first, and close the activity only when there is no history left. The web view is
 * destroyed before the activity finishes tearing down.
 */
package com.example.marry.base;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.example.marry.views.X5WebView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.disposables.Disposable;

public class BaseWebUrlActivity extends BaseActivity {


    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.x5_webview)
    X5WebView x5Webview;

    private RxPermissions rxPermissions;

    /**
     * Keeps the custom view while video is full screen, so that onHideCustomView can remove it and
     * put the web view back in the same parent.
     */
    WebChromeClient webChromeClient = new WebChromeClient(){
        private View myView ;
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Replaces the title set from the intent in initDatas with the loaded page's title.
            baseTitleLayout.setTitle(title);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // The web view is taken out of its parent and the custom view is added to that parent,
            // so only one of them is on screen at a time.
            ViewGroup parent = (ViewGroup) x5Webview.getParent();
            parent.removeView(x5Webview);
            view.setBackgroundColor(getResources().getColor(R.color.black));
            parent.addView(view);
            myView = view;

            setFullScreen();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // If no custom view is being shown, myView is null and this call does nothing, so it
            // cannot add the web view to its parent a second time.
            if (myView != null){
                ViewGroup parent = (ViewGroup) myView.getParent();
                parent.removeView(myView);
                parent.addView(x5Webview);
                myView = null;
                quitFullScreen();
            }
        }
    };
    WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // This method always returns true, so the view never follows a link by itself. Only
            // URLs that begin with "http" are loaded here, into the same view. For example,
            // "tel:123" and "mailto:x" are dropped without any action.
            if(!url.startsWith("tel:")){
                if(url.startsWith("http")||url.startsWith("https")){
                    webView.loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap icon) {
            super.onPageStarted(webView, url, icon);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

            super.onReceivedError(webView, errorCode, description, failingUrl);
            // On API 23 and above, this overload returns right after the super call, leaving error
            // display to the overload that takes a request.
            if (Build.VERSION.SDK_INT>=23)
                return;
            webView.setVisibility(View.VISIBLE);
            ToastUtils.showShort(webView.getTitle());
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

            super.onReceivedError(webView, webResourceRequest, webResourceError);

            // Errors from sub-resources such as images are ignored. Only a failure of the main
            // document shows the error code as a toast.
            if (webResourceRequest.isForMainFrame()){
                webView.setVisibility(View.VISIBLE);
                ToastUtils.showShort(webResourceError.getErrorCode()+"---");
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web_view;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void initDatas() {
        rxPermissions = new RxPermissions(this);
        // This intent title is shown only until onReceivedTitle delivers the page's own title.
        baseTitleLayout.setTitle(getIntent().getStringExtra("title"));
        initHardwareAccelerate();
        // loadUrl is called before the two clients are attached on the next lines.
        x5Webview.loadUrl(getIntent().getStringExtra("url"));

        x5Webview.setWebViewClient(webViewClient);
        x5Webview.setWebChromeClient(webChromeClient);
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The full-screen bit is cleared through the attributes mask, and then the no-limits
        // layout flag is cleared as well, so the window goes back to its normal bounds.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void initHardwareAccelerate() {
        try {
            // The SDK string is parsed as a number; any parse failure falls into the empty catch,
            // and hardware acceleration is then left unchanged.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the web history. Only when no earlier page exists does the default
            // handling run.
            if (x5Webview != null && x5Webview.canGoBack()) {
                x5Webview.goBack();
                return true;

            } else {
                return super.onKeyDown(keyCode, event);
            }

        } else {
            return super.onKeyDown(keyCode, event);

        }


    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
    @Override
    public void configViews() {
        // Mirrors onKeyDown: a tap on the navigation icon goes back one page, or finishes the
        // activity when no earlier page exists.
        baseTitleLayout.getNavigationImageView().setOnClickListener(view -> {
            if (x5Webview.canGoBack()){
                x5Webview.goBack();
            }else {
                finish();
            }

        });
    }

    @Override
    protected void onDestroy() {
        // The web view is released before super.onDestroy runs.
        if (x5Webview != null)
            x5Webview.destroy();
        super.onDestroy();
    }
}
