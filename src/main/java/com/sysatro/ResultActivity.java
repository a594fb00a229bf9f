/*
 * Displays the text from the launching intent's "result" extra and the bitmap from its "bitmap"
 * extra. The jump button is handed to OpenLinkListener and the back image to FinishClickListener.
 */
package com.sysatro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysatro.application.SysApplication;

/**
 * ResultActivity 类
 * 
 */
public class ResultActivity extends Activity {
	private TextView titleText;
	private ImageView bitmapImage;
	private ImageView backImage;
	private Button jumpButton;
	Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		SysApplication.getInstance().addActivity(this);
		// findViews must run before init, because init writes to the fields it assigns.
		findViews();
		init();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 初始化各种控件
	 */
	private void init() {
		Intent intent = getIntent();
		extras = intent.getExtras();
		// getExtras returns null when the intent carries no extras, and this line then throws
		// NullPointerException.
		titleText.setText(extras.getString("result"));
		bitmapImage.setImageBitmap((Bitmap) intent
				.getParcelableExtra("bitmap"));
		jumpButton.setOnClickListener(new OpenLinkListener(this));
		backImage.setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * 控件组装
	 */
	private void findViews() {
		titleText = (TextView) findViewById(R.id.result_name);
		bitmapImage = (ImageView) findViewById(R.id.result_bitmap);
		backImage = (ImageView) findViewById(R.id.button_back);
		jumpButton = (Button) findViewById(R.id.intent2view);
	}
}
