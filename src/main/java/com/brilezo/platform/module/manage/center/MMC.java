/*
 * Non-instantiable class: the private constructor blocks instances, and main does nothing.
 */
package com.brilezo.platform.module.manage.center;

public class MMC
{
	private MMC(){}
	
	public static void main(String args[])
	{
	}
}
