/*
 * Downstream pack of type QUERY_STATUS_PACK (3), sharing its code with QueryStatusUpPack; it adds
 * no fields, so its content is whatever code, message and GASException ReturnPack receives.
 */
package com.brilezo.framework.pack.snsquery;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.pack.ReturnPack;

public class QueryStatusDownPack extends ReturnPack implements IStatusQueryDownPack{
	private static final long	serialVersionUID	= 1l;
	
	public QueryStatusDownPack() {
		super();
	}

	/**
	 * Every overload forwards unchanged to ReturnPack; each variant without seq has a twin that
	 * takes the pack's own seq as its first argument.
	 */
	public QueryStatusDownPack(long seq) {
		super(seq);
	}

	public QueryStatusDownPack(int code) {
		super(code);
	}

	public QueryStatusDownPack(long seq, int code) {
		super(seq, code);
	}

	public QueryStatusDownPack(String message) {
		super(message);
	}

	public QueryStatusDownPack(long seq, String message) {
		super(seq, message);
	}

	public QueryStatusDownPack(int code, String message) {
		super(code, message);
	}

	public QueryStatusDownPack(long seq, int code, String message) {
		super(seq, code, message);
	}

	public QueryStatusDownPack(int code, String message, GASException e) {
		super(code, message, e);
	}

	public QueryStatusDownPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}

	public QueryStatusDownPack(int code, GASException e) {
		super(code, e);
	}

	public QueryStatusDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}

	@Override
	public int getType() {
		return QUERY_STATUS_PACK;
	}

	@Override
	public boolean verify() {
		// Nothing to validate, so this is always true.
		return true;
	}

	public static void main(String[] args) {
	}
	
}
