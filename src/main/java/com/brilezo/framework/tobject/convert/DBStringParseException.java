/*
 * The exception TCompress throws while reading its compact string form, for example when a map or
 * list block never closes. Each constructor passes its optional int code, message and cause
 * unchanged to the matching GASException constructor.
 */
package com.brilezo.framework.tobject.convert;

import com.brilezo.framework.e.GASException;

public class DBStringParseException extends GASException{
	private static final long serialVersionUID = 1L;

	public DBStringParseException(){
		super();
	}

	public DBStringParseException(int code){
		super(code);
	}

	public DBStringParseException(String message){
		super(message);
	}

	public DBStringParseException(int code, String message){
		super(code, message);
	}

	public DBStringParseException(Throwable e){
		super(e);
	}

	public DBStringParseException(int code, Throwable e){
		super(code, e);
	}

	public DBStringParseException(String message, Throwable e){
		super(message, e);
	}

	public DBStringParseException(int code, String message, Throwable e){
		super(code, message, e);
	}

	public static void main(String[] args){
	}
}
