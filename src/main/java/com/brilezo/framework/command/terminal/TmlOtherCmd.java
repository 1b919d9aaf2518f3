package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.Command;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;

/**
 * 其他终端指令，标签为GC.OTH。
 */
public class TmlOtherCmd extends Command {

	private static final long serialVersionUID = 1L;
	
	public static final String CMD_TAG = "GC.OTH";

	public TmlOtherCmd() {
		// Only this constructor draws a fresh number from the shared Seq counter. The other
		// constructors keep the seq they are given.
		super(Seq.incrementAndGet());
	}

	/**
	 * @param seq
	 */
	public TmlOtherCmd(long seq) {
		super(seq);
	}

	/**
	 * @param seq
	 * @param name
	 */
	public TmlOtherCmd(long seq, String name) {
		super(seq, name);
	}

	/**
	 * @param seq
	 * @param name
	 * @param target
	 */
	public TmlOtherCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	/**
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 */
	public TmlOtherCmd(long seq, String name, ITarget target, ICommander commander) {
		super(seq, name, target, commander);
	}

	/**
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 * @param param
	 */
	public TmlOtherCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		// This type reports command code 0.
		return 0;
	}

	@Override
	public String getTag() {
		return CMD_TAG;
	}

	@Override
	public String getName() {
		// The name is fixed to the tag, so a name passed to a constructor is never what getName
		// returns.
		return CMD_TAG;
	}
	
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}
	
	public static void main(String[] args) {

	}

}
