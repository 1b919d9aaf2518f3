/*
 * One shared Random, created when the class loads, for any caller to draw values from.
 */
package com.brilezo.framework.utils;

import java.util.Random;

public class RandomSeed {
	
	public static final Random Seed = new Random();
	
	private RandomSeed(){}

	public static void main(String[] args) {


	}

}
