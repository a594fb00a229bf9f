/*
 * Static helpers: the three phone checks delegate to LoginActivity.isValidPhone, isEmpty wraps
 * TextUtils.isEmpty, and decrypt turns a Base64 ID number back into UTF-8 text.
 */
package com.sysatro.util;

import android.text.TextUtils;

import com.sysatro.LoginActivity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 手机号校验、判空，以及服务器下发的证件号解码（Base64，UTF-8）
 */
public class CardIdCipher {

	public static boolean isPhoneNumber(String value) {
		return LoginActivity.isValidPhone(value);
	}

	public static boolean isValidMobile(String value) {
		return LoginActivity.isValidPhone(value);
	}

	public static boolean isValidPhone(String value) {
		return LoginActivity.isValidPhone(value);
	}

	public static boolean isEmpty(String value) {
		return TextUtils.isEmpty(value);
	}

	/**
	 * 解码证件号
	 */
	public static String decrypt(String cardId) {
		// The java.util basic decoder throws IllegalArgumentException on malformed Base64, and a
		// null cardId throws NullPointerException.
		return new String(Base64.getDecoder().decode(cardId), StandardCharsets.UTF_8);
	}
}
