/*
 * Downstream reply to an add-subscriber request that reports ADD_SUBSCRIBE_PACK and carries
 * nothing beyond ReturnPack's state. It can only be built with or without an explicit seq, and
 * verify accepts every instance.
 */
package com.brilezo.framework.pack.infosubscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.ReturnPack;

/**
 * 
 * 添加订阅者下行包类
 * 
 */
public class AddSubscribeDownPack extends ReturnPack implements
		IInfoSubscribeDownPack {
	private static final long serialVersionUID = 1L;

	public AddSubscribeDownPack() {
		super(SEQ.incrementAndGet());
	}

	public AddSubscribeDownPack(long seq) {
		super(seq);
	}

	@Override
	public int getType() {
		return IInfoSubscribeDownPack.ADD_SUBSCRIBE_PACK;
	}

	@Override
	public boolean verify() {
		return true;
	}

	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {
	}
}
