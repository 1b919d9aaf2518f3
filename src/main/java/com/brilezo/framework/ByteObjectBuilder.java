/*
 * Empty builder with only a no-argument constructor and an empty main.
 */
package com.brilezo.framework;

public class ByteObjectBuilder {
	
	public ByteObjectBuilder() {

	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
