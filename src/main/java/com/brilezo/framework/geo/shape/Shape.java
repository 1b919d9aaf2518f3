/*
 * Base shape type implementing IShape, which Point and Polygon extend; it supplies the debug
 * toString, which prints JSON when Framework.Debug is set and Object's default string otherwise.
 */
package com.brilezo.framework.geo.shape;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

public class Shape implements IShape {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		if (Framework.Debug) {
			return new JSONObject(this, true).toString();
		}
		return super.toString();
		
	}

	public static void main(String[] args) {
		
	}

	@Override
	public String toLogString() {
		return null;
	}

	@Override
	public byte[] bytes() {
		return null;
	}

	@Override
	public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
		return false;
	}
	
}
