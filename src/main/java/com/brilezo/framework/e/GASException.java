/*
 * Checked exception base that carries an int code besides the usual message and cause. Each
 * constructor pairs the code with the matching Throwable constructor, and the constructors that
 * take no code leave it at 0. It also implements the framework's log-string and byte-serialization
 * interfaces.
 */
package com.brilezo.framework.e;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

/**
 * @ClassName: GASException
 */
public class GASException  extends Exception implements ILogable, IBytable {

	private static final long serialVersionUID = 1L ;
	/**
	 * 异常特码
	 */
	private int code ;

	public GASException() {
	}

	public GASException(int code) {
		this.code = code ;
	}

	public GASException(String message) {
		super(message);
	}

	public GASException(int code, String message) {
		super(message) ;
		this.code = code ;
	}

	public GASException(Throwable cause) {
		super(cause);
	}

	public GASException(int code, Throwable cause) {
		super(cause);
		this.code = code ;
	}

	public GASException(String message, Throwable cause) {
		super(message, cause);
	}

	public GASException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code ;
	}

	/**
	 * Delegates to Throwable.toString, so the code is not shown: new GASException(5, "x") prints
	 * as com.brilezo.framework.e.GASException: x.
	 */
	public String toString() {
		return super.toString() ;
	}
	@Override
	public String toLogString() {
		return null;
	}
	@Override
	public byte[] bytes() {
		return null;
	}
	@Override
	public boolean parse(byte[] src, int offset, int len)
			throws BytableObjectParseException {
		return false;
	}
	public int getCode() {
		return code;
	}
	/**
	 * The code stays mutable after construction, so a caught exception can be re-tagged before it
	 * is rethrown.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	public static void main(String[] args) {

	}
}
