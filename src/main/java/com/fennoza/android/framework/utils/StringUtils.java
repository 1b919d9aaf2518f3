/*
 * Static string checks; isNullOrBlank only delegates, while the other two scan the string one
 * character at a time.
 */
package com.fennoza.android.framework.utils;

/**
 * 字符串工具。
 */
public class StringUtils {

	/**
	 * null或空串时为true；只含空白的串不算。
	 */
	public static boolean isNullOrBlank(String str) {
		return com.brilezo.framework.utils.StringUtils.isNullOrBlank(str);
	}

	/**
	 * 非空且全为数字时为true。
	 */
	public static boolean isNumeric(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			// Character.isDigit accepts any Unicode digit, while signs and dots fail, so "-1" and
			// "1.5" give false.
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 含有汉字（CJK统一表意文字）时为true。
	 */
	public static boolean containsChinese(String str) {
		if (str == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			// Each UTF-16 unit is tested on its own, so only Han characters in the Basic
			// Multilingual Plane match.
			if (Character.UnicodeScript.of(str.charAt(i)) == Character.UnicodeScript.HAN) {
				return true;
			}
		}
		return false;
	}

}
