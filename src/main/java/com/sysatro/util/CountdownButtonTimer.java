/*
 * Counts sixty seconds down on a TextView in one-second ticks, disabled and in the timing colour,
 * then restores the text captured at construction, the normal colour and clickability.
 */
package com.sysatro.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中不可点击并显示剩余秒数，结束后恢复
 */
public class CountdownButtonTimer extends CountDownTimer {

	private static final long TOTAL_MILLIS = 60000;
	private static final long INTERVAL_MILLIS = 1000;

	private TextView view;
	private CharSequence text;
	private int normalColor;
	private int timingColor;

	/**
	 * @param view 按钮或文本
	 * @param normalColor 结束后的文字颜色
	 * @param timingColor 计时中的文字颜色
	 */
	public CountdownButtonTimer(TextView view, int normalColor, int timingColor) {
		super(TOTAL_MILLIS, INTERVAL_MILLIS);
		this.view = view;
		this.text = view.getText();
		this.normalColor = normalColor;
		this.timingColor = timingColor;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		view.setEnabled(false);
		view.setTextColor(timingColor);
		// Rounds up, so the label reads 60 at 60000 ms and never 0 while time remains.
		view.setText((millisUntilFinished + 999) / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		view.setText(text);
		view.setTextColor(normalColor);
		view.setEnabled(true);
	}
}
