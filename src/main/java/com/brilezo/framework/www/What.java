/*
 * IWhat implementation with no state: toLogString and bytes return null and parse returns false
 * without reading its input.
 */
package com.brilezo.framework.www;

import com.brilezo.framework.BytableObjectParseException;

/**
 * @Description 描述信息、交易内容的顶层类
 *
 */
public class What implements IWhat {

	private static final long serialVersionUID = 1L;


	@Override
	public String toLogString() {
		return null;
	}

	@Override
	public byte[] bytes() {
		return null;
	}

	@Override
	public boolean parse(byte[] src, int offset, int len)
			throws BytableObjectParseException {
		return false;
	}

	public static void main(String[] args) {

	}

}
