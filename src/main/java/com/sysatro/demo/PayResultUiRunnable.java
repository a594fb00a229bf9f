/*
 * Runs on the UI thread and loads into the payment WebView the string returned by payResult.a().
 */
package com.sysatro.demo;

class PayResultUiRunnable implements Runnable {
    final PayTaskRunnable payTaskRunnable;
    final com.alipay.sdk.util.a payResult;

    PayResultUiRunnable(PayTaskRunnable payTaskRunnable, com.alipay.sdk.util.a payResult) {
        this.payTaskRunnable = payTaskRunnable;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        payTaskRunnable.webView.loadUrl(payResult.a());
    }
}
