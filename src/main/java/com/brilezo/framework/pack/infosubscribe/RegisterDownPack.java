/*
 * Downstream answer to a subscriber registration, reporting REGISTER_PACK (4) and holding only
 * ReturnPack's code, message and exception. Overloads either take a seq or draw one from
 * SEQ.incrementAndGet(), and verify accepts every instance.
 */
package com.brilezo.framework.pack.infosubscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.e.GASException;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.ReturnPack;

/**
 * 
 * 注册信息订阅者服务下行回应包类
 * 
 */
public class RegisterDownPack extends ReturnPack implements
		IInfoSubscribeDownPack {
	private static final long serialVersionUID = 1L;

	public RegisterDownPack() {
		super(SEQ.incrementAndGet());
	}

	public RegisterDownPack(long seq) {
		super(seq);
	}

	/**
	 * Passes only the message to ReturnPack and draws nothing from SEQ, unlike the other overloads
	 * here that lack a seq.
	 */
	public RegisterDownPack(String message) {
		super(message);
	}

	public RegisterDownPack(long seq, String message) {
		super(seq, message);
	}

	public RegisterDownPack(int code) {
		super(SEQ.incrementAndGet(), code);
	}

	public RegisterDownPack(long seq, int code) {
		super(seq, code);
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
		return IInfoSubscribeDownPack.REGISTER_PACK;
	}

	@Override
	public boolean verify() {
		return true;
	}

	@Override
	public String toString() {
		// Gives JSON output when Framework.Debug is set, and the superclass text otherwise.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {
	}
}
