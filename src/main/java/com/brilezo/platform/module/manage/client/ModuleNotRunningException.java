/*
 * Subtype of ManageClientException that ManageClient.connect throws when connecting fails with
 * java.net.ConnectException. Like its parent, it holds no state and forwards each of its eight
 * constructor forms unchanged.
 */
package com.brilezo.platform.module.manage.client;

public class ModuleNotRunningException extends ManageClientException
{
	private static final long serialVersionUID = 1L;

	public ModuleNotRunningException()
	{
		super();
	}

	public ModuleNotRunningException(int code)
	{
		super(code);
	}

	public ModuleNotRunningException(String message)
	{
		super(message);
	}

	public ModuleNotRunningException(Throwable cause)
	{
		super(cause);
	}

	public ModuleNotRunningException(int code, String message)
	{
		super(code, message);
	}

	public ModuleNotRunningException(int code, Throwable cause)
	{
		super(code, cause);
	}

	public ModuleNotRunningException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ModuleNotRunningException(int code, String message, Throwable cause)
	{
		super(code, message, cause);
	}
	
	public static void main(String args[])
	{
		
	}
}
