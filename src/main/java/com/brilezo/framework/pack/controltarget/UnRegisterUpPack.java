/*
 * Upstream unregister request carrying a commanderId and reporting UNREGISTER_PACK; verify returns
 * true only when commanderId is neither null nor blank.
 */
package com.brilezo.framework.pack.controltarget;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.Pack;
import com.brilezo.framework.utils.StringUtils;

/**
 * 
 * 解除注册上行包
 * 
 */
public class UnRegisterUpPack extends Pack implements ITargetControlUpPack {
	private static final long serialVersionUID = 1L;
	private String commanderId;

	public UnRegisterUpPack() {
		super(SEQ.incrementAndGet());
	}

	public UnRegisterUpPack(long seq) {
		super(seq);
	}

	public UnRegisterUpPack(String customerId) {
		super(SEQ.incrementAndGet());

		this.commanderId = customerId;
	}

	/**
	 * Takes the id before the seq, the reverse of the register pack's (long, String) constructor,
	 * so a call written in that order finds no matching constructor here.
	 */
	public UnRegisterUpPack(String customerId, long seq) {
		super(seq);

		this.commanderId = customerId;
	}

	@Override
	public int getType() {
		return ITargetControlUpPack.UNREGISTER_PACK;
	}

	@Override
	public boolean verify() {
		return StringUtils.notNullOrBlank(this.commanderId);
	}

	public String getCommanderId() {
		return commanderId;
	}

	public void setCommanderId(String customerId) {
		this.commanderId = customerId;
	}

	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {
	}
}
