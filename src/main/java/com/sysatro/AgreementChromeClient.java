/*
 * Connects to an AgreementActivity, but its progress and title callbacks only call the base class,
 * so neither changes the screen. The loading bar is driven by AgreementWebViewClient.
 */
package com.sysatro;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient客户端
 */
class AgreementChromeClient extends WebChromeClient {
    final AgreementActivity activity;

    AgreementChromeClient(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 回调进度
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // 回调标题
        super.onReceivedTitle(view, title);
    }
}
