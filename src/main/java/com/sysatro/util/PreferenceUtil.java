/*
 * Stores boolean and string values in the private SharedPreferences file "config"; the get/put
 * overloads and the getBoolean, getString, putBoolean and putString wrappers reach the same code,
 * so both styles see the same values.
 */
package com.sysatro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置文件读写，两种调用方式共用同一个文件
 */
public class PreferenceUtil {

	private static final String FILE_NAME = "config";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Each key keeps the type it was put with; reading a string key as a boolean throws
	 * ClassCastException.
	 */
	public static boolean get(Context context, String key, boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}

	public static String get(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void put(Context context, String key, boolean value) {
		// commit() writes synchronously, so the value is on disk when put returns.
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static void put(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return get(context, key, defValue);
	}

	public static String getString(Context context, String key, String defValue) {
		return get(context, key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		put(context, key, value);
	}

	public static void putString(Context context, String key, String value) {
		put(context, key, value);
	}
}
