package com.brilezo.framework.pack;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

/**
 * Pack is a default implementation class of IPack.
 */
public class Pack implements IPack {

	/**
	 * Serial number
	 */
	private static final long serialVersionUID = 2L;

	private long seq;
	private boolean isRandom;
	
	/**
	 * Empty pack
	 */
	public Pack() {
		// SEQ is one counter shared by every pack class, and incrementAndGet is atomic. The first
		// pack gets 1, and concurrent constructors never get the same number.
		seq = SEQ.incrementAndGet();
	}

	/**
	 * the pack with seq.
	 * if return value is required and return pack can be wrapped by seq to 
	 * wrap client message
	 * 
	 * @param seq
	 */
	public Pack(long seq) {
		// No number is drawn here; the given seq is kept as is and may repeat another pack's seq.
		this.seq = seq;
	}

	@Override
	public long getSeq() {
		return seq;
	}

	@Override
	public void setSeq(long seq) {
		this.seq = seq;
	}

	@Override
	public int getReturnType() {
		return IPack.NEED_RETURN;
	}

	@Override
	public boolean verify() {
		return true;
	}

	@Override
	public int getType() {
		return IPack.UNKNOWN_PACK;
	}
	
	@Override
	public String toString() {
		// The JSON dump happens only when Framework.Debug is on; otherwise the default Object
		// string is used.
		return Framework.Debug ? new JSONObject(this,true).toString() : super.toString();
	}

	@Override
	public byte[] bytes() {
		// The base pack has no byte form: bytes() gives null and parse() always reports false.
		return null;
	}

	@Override
	public boolean parse(byte[] src, int offset, int len)throws BytableObjectParseException {
		return false;
	}

	@Override
	public boolean isRandom() {
		return this.isRandom;
	}

	@Override
	public void setRandom(boolean isRandom) {
		this.isRandom = isRandom;
	}
	
	
	public static void main(String[] args) {}
}
