/*
 * Declares only an empty main method, so it converts nothing.
 */
package com.brilezo.framework.tobject.convert;

public class JSONConvert{
	public static void main(String[] args){
	}
}
