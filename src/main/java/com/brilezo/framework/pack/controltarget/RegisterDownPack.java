/*
 * Downstream reply to a register request, reporting REGISTER_PACK; it adds a commanderId to the
 * code, message and exception carried by ReturnPack. Each constructor overload comes with and
 * without an explicit seq, and the versions without one draw from SEQ.incrementAndGet().
 */
package com.brilezo.framework.pack.controltarget;

import com.brilezo.framework.Framework;
import com.brilezo.framework.e.GASException;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.ReturnPack;

/**
 * 
 * 注册下行包
 * 
 */
public class RegisterDownPack extends ReturnPack implements
		ITargetControlDownPack {
	private static final long serialVersionUID = 1L;
	/**
	 * No constructor sets this field; it is filled only through setCommanderId.
	 */
	private String commanderId;

	public RegisterDownPack() {
		super(SEQ.incrementAndGet());
	}

	public RegisterDownPack(long seq) {
		super(seq);
	}

	public RegisterDownPack(int code) {
		super(SEQ.incrementAndGet(), code);
	}

	public RegisterDownPack(long seq, int code) {
		super(seq, code);
	}

	public RegisterDownPack(String message) {
		super(SEQ.incrementAndGet(), message);
	}

	public RegisterDownPack(long seq, String message) {
		super(seq, message);
	}

	public RegisterDownPack(int code, String message) {
		super(SEQ.incrementAndGet(), code, message);
	}

	public RegisterDownPack(long seq, int code, String message) {
		super(seq, code, message);
	}

	public RegisterDownPack(int code, String message, GASException e) {
		super(SEQ.incrementAndGet(), code, message, e);
	}

	public RegisterDownPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}

	public RegisterDownPack(int code, GASException e) {
		super(SEQ.incrementAndGet(), code, e);
	}

	public RegisterDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}

	@Override
	public int getType() {
		return ITargetControlDownPack.REGISTER_PACK;
	}

	public String getCommanderId() {
		return commanderId;
	}

	/**
	 * Stores the argument as commanderId, whatever the parameter is called. No blank check is made
	 * here, unlike verify on the upstream register pack.
	 */
	public void setCommanderId(String customerId) {
		this.commanderId = customerId;
	}

	@Override
	public String toString() {
		// Gives a JSON dump of the fields when Framework.Debug is set, and the superclass text
		// otherwise.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {
	}
}
