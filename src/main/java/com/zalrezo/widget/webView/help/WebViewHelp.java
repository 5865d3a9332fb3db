/*
 * Applies one fixed set of options to a WebView: JavaScript and auto-opened windows, file access,
 * single-column layout with zoom off, network-only loading, and DOM and database storage.
 */
package com.zalrezo.widget.webView.help;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * webViewHelper
 */
public class WebViewHelp {
    public static void setSetting(Context context, WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        // 支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(false);
        // 设置内置的缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 支持缩放
        webSettings.setSupportZoom(false);
        // 不使用缓存
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE loads from the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The size is in bytes, so 10240 gives a 10 KB app cache.
        webSettings.setAppCacheMaxSize(10240L);
        // 开启 DOM 存储和数据库
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
    }
}
