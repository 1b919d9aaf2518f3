/*
 * Declares only an empty main method and performs no conversion.
 */
package com.brilezo.framework.tobject.convert;

/**
 * 将TObject对象转换成XML存储格式
 */
public class OLXConvert{
	public static void main(String[] args){
	}
}
