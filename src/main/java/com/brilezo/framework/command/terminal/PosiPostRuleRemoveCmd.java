/*
 * Command that asks a target to delete one push rule, named by ruleId. toGC first tries a builder
 * that declares PRR support and otherwise writes a fixed space-separated text line. toCM has no
 * built-in format and throws unless a supporting builder returns text. toLogString dumps the
 * inherited command fields plus ruleId as key=value pairs; seq, target, time and commander come
 * from the Command base.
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
 * 删除推送规则
 * 
 */
public final class PosiPostRuleRemoveCmd extends Command {
	public static final String CMD_TAG = "GC.PRR";
	private static final long serialVersionUID = 1L;

	// -------------------------------------< non static >-------------------------------------
	/** 规则ID */
	protected String ruleId;

	/**
	 * Increments the shared Command.Seq counter and uses the new value, so each no-argument
	 * instance gets its own sequence number.
	 */
	public PosiPostRuleRemoveCmd() {
		super(Command.Seq.incrementAndGet());
	}

	public PosiPostRuleRemoveCmd(final long seq) {
		super(seq);
	}

	public PosiPostRuleRemoveCmd(final long seq, final String name) {
		super(seq, name);
	}

	public PosiPostRuleRemoveCmd(final long seq, final String name, final ITarget target) {
		super(seq, name, target);
	}

	public PosiPostRuleRemoveCmd(final long seq, final String name, final ITarget target, final ICommander commander) {
		super(seq, name, target, commander);
	}

	public PosiPostRuleRemoveCmd(final long seq, final String name, final ITarget target, final ICommander commander,
			final TObject param) {
		super(seq, name, target, commander, param);
	}

	// -------------------------------------< common >-------------------------------------
	@Override
	public int getCmd() {
		return 583583640;
	}

	@Override
	public String getTag() {
		return PosiPostRuleRemoveCmd.CMD_TAG;
	}

	/**
	 * Always returns the tag, whatever name was passed to a constructor, so the log line shows
	 * "GC.PRR" as the name.
	 */
	@Override
	public String getName() {
		return PosiPostRuleRemoveCmd.CMD_TAG;
	}

	// -------------------------------------< getter and setter >-------------------------------------
	public String getRuleId() {
		return this.ruleId;
	}

	public void setRuleId(final String ruleId) {
		this.ruleId = ruleId;
	}

	// -------------------------------------< override >-------------------------------------
	/**
	 * 将Bean转为JSON字符串
	 */
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public String toGC(final IGCBuilder gcBuilder) throws CommandToGCException {
		String result;
		// The builder is used only when it is non-null and reports PRR support; a null or blank
		// result from it falls through to the built-in format instead of being returned.
		if (gcBuilder == null || !gcBuilder.supportedPRR()) {
		} else {
			result = gcBuilder.build(this);
			if (StringUtils.notNullOrBlank(result)) {
				return result;
			}
		}
		// Built-in layout is "GC <seq> <targetId> GC.PRR <ruleId> {} <time>", e.g. seq 12, target
		// id D9 and rule r5 give "GC 12 D9 GC.PRR r5 {} " plus the timestamp. target must be set
		// here, a null ruleId prints as "null", and time is multiplied by 1000 before formatting
		// as yyMMddHHmmss.
		result = "GC" + ' ' + this.seq + ' ' + this.target.getTargetId() + ' ' + PosiPostRuleRemoveCmd.CMD_TAG + ' '
				+ this.ruleId + ' ' + "{}" + ' ' + DateTimeFormatter.parseTime(this.time * 1000,
						"yyMMddHHmmss");
		return result;
	}

	@Override
	public String toCM(final ICMBuilder cmBuilder) throws CommandToCMException {
		// Unlike toGC there is no fallback text, so a missing builder, no PRR support or a blank
		// result all end in CommandToCMException.
		if (cmBuilder == null || !cmBuilder.supportedPRR()) {
		} else {
			final String sendCM = cmBuilder.build(this);
			if (StringUtils.notNullOrBlank(sendCM)) {
				return sendCM;
			}
		}
		throw new CommandToCMException(PosiPostRuleRemoveCmd.CMD_TAG + "在此不支持二期指令的内建指令");
	}

	@Override
	public String toLogString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("PosiPostRuleRemoveCmd@").append(hashCode()).append(':').append(' ');
		sb.append("seq=").append(this.seq).append(',').append(' ');
		sb.append("name=").append(this.getName()).append(',').append(' ');
		// Null target and commander print as "null", so a partly built command, such as the one in
		// main, can still be logged.
		sb.append("id=").append(this.target == null ? "null" : this.target.getId()).append(',').append(' ');
		sb.append("targetId=").append(this.target == null ? "null" : this.target.getTargetId()).append(',')
				.append(' ');
		sb.append("time=").append(this.time).append(',').append(' ');
		sb.append("commander.Id=").append(this.commander == null ? "null" : this.commander.getId()).append(',')
				.append(' ');
		sb.append("commander.commanderId=").append(this.commander == null ? "null" : this.commander.getCommanderId())
				.append(',').append(' ');
		sb.append("tiids=");
		sb.append('[');
		// Each interface ID is followed by a comma, the last one included, e.g. [a,b,]; a null or
		// empty list gives [].
		if (this.interfaceIdList == null || this.interfaceIdList.isEmpty()) {
		} else {
			for (final String tiid : this.interfaceIdList) {
				sb.append(tiid).append(',');
			}
		}
		sb.append(']').append(',').append(' ');
		sb.append("timeout=").append(this.timeout).append(',').append(' ');
		sb.append("reSendTimes=").append(this.reSendTimes).append(',').append(' ');
		sb.append("cycleTimes=").append(this.cycleTimes).append(',').append(' ');
		// param is rendered through TCompress.stringValue with a null second argument rather than
		// its own toString.
		sb.append("param=").append(TCompress.stringValue(this.param, null)).append(',').append(' ');
		sb.append("fee=").append(this.fee).append(',').append(' ');
		sb.append("ruleId=").append(this.ruleId).append(',').append(' ');
		sb.append("isTrace=").append(this.isTrace).append(',').append(' ');
		sb.append("isTransparent=").append(this.isTransparent).append(',').append(' ');
		sb.append("isNeedReturn=").append(this.isNeedReturn);
		return sb.toString();
	}

	/**
	 * Prints the log line of a default instance, which has a sequence number but no target or
	 * commander, so those fields show "null".
	 */
	public static void main(final String[] args) {
		System.out.println(new PosiPostRuleRemoveCmd().toLogString());
	}
}
