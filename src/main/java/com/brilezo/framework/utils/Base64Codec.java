/*
 * Converts text or bytes to and from Base64 with the JDK basic encoder and decoder; each String
 * method converts through UTF-8 and delegates to the array method, e.g. encode("hi") gives "aGk=".
 */
package com.brilezo.framework.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 编解码：标准字母表，'=' 补齐，不换行，文本按 UTF-8；null 按空处理。
 */
public class Base64Codec {

	private Base64Codec() {
	}

	public static String encode(String text) {
		return text == null ? "" : new String(encode(text.getBytes(StandardCharsets.UTF_8)));
	}

	public static char[] encode(byte[] data) {
		return data == null ? new char[0] : Base64.getEncoder().encodeToString(data).toCharArray();
	}

	public static byte[] decode(char[] code) {
		// Input that is not valid Base64 makes the JDK decoder throw IllegalArgumentException,
		// which leaves both decode overloads.
		return code == null ? new byte[0] : Base64.getDecoder().decode(new String(code));
	}

	public static String decode(String code) {
		return code == null ? "" : new String(decode(code.toCharArray()), StandardCharsets.UTF_8);
	}
}
