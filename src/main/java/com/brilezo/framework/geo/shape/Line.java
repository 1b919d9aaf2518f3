/*
 * A Shape subclass for a line that adds no members of its own beyond a fixed serialVersionUID.
 */
package com.brilezo.framework.geo.shape;

/**
 * 线
 */
public class Line extends Shape {

	private static final long serialVersionUID = 1L;
}
