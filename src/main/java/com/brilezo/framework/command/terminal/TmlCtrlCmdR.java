/*
 * Represents the reply to a terminal control command, tagged GCR.TC. Every constructor only
 * forwards its arguments to CommandResponse, so the sequence number, target, commander, success
 * flag, message and result live in the parent. This class adds the tag and two text forms: a JSON
 * dump when Framework.Debug is on, and a fixed one-line summary for logs.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

/**
 * 终端控制指令的响应类
 */
public final class TmlCtrlCmdR extends CommandResponse {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fixed tag that getTag returns for every instance; it follows the same GCR. prefix as the
	 * other reply tags in this package, GCR.OTH and GCR.TST.
	 */
	public static final String CMDR_TAG = "GCR.TC";
	
	/**
	 * Constructor
	 */
	public TmlCtrlCmdR() {
		// Leaves every field at the parent's defaults; main uses this form to print a sample log
		// line.
		super();
	}

	/**
	 * Constructor
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 * @param message
	 */
	public TmlCtrlCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 */
	public TmlCtrlCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}
	
	/**
	 * Constructor
	 * @param seq
	 * @param isSuccess
	 * @param message
	 */
	public TmlCtrlCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}
	
	/**
	 * Constructor
	 * @param seq
	 * @param isSuccess
	 */
	public TmlCtrlCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param target
	 * @param commander
	 * @param result
	 */
	public TmlCtrlCmdR(long seq, ITarget target, ICommander commander, TObject result) {
		super(seq, target, commander, result);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param target
	 * @param commander
	 */
	public TmlCtrlCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param target
	 */
	public TmlCtrlCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	/**
	 * Constructor
	 * @param seq
	 */
	public TmlCtrlCmdR(long seq) {
		super(seq);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}
	
	@Override
	public String toString() {
		// With Framework.Debug on, the object is serialized through JSONObject; otherwise the
		// parent's text is used, so the output format depends on a global flag rather than on this
		// instance.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}
	
	@Override
	public String toLogString() {
		// Builds a fixed-order key=value line joined by ", " from the parent's fields; target and
		// commander are null-checked, so a bare reply logs "null" for their ids instead of
		// throwing.
		StringBuilder sb = new StringBuilder();
		sb.append(TmlCtrlCmdR.class.getSimpleName()).append('@').append(hashCode());
		sb.append(':').append(' ');
		sb.append("seq").append('=').append(seq).append(',').append(' ');
		sb.append("name").append('=').append(name).append(',').append(' ');
		sb.append("id").append('=').append(target!=null ? target.getId() : "null").append(',').append(' ');
		sb.append("targetId").append('=').append(target!=null ? target.getTargetId() : "null").append(',').append(' ');
		sb.append("time").append('=').append(time).append(',').append(' ');
		sb.append("commander.Id").append('=').append(commander!=null ? commander.getId() : "null").append(',').append(' ');
		sb.append("commander.commanderId").append('=').append(commander!=null ? commander.getCommanderId() : "null").append(',').append(' ');
		sb.append("isSuccess").append('=').append(isSuccess).append(',').append(' ');
		sb.append("code").append('=').append(code).append(',').append(' ');
		sb.append("message").append('=').append(message).append(',').append(' ');
		sb.append("e").append('=').append(e).append(',').append(' ');
		sb.append("targetTime").append('=').append(targetTime).append(',').append(' ');
		// The result object is rendered through TCompress.stringValue with a null second argument,
		// not through its own toString.
		sb.append("result").append('=').append(TCompress.stringValue(result, null)).append(',').append(' ');
		sb.append("isTrace").append('=').append(isTrace).append(',').append(' ');
		// The last entry has no trailing separator, so the line ends on the isTransparent value.
		sb.append("isTransparent").append('=').append(isTransparent);
		return sb.toString();
	}
	
	public static void main(String[] args) {
		// Prints the log line of a reply built with the no-argument constructor, which shows the
		// layout toLogString produces.
		System.out.println("TmlCtrlCmdR.main()："+(new TmlCtrlCmdR()).toLogString());
	}

}
