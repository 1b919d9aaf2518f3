package com.brilezo.framework;

/**
 * parse works on the slice of src given by offset and len. It reports failure by returning false
 * or by throwing BytableObjectParseException.
 */
public interface IBytable {
	/**
	 * 获取对象字节数组
	 * @return
	 */
	public abstract byte[] bytes();
	
	/**
	 * 解析对象
	 * @param src
	 * @param offset
	 * @param len
	 * @return 是否解析成功
	 * @throws BytableObjectParseException
	 */
	public abstract boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException;
}
