/*
 * Exception type for the manage center that adds no state of its own. Each of its eight
 * constructors passes its mix of numeric code, message and cause straight to GASException, so
 * callers can use any combination.
 */
package com.brilezo.platform.module.manage.center;

import com.brilezo.framework.e.GASException;

public class ModuleManageCenterException extends GASException
{
	private static final long serialVersionUID = 1L;

	public ModuleManageCenterException()
	{
		super();
	}

	public ModuleManageCenterException(int code)
	{
		super(code);
	}

	public ModuleManageCenterException(String message)
	{
		super(message);
	}

	public ModuleManageCenterException(Throwable cause)
	{
		super(cause);
	}

	public ModuleManageCenterException(int code, String message)
	{
		super(code, message);
	}

	public ModuleManageCenterException(int code, Throwable cause)
	{
		super(code, cause);
	}

	public ModuleManageCenterException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ModuleManageCenterException(int code, String message, Throwable cause)
	{
		super(code, message, cause);
	}
	
	public static void main(String args[])
	{
		
	}
}
