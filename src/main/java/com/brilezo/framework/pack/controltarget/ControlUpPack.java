/*
 * Upstream request that wraps one ICommand and reports CONTROL_PACK as its type. The command can
 * be given at construction or set later, and verify returns true only once a command is present.
 */
package com.brilezo.framework.pack.controltarget;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.ICommand;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.Pack;

/**
 * 
 * 指令控制包
 * 
 */
public class ControlUpPack extends Pack implements ITargetControlUpPack {
	private static final long serialVersionUID = 1L;
	private ICommand command;

	public ControlUpPack() {
		super(SEQ.incrementAndGet());
	}

	public ControlUpPack(long seq) {
		super(seq);
	}

	public ControlUpPack(ICommand command) {
		super(SEQ.incrementAndGet());

		this.command = command;
	}

	public ControlUpPack(long seq, ICommand command) {
		super(seq);

		this.command = command;
	}

	@Override
	public int getType() {
		return ITargetControlUpPack.CONTROL_PACK;
	}

	@Override
	public boolean verify() {
		return this.command != null;
	}

	public ICommand getCommand() {
		return command;
	}

	public void setCommand(ICommand command) {
		this.command = command;
	}

	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public boolean isRandom() {
		return true;
	}

	public static void main(String[] args) {
	}
}
