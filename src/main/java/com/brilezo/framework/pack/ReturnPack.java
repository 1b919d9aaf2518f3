/*
 * Reply pack carrying a result code, a message and an optional GASException, each set by a
 * constructor or a setter. Constructors that take a seq pass it to Pack(long) so the reply can
 * bear its request's number. The other constructors implicitly run Pack(), which takes the next
 * shared SEQ value. Success is judged by the code alone, and getReturnType reports NO_RETURN in
 * place of Pack's NEED_RETURN.
 */
package com.brilezo.framework.pack;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.e.GASException;
import com.brilezo.framework.json.JSONObject;

public class ReturnPack extends Pack implements IReturnPack {

	/**
	 * Serial number
	 */
	private static final long serialVersionUID = 1L;

	private int code;
	private String message;
	private GASException e;

	public ReturnPack() {
	}

	public ReturnPack(long seq) {
		super(seq);
	}

	public ReturnPack(int code) {
		this.code = code;
	}

	public ReturnPack(long seq, int code) {
		super(seq);
		this.code = code;
	}

	public ReturnPack(String message) {
		this.message = message;
	}

	public ReturnPack(long seq, String message) {
		super(seq);
		this.message = message;
	}

	public ReturnPack(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public ReturnPack(long seq, int code, String message) {
		super(seq);
		this.code = code;
		this.message = message;
	}
	
	public ReturnPack(int code, String message,GASException e) {
		this.code = code;
		this.message = message;
		this.e = e;
	}

	public ReturnPack(long seq, int code,String message, GASException e) {
		super(seq);
		this.code = code;
		this.message = message;
		this.e = e;
	}
	
	public ReturnPack(int code, GASException e) {
		this.code = code;
		this.e = e;
	}

	public ReturnPack(long seq, int code, GASException e) {
		super(seq);
		this.code = code;
		this.e = e;
	}

	/**
	 * Delegates to Pack, which returns null, so a ReturnPack has no byte form at this level.
	 */
	@Override
	public byte[] bytes() {
		return super.bytes();
	}

	/**
	 * Delegates to Pack, which returns false without reading src.
	 */
	@Override
	public boolean parse(byte[] src,int offset, int len) throws BytableObjectParseException {
		return super.parse(src,offset, len);
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public GASException getE() {
		return e;
	}

	@Override
	public String getMessage() {
		return message;
	}

	/**
	 * Code 0, the default, and any positive code count as success, while code -1 gives false; the
	 * message and e fields are not consulted.
	 */
	@Override
	public boolean isSuccess() {
		return this.code >= 0;
	}

	@Override
	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public void setE(GASException e) {
		this.e = e;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this,true).toString() : super.toString();
	}
	
	@Override
	public int getReturnType() {
		return IPack.NO_RETURN;
	}

	/**
	 * Returns false whatever setRandom was given: setRandom still stores its value in Pack's
	 * field, but this getter ignores that field.
	 */
	@Override
	public boolean isRandom() {
		return false;
	}
	
	public static void main(String[] args) {

	}
}
