package com.example.marry.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The Tencent X5 (TBS) web view the URL screen loads its page in; everything it does is the SDK
 * WebView's own.
 */
public class X5WebView extends WebView {

    /**
     * Both constructors only pass through to the SDK WebView; layouts use the one that takes
     * attributes.
     */
    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
