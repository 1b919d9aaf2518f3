/*
 * Builds an exception reply for the store channel on top of ReturnPack and adds only its own type
 * code. Each constructor either takes a seq from the caller or draws a fresh one from the shared
 * SEQ counter. It then hands the code, message and GASException unchanged to the matching
 * ReturnPack constructor.
 */
package com.brilezo.framework.pack.store;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.pack.ReturnPack;

/**
 * <b>文件：</b>StoreDownPack.java<br>
 * <b>功能描述：</b> 异常返回包类型：点到点交互转网关服务器时异常返回包
 */
public class StoreDownPack extends ReturnPack implements IStoreDownPack{
	private static final long serialVersionUID = 1L;
	public StoreDownPack(){
		// Every constructor without a seq argument calls SEQ.incrementAndGet, so each such pack
		// uses up one number from the shared counter.
		super(SEQ.incrementAndGet());
	}
	public StoreDownPack(long seq) {
		super(seq);
	}
	public StoreDownPack(int code){
		super(SEQ.incrementAndGet(),code);
	}
	public StoreDownPack(long seq,int code) {
		super(seq,code);
	}
	public StoreDownPack(String message){
		super(SEQ.incrementAndGet(),message);
	}
	public StoreDownPack(long seq,String message) {
		super(seq,message);
	}
	public StoreDownPack(int code,String message) {
		super(SEQ.incrementAndGet(),code,message);
	}
	public StoreDownPack(long seq,int code,String message) {
		super(seq,code,message);
	}
	public StoreDownPack(int code, String message, GASException e) {
		super(SEQ.incrementAndGet(),code, message, e);
	}
	public StoreDownPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}
	public StoreDownPack(int code, GASException e) {
		super(SEQ.incrementAndGet(),code, e);
	}
	public StoreDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}
	@Override
	public int getType() {
		// This type code is shared with StoreSupportedClassDownPack's interface, where it means
		// the exception reply rather than the supported-class list.
		return STORE_EXCEPTION_DOWN_PACK;
	}
	public static void main(String[] args) {
	}

}
