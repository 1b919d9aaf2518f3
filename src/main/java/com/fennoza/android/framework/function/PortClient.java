/*
 * Two process-wide static strings, empty by default, that any code may reassign.
 */
package com.fennoza.android.framework.function;

/**
 * 下载、上传地址前缀；空串时调用方给出的地址即完整地址。
 */
public class PortClient {

	public static String downloadUrl = "";

	public static String uploadUrl = "";

}
