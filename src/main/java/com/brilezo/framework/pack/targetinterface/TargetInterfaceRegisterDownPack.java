/*
 * Answers a target interface's registration request, reusing ReturnPack's code, message and
 * GASException fields and tagging itself REGISTER_RETURN_PACK. Every constructor passes its
 * arguments straight through to the matching ReturnPack constructor. None of them draws from SEQ,
 * so the seq is set only when the caller passes one.
 */
package com.brilezo.framework.pack.targetinterface;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.pack.ReturnPack;

/**
 * <b>文件：</b>TargetInterfaceRegisterDownPack.java<br>
 * <b>功能描述：</b> 目标接口注册的下行返回包
 */
public class TargetInterfaceRegisterDownPack extends ReturnPack implements	ITargetInterfaceDownPack {
	private static final long serialVersionUID = 1L;
	/**
	 * Relies on ReturnPack's no-argument constructor for all defaults.
	 */
	public TargetInterfaceRegisterDownPack(){
	}
	public TargetInterfaceRegisterDownPack(long seq) {
		super(seq);
	}
	public TargetInterfaceRegisterDownPack(int code) {
		super(code);
	}
	public TargetInterfaceRegisterDownPack(long seq, int code) {
		super(seq, code);
	}
	public TargetInterfaceRegisterDownPack(String message) {
		super(message);
	}
	public TargetInterfaceRegisterDownPack(long seq, String message) {
		super(seq, message);
	}
	public TargetInterfaceRegisterDownPack(int code, String message) {
		super(code, message);
	}
	public TargetInterfaceRegisterDownPack(long seq, int code, String message) {
		super(seq, code, message);
	}
	public TargetInterfaceRegisterDownPack(int code, String message,
			GASException e) {
		super(code, message, e);
	}
	public TargetInterfaceRegisterDownPack(long seq, int code, String message,
			GASException e) {
		super(seq, code, message, e);
	}
	public TargetInterfaceRegisterDownPack(int code, GASException e) {
		super(code, e);
	}
	public TargetInterfaceRegisterDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}
	@Override
	public int getType() {
		return REGISTER_RETURN_PACK;
	}
	@Override
	public boolean verify() {
		// Always passes, since this pack has no fields of its own to check. Any failure is carried
		// in the inherited ReturnPack fields instead.
		return true;
	}
	public static void main(String[] args) {
	}

}
