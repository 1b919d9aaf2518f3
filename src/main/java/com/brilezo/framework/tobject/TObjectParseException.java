/*
 * The exception that ITObjectMeta.parse declares, with an optional int code, message and cause.
 * Each constructor passes its arguments unchanged to the matching GASException constructor, and
 * main is empty.
 */
package com.brilezo.framework.tobject;

import com.brilezo.framework.e.GASException;

public class TObjectParseException extends GASException{
	private static final long serialVersionUID = 1L;

	public TObjectParseException(){
		super();
	}

	public TObjectParseException(final int code){
		super(code);
	}

	public TObjectParseException(final String message){
		super(message);
	}

	public TObjectParseException(final int code,final String message){
		super(code, message);
	}

	public TObjectParseException(final Throwable e){
		super(e);
	}

	public TObjectParseException(final int code,final Throwable e){
		super(code, e);
	}

	public TObjectParseException(final String message,final Throwable e){
		super(message, e);
	}

	public TObjectParseException(final int code,final String message,final Throwable e){
		super(code, message, e);
	}

	public static void main(String[] args){
	}
}
