/*
 * Shows a full-screen WebView that loads the URL passed in the url extra and routes its navigation
 * through H5WebViewClient. A missing extras bundle or a failure reading it ends the activity
 * before any view is built. The back key walks the WebView history before closing, and onDestroy
 * releases the WebView.
 */
package com.sysatro.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

/**
 * H5支付示例：在WebView中打开传入的url，支付链接交给支付宝SDK处理
 */
public class H5PayDemoActivity extends Activity {

    /**
     * Set in onCreate and cleared in onDestroy; onBackPressed relies on it having been created.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url;
        try {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                finish();
                return;
            }
            url = extras.getString("url");
        } catch (Exception e) {
            finish();
            return;
        }

        // The dialog does not stop the rest of onCreate: the WebView is still built and loadUrl
        // runs with the empty value until the user taps the button, which finishes the activity.
        if (TextUtils.isEmpty(url)) {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("必须配置需要打开的url 站点，请在PayDemoActivity类的h5Pay中配置").setPositiveButton(
                    "确定", new FinishOnClickListener(H5PayDemoActivity.this)).show();
        }

        // Must come before setContentView, otherwise Android throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout ll = new LinearLayout(getApplicationContext());
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        setContentView(ll, params);

        webView = new WebView(getApplicationContext());
        // Weight 1 lets the WebView fill the vertical LinearLayout.
        params.weight = 1;
        webView.setVisibility(View.VISIBLE);
        ll.addView(webView, params);

        WebSettings ws = webView.getSettings();
        ws.setRenderPriority(RenderPriority.HIGH);
        ws.setSupportMultipleWindows(true);
        ws.setJavaScriptEnabled(true);
        ws.setSavePassword(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the WebView default.
        ws.setMinimumFontSize(ws.getMinimumFontSize() + 8);
        ws.setAllowFileAccess(false);
        ws.setTextSize(WebSettings.TextSize.NORMAL);

        webView.setVerticalScrollbarOverlay(true);

        // Every link the page follows passes through H5WebViewClient.shouldOverrideUrlLoading.
        webView.setWebViewClient(new H5WebViewClient(H5PayDemoActivity.this));

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.removeAllViews();
            // Any Throwable from destroy is ignored so the field is still cleared below.
            try {
                webView.destroy();
            } catch (Throwable e) {

            }

            // Cleared so a later onDestroy call skips this block.
            webView = null;
        }
    }


}
