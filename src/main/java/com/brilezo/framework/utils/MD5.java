/*
 * Computes MD5 digests of a file, a string or a byte array, returning either the raw digest bytes
 * or a hex string built by ByteHelper.byteArrayToHexString. Each call obtains its own
 * MessageDigest, so calls share no state. Errors are swallowed: the String methods fall back to an
 * empty string, encodeToBytes to null and encode(byte[]) to an empty array.
 */
package com.brilezo.framework.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	private MD5() {
	}

	public static String encodeFile(String fileAbsolutePath) {
		String resultString = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			File file = new File(fileAbsolutePath);
			// A path that does not exist returns the empty string rather than throwing.
			if (file.exists()) {
				try (FileInputStream in = new FileInputStream(file)) {
				// The whole file is buffered in one array sized from file.length() before
				// digesting.
				byte[] fileBytes = new byte[(int) file.length()];
				in.read(fileBytes);
				resultString = ByteHelper.byteArrayToHexString(md
						.digest(fileBytes));
				in.close();
				}
			}
		} catch (NoSuchAlgorithmException | FileNotFoundException e) {
		} catch (IOException e) {
		}
		return resultString;
	}

	public final static byte[] encodeToBytes(String origin) {
		MessageDigest md = null;
		byte[] b = null;
		try {
			md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so the digest of non-ASCII text
			// depends on that setting.
			b = md.digest(new String(origin).getBytes());
		} catch (Exception ex) {
			System.out.println("无法获得MD5实例");
		}
		return b;
	}

	public final static String encode(String origin) {
		String resultString = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			resultString = ByteHelper.byteArrayToHexString(md.digest(new String(origin).getBytes()));
		} catch (Exception ex) {
			System.out.println("无法获得MD5实例");
			resultString = "";
		}
		return resultString;
	}

	public final static byte[] encode(byte[] origin) {
		byte[] b = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			b = md.digest(origin);
		} catch (Exception e) {
			System.out.println("无法获得MD5实例");
			b = new byte[0];
		}
		return b;
	}

	public static void main(String[] args) {
		
	}

}
