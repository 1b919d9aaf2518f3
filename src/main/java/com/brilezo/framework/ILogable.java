/*
 * Contract for objects that render themselves as a single log line.
 */
package com.brilezo.framework;

public interface ILogable {
	public abstract String toLogString();
}
