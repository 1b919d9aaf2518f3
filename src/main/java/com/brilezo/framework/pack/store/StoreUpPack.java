/*
 * Wraps one Serializable object to be stored and sends it upstream with type STORE_PACK and no
 * reply expected. verify passes only when an object is attached, and isRandom always reports true.
 */
package com.brilezo.framework.pack.store;

import com.brilezo.framework.pack.Pack;

import java.io.Serializable;

/**
 * <b>文件：</b>StoreUpPack.java<br>
 * <b>功能描述：</b> 点到点交互时通用的Store上行包
 */
public class StoreUpPack extends Pack implements IStoreUpPack{
	private static final long serialVersionUID = 1L;

	/**
	 * 需要被存储的数据
	 */
	private Serializable obj;
	
	public StoreUpPack(){
		super(SEQ.incrementAndGet());
	}
	public StoreUpPack(Serializable obj){
		super(SEQ.incrementAndGet());
		this.obj = obj;
	}
	public StoreUpPack(long seq){
		super(seq);
	}
	public StoreUpPack(long seq,Serializable obj){
		super(seq);
		this.obj = obj;
	}
	@Override
	public int getType() {
		return STORE_PACK;
	}
	@Override
	public boolean verify() {
		// A pack built with a constructor that takes no object fails verification until setObj
		// supplies a non-null value.
		return obj != null;
	}
	public Serializable getObj() {
		return obj;
	}
	public void setObj(Serializable obj) {
		this.obj = obj;
	}
	@Override
	public int getReturnType() {
		return NO_RETURN;
	}
	@Override
	public boolean isRandom() {
		return true;
	}
	public static void main(String[] args) {
	}
}
