/*
 * Holds a rectangle as two Point corners exposed through plain getters and setters, with no
 * derived size or area.
 */
package com.brilezo.framework.geo.shape;

/**
 * 矩形：A 为左上点，D 为右下点
 */
public class Rectangle extends Shape {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setVertexA is called; the setter stores the given reference with no check against
	 * vertexD.
	 */
	private Point vertexA;

	private Point vertexD;

	public Point getVertexA() {
		return vertexA;
	}

	public void setVertexA(Point vertexA) {
		this.vertexA = vertexA;
	}

	public Point getVertexD() {
		return vertexD;
	}

	public void setVertexD(Point vertexD) {
		this.vertexD = vertexD;
	}
}
