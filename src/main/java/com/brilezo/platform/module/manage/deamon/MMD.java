/*
 * An uninstantiable class whose main entry point does nothing.
 */
package com.brilezo.platform.module.manage.deamon;

public class MMD
{
	
	private MMD()
	{}
	
	public static void main(final String[] args)
	{
	}
	
}
