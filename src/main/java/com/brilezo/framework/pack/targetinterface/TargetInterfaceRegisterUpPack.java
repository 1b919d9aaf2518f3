/*
 * Asks the gateway to register a target interface under the id it carries, tagged REGISTER. The id
 * may be given at construction or set through setTargetInterfaceId before sending, and verify
 * checks it.
 */
package com.brilezo.framework.pack.targetinterface;

import com.brilezo.framework.pack.Pack;
import com.brilezo.framework.utils.StringUtils;

/**
 * <b>文件：</b>TargetInterfaceRegisterUpPack.java<br>
 * <b>功能描述：</b> 申请注册该接口的包
 */
public class TargetInterfaceRegisterUpPack extends Pack implements	ITargetInterfaceUpPack {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when the pack is built through either constructor that takes no id.
	 */
	private String targetInterfaceId;
	public TargetInterfaceRegisterUpPack(){
	}
	public TargetInterfaceRegisterUpPack(String targetInterfaceId){
		this.targetInterfaceId = targetInterfaceId;
	}
	public TargetInterfaceRegisterUpPack(long seq){
		super(seq);
	}
	public TargetInterfaceRegisterUpPack(long seq,String targetInterfaceId){
		super(seq);
		this.targetInterfaceId = targetInterfaceId;
	}
	@Override
	public int getType() {
		return REGISTER;
	}
	@Override
	public boolean verify() {
		// Passes only when StringUtils.notNullOrBlank accepts the id. Packs built without an id
		// fail until setTargetInterfaceId supplies one.
		return StringUtils.notNullOrBlank(targetInterfaceId);
	}
	public String getTargetInterfaceId() {
		return targetInterfaceId;
	}
	public void setTargetInterfaceId(String targetInterfaceId) {
		this.targetInterfaceId = targetInterfaceId;
	}
	public static void main(String[] args) {
	}

}
