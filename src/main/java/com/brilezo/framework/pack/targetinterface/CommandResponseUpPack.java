/*
 * Returns the outcome of an executed command from a target interface to the gateway. It pairs
 * ReturnPack's code, message and GASException with an optional ICommandResponse. The constructors
 * come in pairs: for each ReturnPack constructor shape there is a twin that also takes the
 * response as its first argument and stores it after the super call. None of the constructors
 * draws a seq from SEQ, so the seq is set only when it is passed in. verify ties the two parts
 * together and requires a response only for a successful pack.
 */
package com.brilezo.framework.pack.targetinterface;

import com.brilezo.framework.command.ICommandResponse;
import com.brilezo.framework.e.GASException;
import com.brilezo.framework.pack.ReturnPack;

/**
 * <b>文件：</b>CommandResponseUpPack.java<br>
 * <b>功能描述：</b> 属性:被服务器接受，并执行的命令返回的包
 */
public class CommandResponseUpPack extends ReturnPack implements	ITargetInterfaceUpPack {
	private static final long serialVersionUID = 1L;
	/**
	 * Null unless given through a constructor or setCommandResponse. A failed pack may leave it
	 * null and still pass verify.
	 */
	private ICommandResponse commandResponse;
	/**
	 * Leaves code, message and response at whatever ReturnPack's no-argument constructor and the
	 * field defaults give.
	 */
	public CommandResponseUpPack(){
	}
	public CommandResponseUpPack(ICommandResponse commandResponse){
		this.commandResponse = commandResponse;
	}
	public CommandResponseUpPack(int code, GASException e) {
		super(code, e);
	}
	/**
	 * Variants that take a response assign the field only after super returns, so the base
	 * constructor never sees it.
	 */
	public CommandResponseUpPack(ICommandResponse commandResponse,int code, GASException e) {
		super(code, e);
		this.commandResponse = commandResponse;
	}
	public CommandResponseUpPack(int code, String message, GASException e) {
		super(code, message, e);
	}
	public CommandResponseUpPack(ICommandResponse commandResponse,int code, String message, GASException e) {
		super(code, message, e);
		this.commandResponse = commandResponse;
	}
	public CommandResponseUpPack(int code, String message) {
		super(code, message);
	}
	public CommandResponseUpPack(ICommandResponse commandResponse,int code, String message) {
		super(code, message);
		this.commandResponse = commandResponse;
	}
	public CommandResponseUpPack(int code) {
		super(code);
	}
	public CommandResponseUpPack(ICommandResponse commandResponse,int code) {
		super(code);
		this.commandResponse = commandResponse;
	}
	public CommandResponseUpPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}
	public CommandResponseUpPack(ICommandResponse commandResponse,long seq, int code, GASException e) {
		super(seq, code, e);
		this.commandResponse = commandResponse;
	}
	public CommandResponseUpPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}
	public CommandResponseUpPack(ICommandResponse commandResponse,long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
		this.commandResponse = commandResponse;
	}
	public CommandResponseUpPack(long seq, int code, String message) {
		super(seq, code, message);
	}
	public CommandResponseUpPack(ICommandResponse commandResponse,long seq, int code, String message) {
		super(seq, code, message);
		this.commandResponse = commandResponse;
	}
	public CommandResponseUpPack(long seq, int code) {
		super(seq, code);
	}
	public CommandResponseUpPack(ICommandResponse commandResponse,long seq, int code) {
		super(seq, code);
		this.commandResponse = commandResponse;
	}
	public CommandResponseUpPack(long seq, String message) {
		super(seq, message);
	}
	public CommandResponseUpPack(ICommandResponse commandResponse,long seq, String message) {
		super(seq, message);
		this.commandResponse = commandResponse;
	}
	public CommandResponseUpPack(long seq) {
		super(seq);
	}
	public CommandResponseUpPack(ICommandResponse commandResponse,long seq) {
		super(seq);
		this.commandResponse = commandResponse;
	}
	public CommandResponseUpPack(String message) {
		super(message);
	}
	public CommandResponseUpPack(ICommandResponse commandResponse,String message) {
		super(message);
		this.commandResponse = commandResponse;
	}
	@Override
	public int getType() {
		return COMMAND_RESPONSE_PACK;
	}
	@Override
	public boolean verify() {
		// When isSuccess is false the check stops at true, so the response is examined only for a
		// successful pack. For example, new CommandResponseUpPack(code) with no response passes
		// only if isSuccess returns false for that code. A successful pack with a null response is
		// rejected.
		return !isSuccess() || commandResponse != null;
	}
	public ICommandResponse getCommandResponse() {
		return commandResponse;
	}
	public void setCommandResponse(ICommandResponse commandResponse) {
		this.commandResponse = commandResponse;
	}
	public static void main(String[] args) {
	}
}
