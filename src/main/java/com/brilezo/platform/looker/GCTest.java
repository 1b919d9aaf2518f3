/*
 * Prints a line when the garbage collector finalizes an instance.
 */
package com.brilezo.platform.looker;

public class GCTest {
	public GCTest(){}
	@Override
	protected void finalize() throws Throwable{
		System.out.println("GCTest.finalize()");
	}
}
