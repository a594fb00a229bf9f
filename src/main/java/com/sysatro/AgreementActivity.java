/*
 * Shows the agreement page in a WebView with a back button. setup registers the back click,
 * attaches the page and chrome clients built with this activity, and then starts loading the page.
 */
package com.sysatro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sysatro.application.SysApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AgreementActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.wv_web)
	WebView wv_web;

	@ViewInject(R.id.agree_leftback)
	ImageView ivLeftback;

	@ViewInject(R.id.pb_progress)
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		SysApplication.getInstance().addActivity(this);
		ViewUtils.inject(this);
		setup();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void setup() {

		ivLeftback.setOnClickListener(this);

		// Both clients are attached before loadUrl, so they also receive events from the first
		// load.
		wv_web.setWebViewClient(new AgreementWebViewClient(this));
		wv_web.setWebChromeClient(new AgreementChromeClient(this));

		wv_web.loadUrl("http://www.shop.example/Photo/GetAgreement.aspx");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow is the only click handled, and it closes the screen.
		case R.id.agree_leftback:
			this.finish();
			break;

		}

	}
}
