/*
 * Represents the reply to a terminal setup command, tagged GCR.TST. Besides the parent's reply
 * fields it keeps st, a lazily created map of named setting values. putSt fills that map and
 * takeSt reads it back, mirroring put and get on TmlSetupCmd. Constructors only forward to
 * CommandResponse. toString switches to a JSON dump under Framework.Debug, and toLogString prints
 * a fixed key=value line that includes st.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.Base64Codec;
import com.brilezo.framework.utils.StringUtils;

/**
 * 终端设置指令的响应类
 */
public final class TmlSetupCmdR extends CommandResponse {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Tag that getTag returns for every instance.
	 */
	public static final String CMDR_TAG = "GCR.TST";
	
	/**
	 * Setting values keyed by name; null until the first valid putSt or a setSt call.
	 */
	protected TObject st;

	/**
	 * Constructor
	 */
	public TmlSetupCmdR() {
	}

	/**
	 * Constructor
	 * @param seq
	 */
	public TmlSetupCmdR(long seq) {
		super(seq);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param target
	 */
	public TmlSetupCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param target
	 * @param commander
	 */
	public TmlSetupCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 */
	public TmlSetupCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 * @param message
	 */
	public TmlSetupCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param target
	 * @param commander
	 * @param result
	 */
	public TmlSetupCmdR(long seq, ITarget target, ICommander commander, TObject result) {
		super(seq, target, commander, result);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param isSuccess
	 */
	public TmlSetupCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param isSuccess
	 * @param message
	 */
	public TmlSetupCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}


	@Override
	public String getTag() {
		return CMDR_TAG;
	}
	
	/**
	 * @param stName 参数项的名称
	 * @param st 参数项的值
	 * @return 同名参数项原先的值
	 */
	public TObject putSt(String stName, TObject st) {
		TObject r = null;
		// A blank name or a null value leaves st untouched and returns null; otherwise the map is
		// created if needed and the value TObject.put returns for that name is handed back.
		if (StringUtils.notNullOrBlank(stName) && st != null) {
			if (this.st==null) {
				this.st = new TObject();
			}
			r = this.st.put(stName, st);
		}
		return r;
	}
	
	/**
	 * Returns the value stored under stName, or null when the name is blank, nothing has been
	 * stored, or st holds a non-map value set through setSt.
	 */
	public TObject takeSt(String stName) {
		TObject r = null;
		if (StringUtils.notNullOrBlank(stName) && st != null && st.isMap()) {
			r = this.st.get(stName);
		}
		return r;
	}
	

	/**
	 * @return the st
	 */
	public TObject getSt() {
		return st;
	}

	/**
	 * @param st the st to set
	 */
	public void setSt(TObject st) {
		this.st = st;
	}
	
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		// name is read from the inherited field, so it shows whatever the parent holds for this
		// reply.
		sb.append(TmlSetupCmdR.class.getSimpleName()).append('@').append(hashCode());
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
		sb.append("result").append('=').append(TCompress.stringValue(result, null)).append(',').append(' ');
		// st is printed after result, and both go through TCompress.stringValue with a null second
		// argument.
		sb.append("st").append('=').append(TCompress.stringValue(st, null)).append(',').append(' ');
		sb.append("isTrace").append('=').append(isTrace).append(',').append(' ');
		// No trailing separator here, so the line ends on the isTransparent value.
		sb.append("isTransparent").append('=').append(isTransparent);
		return sb.toString();
	}

	public static void main(String[] args) {
		// Prints a fixed Base64 text after decoding it with Base64Codec.
		System.out.println("TmlSetupCmdR.main():"+Base64Codec.decode("5omn6KGM5o6l5Y+j5Y+R55Sf5pyq5o2V6I635byC5bi477yM5a+86Ie05o6l5Y+j5Yqf6IO95byC5bi46YCA5Ye6"));
	}

}
