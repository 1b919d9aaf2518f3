/*
 * Holds only an empty main method.
 */
package com.brilezo.framework.utils;

public class ExMD5 {

    public static void main(String[] args) {

    }
}
