/*
 * Upstream register request that names the commander by commanderId and reports REGISTER_PACK.
 * verify passes only when that id is neither null nor blank, so a pack built with a constructor
 * that takes no id needs setCommanderId before verify returns true.
 */
package com.brilezo.framework.pack.controltarget;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.Pack;
import com.brilezo.framework.utils.StringUtils;

/**
 * 
 * 注册上行包
 * 
 */
public class RegisterUpPack extends Pack implements ITargetControlUpPack {
	private static final long serialVersionUID = 1L;
	private String commanderId;

	public RegisterUpPack() {
		super(SEQ.incrementAndGet());
	}

	public RegisterUpPack(String customerId) {
		super(SEQ.incrementAndGet());

		this.commanderId = customerId;
	}

	public RegisterUpPack(long seq) {
		super(seq);
	}

	/**
	 * Takes the explicit seq first and then the id; the unregister pack orders these two arguments
	 * the other way round.
	 */
	public RegisterUpPack(long seq, String customerId) {
		super(seq);

		this.commanderId = customerId;
	}

	@Override
	public int getType() {
		return ITargetControlUpPack.REGISTER_PACK;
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
