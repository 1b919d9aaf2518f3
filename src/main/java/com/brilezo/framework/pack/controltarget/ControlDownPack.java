/*
 * Carries the downstream reply to a control request: it inherits the result code, message and
 * GASException slots from ReturnPack, adds the ICommandResponse produced for the command, and
 * reports CONTROL_PACK as its type. Constructors come in pairs, one taking an explicit seq and one
 * drawing a new value from SEQ.incrementAndGet().
 */
package com.brilezo.framework.pack.controltarget;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.ICommandResponse;
import com.brilezo.framework.e.GASException;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.ReturnPack;

/**
 * 
 * 指令下行包
 * 
 */
public class ControlDownPack extends ReturnPack implements
		ITargetControlDownPack {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setCommandResponse is called, because no constructor sets it.
	 */
	private ICommandResponse commandResponse;

	/**
	 * Each overload without a seq takes a fresh value from SEQ.incrementAndGet(), so every such
	 * call advances that shared counter; the seq overloads set the number directly.
	 */
	public ControlDownPack() {
		super(SEQ.incrementAndGet());
	}

	public ControlDownPack(long seq) {
		super(seq);
	}

	public ControlDownPack(int code) {
		super(SEQ.incrementAndGet(), code);
	}

	public ControlDownPack(long seq, int code) {
		super(seq, code);
	}

	public ControlDownPack(String message) {
		super(SEQ.incrementAndGet(), message);
	}

	public ControlDownPack(long seq, String message) {
		super(seq, message);
	}

	public ControlDownPack(int code, String message) {
		super(SEQ.incrementAndGet(), code, message);
	}

	public ControlDownPack(long seq, int code, String message) {
		super(seq, code, message);
	}

	public ControlDownPack(int code, String message, GASException e) {
		super(SEQ.incrementAndGet(), code, message, e);
	}

	public ControlDownPack(long seq, int code, String message, GASException e) {
		super(seq, code, message, e);
	}

	public ControlDownPack(int code, GASException e) {
		super(SEQ.incrementAndGet(), code, e);
	}

	public ControlDownPack(long seq, int code, GASException e) {
		super(seq, code, e);
	}

	@Override
	public int getType() {
		return ITargetControlDownPack.CONTROL_PACK;
	}

	public ICommandResponse getCommandResponse() {
		return commandResponse;
	}

	public void setCommandResponse(ICommandResponse commandResponse) {
		this.commandResponse = commandResponse;
	}

	@Override
	public String toString() {
		// When Framework.Debug is on, prints the whole pack as JSON through JSONObject; otherwise
		// it falls back to the superclass text.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {

	}
}
