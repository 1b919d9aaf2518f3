/*
 * Carries one ICommand from the gateway to a registered target interface, tagged COMMAND_PACK.
 * verify accepts the pack only when a command is set.
 */
package com.brilezo.framework.pack.targetinterface;

import com.brilezo.framework.command.ICommand;
import com.brilezo.framework.pack.Pack;

/**
 * <b>文件：</b>CommandDownPack.java<br>
 * <b>功能描述：</b> 网关服务器向注册的目标接口发送的命令包
 */
public class CommandDownPack extends Pack implements	ITargetInterfaceDownPack {
	private static final long serialVersionUID = 1L;
	private ICommand command;
	/**
	 * Unlike the store packs, the constructors without a seq call Pack's no-argument constructor
	 * rather than drawing from SEQ.
	 */
	public CommandDownPack(){
	}
	public CommandDownPack(ICommand command){
		this.command = command;
	}
	public CommandDownPack(long seq){
		super(seq);
	}
	public CommandDownPack(long seq,ICommand command){
		super(seq);
		this.command = command;
	}
	@Override
	public int getType() {
		return COMMAND_PACK;
	}
	@Override
	public boolean verify() {
		return command != null;
	}
	public ICommand getCommand() {
		return command;
	}
	public void setCommand(ICommand command) {
		this.command = command;
	}
	public static void main(String[] args) {
	}
}
