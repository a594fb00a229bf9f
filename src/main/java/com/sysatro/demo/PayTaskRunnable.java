/*
 * Background job that passes the payment result URL to payTask and, when the returned result
 * yields a non-empty string, posts PayResultUiRunnable to the activity's UI thread to load it into
 * the WebView.
 */
package com.sysatro.demo;

import android.text.TextUtils;
import android.webkit.WebView;

class PayTaskRunnable implements Runnable {
    final H5WebViewClient webClient;
    final String payResultUrl;
    final com.alipay.sdk.app.b payTask;
    final WebView webView;

    PayTaskRunnable(H5WebViewClient webClient, String payResultUrl, com.alipay.sdk.app.b payTask, WebView webView) {
        this.webClient = webClient;
        this.payResultUrl = payResultUrl;
        this.payTask = payTask;
        this.webView = webView;
    }

    @Override
    public void run() {
        System.out.println("payTask:::" + payResultUrl);
        // Runs off the main thread, because H5WebViewClient starts this job on a new Thread.
        com.alipay.sdk.util.a result = payTask.a(payResultUrl, true);

        // An empty string leaves the WebView as it is.
        if (!TextUtils.isEmpty(result.a())) {
            webClient.activity.runOnUiThread(new PayResultUiRunnable(this, result));

        }
    }
}
