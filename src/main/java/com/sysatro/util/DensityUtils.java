/*
 * Converts dp to pixels by screen density, rounding: 3 dp at density 1.5 gives 5 px.
 */
package com.sysatro.util;

import android.content.Context;

/**
 * 单位转换
 */
public class DensityUtils {

	/**
	 * dp转px
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
