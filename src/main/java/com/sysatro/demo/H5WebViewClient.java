/*
 * Intercepts each link a page in H5PayDemoActivity tries to follow and decides whether to hand it
 * to the Alipay SDK or load it in the WebView.
 */
package com.sysatro.demo;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class H5WebViewClient extends WebViewClient {
    final H5PayDemoActivity activity;

    H5WebViewClient(H5PayDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

        // startsWith("http") already covers https; other schemes are neither loaded nor handed on,
        // because true is returned for every URL.
        if (url.startsWith("http") || url.startsWith("https")) {

            com.alipay.sdk.app.b payTask = new com.alipay.sdk.app.b(activity);
            final String payResultUrl = payTask.a(url);

            // A non-empty string sends the work to PayTaskRunnable on a new thread; otherwise the
            // WebView loads the URL itself.
            if (!TextUtils.isEmpty(payResultUrl)) {
                System.out.println("paytask:::::" + url);
                new Thread(new PayTaskRunnable(this, payResultUrl, payTask, view)).start();
            } else {
                view.loadUrl(url);
            }

        }

        return true;
    }

}
