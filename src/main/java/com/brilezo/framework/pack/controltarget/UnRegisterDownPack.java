/*
 * Downstream reply to an unregister request, reporting UNREGISTER_PACK. It has the same ReturnPack
 * code, message and exception slots, plus a commanderId that only setCommanderId fills. Overloads
 * without a seq draw a new value from SEQ.incrementAndGet(); the others use the seq given.
 */
package com.brilezo.framework.pack.controltarget;

import com.brilezo.framework.Framework;
import com.brilezo.framework.e.GASException;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.ReturnPack;

/**
 * 
 * 解除注册下行包
 * 
 */
public class UnRegisterDownPack extends ReturnPack implements
		ITargetControlDownPack {
	private static final long serialVersionUID = 1L;
	private String commanderId;

	public UnRegisterDownPack() {
		super(SEQ.incrementAndGet());
	}

	public UnRegisterDownPack(long seq) {
		super(seq);
	}

	public UnRegisterDownPack(int code) {
		super(SEQ.incrementAndGet(), code);
	}

	public UnRegisterDownPack(long seq, int code) {
		super(seq, code);
	}

	public UnRegisterDownPack(String message) {
		super(SEQ.incrementAndGet(), message);
	}

	public UnRegisterDownPack(long seq, String message) {
		super(seq, message);
	}

	public UnRegisterDownPack(int code, String message) {
		super(SEQ.incrementAndGet(), code, message);
	}

	public UnRegisterDownPack(long seq, int code, String message) {
		super(seq, code, message);
	}

	public UnRegisterDownPack(int code, String message, GASException e) {
		super(SEQ.incrementAndGet(), code, message, e);
	}

	public UnRegisterDownPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}

	public UnRegisterDownPack(int code, GASException e) {
		super(SEQ.incrementAndGet(), code, e);
	}

	public UnRegisterDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}

	/**
	 * Fixed at UNREGISTER_PACK (2) for every instance, whatever its contents.
	 */
	@Override
	public int getType() {
		return ITargetControlDownPack.UNREGISTER_PACK;
	}

	public String getCommanderId() {
		return commanderId;
	}

	/**
	 * Writes commanderId whatever the parameter is called; null and blank values are stored as
	 * given.
	 */
	public void setCommanderId(String customerId) {
		this.commanderId = customerId;
	}

	@Override
	public String toString() {
		// With Framework.Debug set, prints every field as JSON; otherwise it uses the superclass
		// form.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {
	}
}
