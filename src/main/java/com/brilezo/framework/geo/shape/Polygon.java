/*
 * Polygon shape that holds its vertices as a list of Point. The list is kept by reference, so
 * getPointList returns the same object passed to setPointList, and it is null until set.
 */
package com.brilezo.framework.geo.shape;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

import java.util.List;

public class Polygon extends Shape {

	private static final long serialVersionUID = 1L;

	private List<Point> pointList;
	
	public void addPoint() {
		
	}
	
	public Point removePoint(int index) {
		return null;
	}
	
	@Override
	public String toString() {
		if (Framework.Debug) {
			return new JSONObject(this, true).toString();
		}
		return super.toString();
		
	}

	public List<Point> getPointList() {
		return pointList;
	}

	public void setPointList(List<Point> pointList) {
		this.pointList = pointList;
	}
	
	public static void main(String[] args) {
		
	}

}
