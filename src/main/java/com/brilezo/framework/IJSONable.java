/*
 * Contract for objects that render themselves as a JSON string.
 */
package com.brilezo.framework;

public interface IJSONable {
	public String toJSON();
}
