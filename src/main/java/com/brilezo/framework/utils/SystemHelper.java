/*
 * Classifies the host OS once at class load from os.name, and looks up named values in the
 * environment, then in JVM system properties.
 */
package com.brilezo.framework.utils;

/**
 * 操作系统信息
 */
public class SystemHelper {

	/**
	 * An absent property yields an empty name, so isWindows is false and isUnix true.
	 */
	private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase();

	public static final boolean isWindows = OS_NAME.startsWith("windows");

	public static final boolean isUnix = !isWindows;

	private SystemHelper() {
	}

	/**
	 * 取系统变量：先环境变量，再同名 JVM 系统属性；"pid" 为本进程号
	 */
	public static String getSystemEnv(String name) {
		// Checked first, so an environment variable named pid is never read.
		if ("pid".equals(name)) return String.valueOf(ProcessHandle.current().pid());
		String value = System.getenv(name);
		// Null when neither the environment nor system properties hold the name.
		return value != null ? value : System.getProperty(name);
	}
}
