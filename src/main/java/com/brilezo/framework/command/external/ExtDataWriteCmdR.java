/*
 * Acknowledges an extended data write. It has no fields of its own, and its constructors forward
 * their arguments unchanged to CommandResponse. It adds only its tag, a debug-dependent toString
 * and a key=value log line built from the inherited response state.
 */
package com.brilezo.framework.command.external;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

/**
 * <pre>
 * 描述：扩展数据写入指令回复<br>
 * </pre>
 */
public final class ExtDataWriteCmdR extends CommandResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * Reply tag returned by getTag; its suffix EDS matches the write command's tag GC.EDS.
	 */
	public static final String CMDR_TAG = "GCR.EDS";

	public ExtDataWriteCmdR() {
		// Unlike the command classes, the no-argument constructor passes no sequence number to the
		// parent.
		super();
	}

	public ExtDataWriteCmdR(long seq) {
		super(seq);
	}

	public ExtDataWriteCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	public ExtDataWriteCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	public ExtDataWriteCmdR(long seq, ITarget target, ICommander commander,
			boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	public ExtDataWriteCmdR(long seq, ITarget target, ICommander commander,
			boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	public ExtDataWriteCmdR(long seq, ITarget target, ICommander commander,
			TObject result) {
		super(seq, target, commander, result);
	}

	public ExtDataWriteCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	public ExtDataWriteCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}

	@Override
	public String toString() {
		// In debug mode the whole reply is serialised through JSONObject; otherwise the parent's
		// text is used.
		return Framework.Debug ? (new JSONObject(this, true)).toString()
				: super.toString();
	}

	@Override
	public String toLogString() {
		// Same key=value layout as the read reply without the data and dataEncode entries; a null
		// target or commander prints as null instead of failing.
		StringBuilder sbud = new StringBuilder();
		sbud.append(ExtDataWriteCmdR.class.getSimpleName());
		sbud.append('@');
		sbud.append(hashCode());
		sbud.append(':');

		sbud.append(' ');
		sbud.append("seq");
		sbud.append('=');
		sbud.append(this.seq);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("name");
		sbud.append('=');
		// Reads the name field directly, since this class does not override getName the way the
		// commands do.
		sbud.append(this.name);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("id");
		sbud.append('=');
		sbud.append(this.target != null ? this.target.getId() : "null");

		sbud.append(',');
		sbud.append(' ');
		sbud.append("targetId");
		sbud.append('=');
		sbud.append(this.target != null ? this.target.getTargetId() : "null");

		sbud.append(',');
		sbud.append(' ');
		sbud.append("time");
		sbud.append('=');
		sbud.append(this.time);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("commander.Id");
		sbud.append('=');
		sbud.append(this.commander != null ? this.commander.getId() : "null");

		sbud.append(',');
		sbud.append(' ');
		sbud.append("commander.commanderId");
		sbud.append('=');
		sbud.append(this.commander != null ? this.commander.getCommanderId()
				: "null");

		sbud.append(',');
		sbud.append(' ');
		sbud.append("isSuccess");
		sbud.append('=');
		sbud.append(this.isSuccess);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("code");
		sbud.append('=');
		sbud.append(this.code);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("message");
		sbud.append('=');
		sbud.append(this.message);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("e");
		sbud.append('=');
		// The exception is appended through String.valueOf, so an absent one prints as null.
		sbud.append(this.e);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("targetTime");
		sbud.append('=');
		sbud.append(this.targetTime);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("result");
		sbud.append('=');
		sbud.append(TCompress.stringValue(this.result, null));

		sbud.append(',');
		sbud.append(' ');
		sbud.append("isTrace");
		sbud.append('=');
		sbud.append(this.isTrace);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("isTransparent");
		sbud.append('=');
		sbud.append(this.isTransparent);

		return sbud.toString();
	}

	public static void main(String[] args) {

	}
}
