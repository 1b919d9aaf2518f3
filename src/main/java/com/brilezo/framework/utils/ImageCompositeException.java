/*
 * Exception type for image compositing that passes each combination of integer code, message and
 * cause to the matching GASException constructor and adds no state of its own.
 */
package com.brilezo.framework.utils;

import com.brilezo.framework.e.GASException;

public class ImageCompositeException extends GASException {

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	public ImageCompositeException() {
		super();
	}
	
	public ImageCompositeException(int code) {
		super(code);
	}
	
	public ImageCompositeException(String message) {
		super(message);
	}
	
	public ImageCompositeException(int code,String message) {
		super(code,message);
	}
	
	public ImageCompositeException(Throwable cause) {
		super(cause);
	}
	
	public ImageCompositeException(int code,Throwable cause) {
		super(code,cause);
	}
	
	public ImageCompositeException(String message,Throwable cause) {
		super(message,cause);
	}
	
	public ImageCompositeException(int code,String message,Throwable cause) {
		super(code,message,cause);
	}

	public static void main(String[] args) {

	}

}
