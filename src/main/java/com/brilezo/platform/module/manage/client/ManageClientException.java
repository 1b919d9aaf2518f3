/*
 * Base exception for the client package, extending ModuleManageException;
 * ConnectServerTimeoutException and ModuleNotRunningException derive from it. It adds no state,
 * and its eight constructors pass code, message and cause combinations to the parent unchanged.
 */
package com.brilezo.platform.module.manage.client;

import com.brilezo.platform.module.manage.ModuleManageException;

public class ManageClientException extends ModuleManageException
{

	private static final long serialVersionUID = 1L;

	public ManageClientException()
	{
		super();
	}

	public ManageClientException(int code)
	{
		super(code);
	}

	public ManageClientException(String message)
	{
		super(message);
	}

	public ManageClientException(Throwable cause)
	{
		super(cause);
	}

	public ManageClientException(int code, String message)
	{
		super(code, message);
	}

	public ManageClientException(int code, Throwable cause)
	{
		super(code, cause);
	}

	public ManageClientException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ManageClientException(int code, String message, Throwable cause)
	{
		super(code, message, cause);
	}

	public static void main(String args[])
	{
		
	}
}
