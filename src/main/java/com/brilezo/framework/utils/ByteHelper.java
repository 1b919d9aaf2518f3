/*
 * Turns a byte array into hex text, looking up two digits per byte in a lowercase digit table.
 */
package com.brilezo.framework.utils;

/**
 * 字节工具
 */
public class ByteHelper {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private ByteHelper() {
	}

	/**
	 * 字节数组转为小写十六进制串，每字节两位
	 */
	public static String byteArrayToHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b) {
			// For byte -1 (0xff), x >> 4 sign-extends to -1 and the mask keeps 15, so both digits
			// are 'f'; without the mask a negative byte would index outside HEX.
			sb.append(HEX[(x >> 4) & 0x0f]).append(HEX[x & 0x0f]);
		}
		return sb.toString();
	}
}
