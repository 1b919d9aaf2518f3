/*
 * Describes a request asking a target to read one piece of extended data, named by an extension id
 * and a data name, and renders it as a wire string. toGC first offers the command to an optional
 * IGCBuilder. It falls back to its own space-separated line only when that builder lacks EDG
 * support or returns blank text. toCM has no fallback and throws instead. getName, toGC and
 * toLogString all read dataName, so it should be set before the command is rendered or logged.
 */
package com.brilezo.framework.command.external;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.Command;
import com.brilezo.framework.command.CommandToCMException;
import com.brilezo.framework.command.CommandToGCException;
import com.brilezo.framework.command.ICMBuilder;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.command.IGCBuilder;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.StringUtils;

/**
 * <pre>
 * 描述：扩展数据读取指令<br>
 * </pre>
 */
public final class ExtDataReadCmd extends Command {
	private static final long serialVersionUID = 1L;

	/**
	 * Tag written as the fourth field of the built-in GC line and used as the prefix of getName.
	 */
	public static final String CMD_TAG = "GC.EDG";

	/**
	 * Extension id, copied verbatim into the GC line; a null value appears there as the text null.
	 */
	private String extId;
	/**
	 * Data name; a null or blank value becomes the wildcard * in the GC line, but the field itself
	 * is left unchanged.
	 */
	private String dataName;

	public ExtDataReadCmd() {
		// Draws the next number from the shared Command.Seq counter, so each command built this
		// way gets a new sequence number; the other constructors take it from the caller.
		super(Command.Seq.incrementAndGet());
	}

	public ExtDataReadCmd(long seq) {
		super(seq);
	}

	public ExtDataReadCmd(long seq, String name) {
		super(seq, name);
	}

	public ExtDataReadCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	public ExtDataReadCmd(long seq, String name, ITarget target,
			ICommander commander) {
		super(seq, name, target, commander);
	}

	public ExtDataReadCmd(long seq, String name, ITarget target,
			ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		// Fixed numeric command code; the write command returns a different one.
		return 583572624;
	}

	@Override
	public String getTag() {
		return CMD_TAG;
	}

	@Override
	public String getName() {
		// Joins tag and data name with a dot, e.g. dataName report.txt gives GC.EDG.report.txt and
		// a null dataName gives GC.EDG.null, so any name passed to a constructor is not what this
		// returns.
		return CMD_TAG + '.' + this.dataName;
	}

	/**
	 * <pre>
	 * 描述：获取扩展数据id（像ftp地址）
	 * </pre>
	 * 
	 * @return the extId
	 */
	public String getExtId() {
		return extId;
	}

	/**
	 * <pre>
	 * 描述：设置扩展数据id（像ftp地址）
	 * </pre>
	 * 
	 * @param extId
	 *            the extId to set
	 */
	public void setExtId(String extId) {
		this.extId = extId;
	}

	/**
	 * <pre>
	 * 描述：获取数据name（像文件名称）
	 * </pre>
	 * 
	 * @return the dataName
	 */
	public String getDataName() {
		return dataName;
	}

	/**
	 * <pre>
	 * 描述：设置数据name（像文件名称）
	 * </pre>
	 * 
	 * @param dataName
	 *            the dataName to set
	 */
	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	@Override
	public String toString() {
		// In debug mode the whole object is serialised through JSONObject; otherwise the parent's
		// text is used.
		return Framework.Debug ? (new JSONObject(this, true)).toString()
				: super.toString();
	}

	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
		// A builder gets the first chance only if it reports EDG support; a null or blank result
		// from it falls through to the built-in format below.
		if (gcBuilder != null && gcBuilder.supportedEDG()) {
			String gcString = gcBuilder.build(this);
			if (StringUtils.notNullOrBlank(gcString))
				return gcString;
		}

		StringBuilder gs = new StringBuilder();
		gs.append("GC");
		gs.append(' ');
		gs.append(this.seq);
		gs.append(' ');
		// target is dereferenced without a null check, so it must be set before toGC is called.
		gs.append(target.getTargetId());
		gs.append(' ');
		gs.append(CMD_TAG);
		gs.append(' ');
		// Blank names print as *, e.g. seq 12, target id T1, extId ftp1 and no name give GC 12 T1
		// GC.EDG * ftp1 {} followed by the time.
		gs.append(StringUtils.isNullOrBlank(dataName) ? "*" : dataName);
		gs.append(' ');
		gs.append(extId);
		gs.append(' ');
		gs.append("{}");
		gs.append(' ');
		// time is multiplied by 1000 before formatting, so it is held in seconds and printed as
		// yyMMddHHmmss.
		gs.append(DateTimeFormatter.parseTime(this.time * 1000L,
				"yyMMddHHmmss"));
		return gs.toString();
	}

	@Override
	public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
		// Only a builder that reports EDG support and returns non-blank text can produce a CM
		// string.
		if (cmBuilder != null && cmBuilder.supportedEDG()) {
			String stringBuffer = cmBuilder.build(this);
			if (StringUtils.notNullOrBlank(stringBuffer))
				return stringBuffer;
		}
		
		// There is no built-in CM form, so a missing builder, an unsupported builder or a blank
		// result all end in this exception.
		throw new CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
	}

	@Override
	public String toLogString() {
		// Builds a single-line key=value summary that does not depend on the debug flag; a null
		// target or commander prints as null instead of failing.
		StringBuilder sbud = new StringBuilder();
		sbud.append(ExtDataReadCmd.class.getSimpleName());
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
		// Uses getName, so the logged name is derived from dataName.
		sbud.append(this.getName());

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
		sbud.append("tiids");
		sbud.append('=');
		sbud.append('[');
		if (interfaceIdList != null && !interfaceIdList.isEmpty()) {
			// Every id is followed by a comma, including the last, e.g. ids a and b log as [a,b,];
			// a null or empty list logs as [].
			for (String tiid : interfaceIdList) {
				sbud.append(tiid);
				sbud.append(',');
			}
		}
		sbud.append(']');

		sbud.append(',');
		sbud.append(' ');
		sbud.append("timeout");
		sbud.append('=');
		sbud.append(this.timeout);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("reSendTimes");
		sbud.append('=');
		sbud.append(this.reSendTimes);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("cycleTimes");
		sbud.append('=');
		sbud.append(this.cycleTimes);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("param");
		sbud.append('=');
		sbud.append(TCompress.stringValue(this.param, null));

		sbud.append(',');
		sbud.append(' ');
		sbud.append("fee");
		sbud.append('=');
		sbud.append(this.fee);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("dataName");
		sbud.append('=');
		sbud.append(this.dataName);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("extId");
		sbud.append('=');
		sbud.append(this.extId);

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

		sbud.append(',');
		sbud.append(' ');
		sbud.append("isNeedReturn");
		sbud.append('=');
		sbud.append(this.isNeedReturn);

		return sbud.toString();
	}

	public static void main(String[] args) {

	}
}
