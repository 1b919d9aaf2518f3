/*
 * Subtype of ManageClientException that ManageClient.connect throws when the JMX connector is not
 * ready within its join wait. It holds no state, and its eight constructors pass code, message and
 * cause combinations to the parent unchanged.
 */
package com.brilezo.platform.module.manage.client;

public class ConnectServerTimeoutException extends ManageClientException
{
	private static final long serialVersionUID = 1L;

	public ConnectServerTimeoutException()
	{
		super();
	}

	public ConnectServerTimeoutException(int code)
	{
		super(code);
	}

	public ConnectServerTimeoutException(String message)
	{
		super(message);
	}

	public ConnectServerTimeoutException(Throwable cause)
	{
		super(cause);
	}

	public ConnectServerTimeoutException(int code, String message)
	{
		super(code, message);
	}

	public ConnectServerTimeoutException(int code, Throwable cause)
	{
		super(code, cause);
	}

	public ConnectServerTimeoutException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ConnectServerTimeoutException(int code, String message, Throwable cause)
	{
		super(code, message, cause);
	}
	
	public static void main(String args[])
	{
		
	}
}
