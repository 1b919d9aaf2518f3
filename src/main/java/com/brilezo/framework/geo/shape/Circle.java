/*
 * A Shape subclass for a circle that adds no members of its own beyond a fixed serialVersionUID.
 */
package com.brilezo.framework.geo.shape;

/**
 * 圆
 */
public class Circle extends Shape {

	private static final long serialVersionUID = 1L;
}
