/*
 * Abstract ILogger base that only adds an empty main.
 */
package com.brilezo.platform.logoo;

/**
 * log4j日志记录器桥接器
 */
public abstract class Logger implements ILogger {
	public static void main(String[] args) {
	}
}
