/*
 * Class with only an empty main method and no other members.
 */
package com.brilezo.framework.utils;

public class SeqSeed {

	public static void main(String[] args) {


	}

}
