/*
 * Static utility that converts shapes to and from their string form: encode picks a branch by the
 * runtime type of the shape, and decode turns text back into an IShape. The private constructor
 * keeps the class from being instantiated.
 */
package com.brilezo.framework.geo.codec;

import com.brilezo.framework.geo.shape.Circle;
import com.brilezo.framework.geo.shape.IShape;
import com.brilezo.framework.geo.shape.Line;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.geo.shape.Polygon;
import com.brilezo.framework.geo.shape.Rectangle;

/**
 * 形状的字符串形式编解码<br>
 * 编码范围支持点，线，圆，长方形，多边形形状<br>
 */
public class SSCodec {
	/**
	 * 构造方法，私有化构造目的在于工具类不可实例化<br>
	 */
	private SSCodec() {}

	/**
	 * 编码方法<br>
	 * @param shape 待编码点，线，圆，长方形，多边形对象<br>
	 * @return 空对象返回空串，其他未知形状返回类名@哈希值
	 */
	public static final String encode(IShape shape) {
		// A null shape gives the empty string rather than null.
		if(shape == null) return "" ;
		// The instanceof checks run in this order, so an object that is an instance of several of
		// the listed types takes the first branch it matches.
		if(shape instanceof Point) {
			return null ;
		} else if(shape instanceof Circle) {
			return null ;
		} else if(shape instanceof Rectangle) {
			return null ;
		} else if(shape instanceof Line) {
			return null ;
		} else if(shape instanceof Polygon) {
			return null ;
		}
		
		// Any other IShape falls back to the class name, '@' and the hash in decimal, unlike
		// Object.toString's hex; a shape of class a.B with hash 42 gives a.B@42.
		return shape.getClass().getName() + "@" + shape.hashCode();
	}
	
	/**
	 * 解析方法<br>
	 * @param text 待解析字符串<br>
	 */
	public static final IShape decode(String text) {
		return null;
	}

	public static void main(String[] args) {
		
	}

}
