/*
 * Generates identifiers from a random UUID with its hyphens removed, optionally prefixed by caller
 * text joined with '-'.
 */
package com.brilezo.framework.utils;

import java.util.UUID;

/**
 * 全局唯一标识：只含字母、数字和 '-'，可用于文件名和 URL
 */
public class GID {

	private GID() {
	}

	/**
	 * 32 位小写十六进制串
	 */
	public static String gid() {
		// A UUID string has 36 characters including four hyphens, so 32 remain.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * tag-gid()
	 */
	public static String gid(String tag) {
		return tag + '-' + gid();
	}

	/**
	 * kind tag-owner-gid()
	 */
	public static String gid(char kind, String tag, String owner) {
		// E.g. kind 'u', tag "img" and owner "o1" give "uimg-o1-" followed by 32 hex digits.
		return kind + tag + '-' + owner + '-' + gid();
	}
}
