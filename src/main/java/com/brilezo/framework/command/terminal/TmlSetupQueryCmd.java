/*
 * Builds a query command, tagged GC.TSTQ, that asks a terminal for a setting by the name held in
 * stName. Like TmlSetupCmd, it is turned into text by toGC or toCM, and each first tries the
 * supplied builder's TSTQ support. If the builder gives nothing, toGC falls back to a fixed
 * space-separated line and toCM throws. Unlike the setup command, getName is always the bare tag,
 * and no values or confirm flag are carried.
 */
package com.brilezo.framework.command.terminal;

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
 * 查询设置参数指令
 * <p>此类用于所需参数的查询。
 */
public class TmlSetupQueryCmd extends Command {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Serves as the tag, the name and the command word of the fallback GC line.
	 */
	public static final String CMD_TAG = "GC.TSTQ";
	
	/**
	 * 需要查询的设置项的名称
	 */
	protected String stName;

	/**
	 * Constructor
	 */
	public TmlSetupQueryCmd() {
		// Draws the next number from the shared Seq counter, so each query built this way gets a
		// new seq.
		super(Seq.incrementAndGet());
	}

	/**
	 * Constructor
	 * @param seq
	 */
	public TmlSetupQueryCmd(long seq) {
		super(seq);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param name
	 */
	public TmlSetupQueryCmd(long seq, String name) {
		super(seq, name);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param name
	 * @param target
	 */
	public TmlSetupQueryCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 */
	public TmlSetupQueryCmd(long seq, String name, ITarget target, ICommander commander) {
		super(seq, name, target, commander);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 * @param param
	 */
	public TmlSetupQueryCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		// Fixed command code, different from the one TmlSetupCmd returns.
		return 911343924;
	}

	@Override
	public String getTag() {
		return CMD_TAG;
	}
	
	@Override
	public String getName() {
		// stName is not appended, so every query is named GC.TSTQ whatever setting it asks for.
		return CMD_TAG;
	}
	
	/**
	 * @return the stName
	 */
	public String getStName() {
		return stName;
	}

	/**
	 * @param stName the stName to set
	 */
	public void setStName(String stName) {
		this.stName = stName;
	}
	
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
		String tstqGC = null;
		// A builder that reports TSTQ support takes precedence; a null or blank result falls
		// through to the built-in line.
		if (gcBuilder != null && gcBuilder.supportedTSTQ()) {
			tstqGC = gcBuilder.build(this);
			if (StringUtils.notNullOrBlank(tstqGC)) {
				return tstqGC;
			}
		}
		StringBuilder builder = new StringBuilder();
		// target is read without a null check, so a target must be set before this fallback runs.
		builder.append("GC").append(' ').append(seq).append(' ').append(target.getTargetId()).append(' ');
		builder.append(CMD_TAG).append(' ');
		// Example: seq 7, target id T01 and stName PDU give "GC 7 T01 GC.TSTQ PDU {} " plus the
		// yyMMddHHmmss time; a blank stName is written as *, and unlike GC.TST there is no T/F
		// confirm field.
		builder.append(StringUtils.isNullOrBlank(stName) ? "*" : stName).append(' ');
		builder.append("{}").append(' ');
		// time is multiplied by 1000 before formatting, so it is taken to be in seconds.
		builder.append(DateTimeFormatter.parseTime(time*1000L, "yyMMddHHmmss"));
		tstqGC = builder.toString();
		return tstqGC;
	}

	@Override
	public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
		// There is no built-in fallback for this form: a missing builder, no TSTQ support or a
		// blank result throws CommandToCMException, whose message starts with the tag.
		if (cmBuilder != null && cmBuilder.supportedTSTQ()) {
			String tstqCM = cmBuilder.build(this);
			if (StringUtils.notNullOrBlank(tstqCM)) {
				return tstqCM;
			}
		}
		throw new CommandToCMException(CMD_TAG+"在此不支持二期指令的内建指令");
	}
	
	@Override
	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		sb.append(TmlSetupQueryCmd.class.getSimpleName()).append('@').append(hashCode());
		sb.append(':').append(' ');
		sb.append("seq").append('=').append(seq).append(',').append(' ');
		// getName returns only the bare tag, so the queried name shows up in the stName entry
		// further down.
		sb.append("name").append('=').append(getName()).append(',').append(' ');
		sb.append("id").append('=').append(target!=null ? target.getId() : "null").append(',').append(' ');
		sb.append("targetId").append('=').append(target!=null ? target.getTargetId() : "null").append(',').append(' ');
		sb.append("time").append('=').append(time).append(',').append(' ');
		sb.append("commander.Id").append('=').append(commander!=null ? commander.getId() : "null").append(',').append(' ');
		sb.append("commander.commanderId").append('=').append(commander!=null ? commander.getCommanderId() : "null").append(',').append(' ');
		sb.append("tiids").append('=').append('[');
		if (interfaceIdList!=null && !interfaceIdList.isEmpty()) {
			// Each interface id gets a trailing comma, so ids a and b print as [a,b,], and a null
			// or empty list prints as [].
			for (String tiid:interfaceIdList) {
				sb.append(tiid).append(',');
			}
		}
		sb.append(']').append(',').append(' ');
		sb.append("timeout").append('=').append(timeout).append(',').append(' ');
		sb.append("reSendTimes").append('=').append(reSendTimes).append(',').append(' ');
		sb.append("cycleTimes").append('=').append(cycleTimes).append(',').append(' ');
		sb.append("param").append('=').append(TCompress.stringValue(param, null)).append(',').append(' ');
		sb.append("fee").append('=').append(fee).append(',').append(' ');
		sb.append("stName").append('=').append(stName).append(',').append(' ');
		sb.append("isTrace").append('=').append(isTrace).append(',').append(' ');
		sb.append("isTransparent").append('=').append(isTransparent).append(',').append(' ');
		sb.append("isNeedReturn").append('=').append(isNeedReturn);
		return sb.toString();
	}
	
	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args) {

	}

}
