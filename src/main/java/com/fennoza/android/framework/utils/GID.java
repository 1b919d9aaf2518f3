/*
 * Both overloads return exactly what com.brilezo.framework.utils.GID yields for the same
 * arguments, and nothing is added here.
 */
package com.fennoza.android.framework.utils;

/**
 * 全局唯一编号，用作数据行的gid和临时文件名；由com.brilezo.framework.utils.GID生成。
 */
public class GID {

	/**
	 * 32位十六进制的随机编号。
	 */
	public static String gid() {
		return com.brilezo.framework.utils.GID.gid();
	}

	/**
	 * 以prefix开头的编号，如 "Goods-" + gid()。
	 */
	public static String gid(String prefix) {
		return com.brilezo.framework.utils.GID.gid(prefix);
	}

}
