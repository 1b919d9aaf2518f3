/*
 * Carries the answer to an extended data read. It adds the raw bytes fetched from outside and the
 * name of their text encoding to the inherited success, code, message and result fields. The class
 * only stores and reports these values. toString switches on the debug flag, and toLogString
 * builds a fixed key=value line.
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
 * 描述：扩展数据获取指令回复<br>
 * </pre>
 */
public final class ExtDataReadCmdR extends CommandResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * Reply tag returned by getTag; its suffix EDG matches the read command's tag GC.EDG.
	 */
	public static final String CMDR_TAG = "GCR.EDG";

	/**
	 * Raw bytes as received; setData stores and getData returns the same array reference, so
	 * caller and reply share it.
	 */
	protected byte[] data;
	/**
	 * Charset name that is only stored here; nothing in this class decodes data with it.
	 */
	protected String dataEncode;

	public ExtDataReadCmdR() {
		// Unlike the command classes, the no-argument constructor passes no sequence number to the
		// parent.
		super();
	}

	public ExtDataReadCmdR(long seq) {
		super(seq);
	}

	public ExtDataReadCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	public ExtDataReadCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	public ExtDataReadCmdR(long seq, ITarget target, ICommander commander,
			boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	public ExtDataReadCmdR(long seq, ITarget target, ICommander commander,
			boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	public ExtDataReadCmdR(long seq, ITarget target, ICommander commander,
			TObject result) {
		super(seq, target, commander, result);
	}

	public ExtDataReadCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	public ExtDataReadCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}

	/**
	 * <pre>
	 * 描述：获取从外部采集的数据
	 * </pre>
	 * 
	 * @return the data
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * <pre>
	 * 描述：设置从外部采集的数据
	 * </pre>
	 * 
	 * @param data
	 *            the data to set
	 */
	public void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * <pre>
	 * 描述：获取数据原始编码格式，如：UTF-8/GBK/null，如果为null则意味着二进制格式数据。
	 * </pre>
	 * 
	 * @return the dataEncode
	 */
	public String getDataEncode() {
		return dataEncode;
	}

	/**
	 * <pre>
	 * 描述：设置数据原始编码格式，如：UTF-8/GBK/null，如果为null则意味着二进制格式数据。
	 * </pre>
	 * 
	 * @param dataEncode
	 *            the dataEncode to set
	 */
	public void setDataEncode(String dataEncode) {
		this.dataEncode = dataEncode;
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
		// Single-line key=value summary. It prints the name field directly and adds the response
		// fields isSuccess, code, message, e, targetTime and result to the common ones.
		StringBuilder sbud = new StringBuilder();
		sbud.append(ExtDataReadCmdR.class.getSimpleName());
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
		sbud.append("data");
		sbud.append('=');
		// Decodes the bytes with the platform default charset whatever dataEncode holds, so binary
		// data can print as unreadable text; a null array prints as null.
		sbud.append(this.data != null ? new String(this.data) : null);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("dataEncode");
		sbud.append('=');
		sbud.append(this.dataEncode);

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
		// Prints the log line of a reply built with the no-argument constructor, where data shows
		// as null.
		System.out.println("Command.main():" + new ExtDataReadCmdR().toLogString());

	}
}
