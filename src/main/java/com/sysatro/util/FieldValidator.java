/*
 * Checks an ID number in order: length, digits with a final digit or X, a real yyyyMMdd birth date
 * at positions 6 to 13, then the weighted check character.
 */
package com.sysatro.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 证件号（18位身份证号码）校验，合法返回""，否则返回提示信息
 */
public class FieldValidator {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	public static String validate(String idCard) {
		if (idCard.length() != 18) {
			return "身份证号码长度应该为18位。";
		}
		if (!idCard.matches("\\d{17}[\\dXx]")) {
			return "身份证号码格式错误。";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			format.parse(idCard.substring(6, 14));
		} catch (ParseException e) {
			return "身份证生日无效。";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		// For 110101199003070011 the weighted sum is 154, 154 % 11 = 0, and CHECK_CODES[0] is '1',
		// the last digit.
		if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
			return "身份证号码校验码错误。";
		}
		return "";
	}
}
