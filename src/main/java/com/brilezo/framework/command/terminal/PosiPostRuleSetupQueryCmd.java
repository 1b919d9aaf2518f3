/*
 * Describes a query command tagged GC.PRQ that carries a ruleId to a target. toGC and toCM first
 * offer the command to a builder that reports PRQ support and use its output when it is not blank.
 * Only toGC has a built-in fallback text; toCM throws instead. getName is fixed to the tag, and
 * toLogString records inherited command fields and the rule id on one line.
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

public final class PosiPostRuleSetupQueryCmd extends Command {

	private static final long serialVersionUID = 1L;
	
	public static final String CMD_TAG = "GC.PRQ";
	
	protected String ruleId;
	
	

	/**
	 * The no-argument form takes its sequence number from Seq.incrementAndGet(); the other
	 * constructors use the seq the caller passes.
	 */
	public PosiPostRuleSetupQueryCmd() {
		super(Seq.incrementAndGet());
	}

	public PosiPostRuleSetupQueryCmd(long seq) {
		super(seq);
	}

	public PosiPostRuleSetupQueryCmd(long seq, String name) {
		super(seq, name);
	}

	public PosiPostRuleSetupQueryCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	public PosiPostRuleSetupQueryCmd(long seq, String name, ITarget target, ICommander commander) {
		super(seq, name, target, commander);
	}

	public PosiPostRuleSetupQueryCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		return 583583639;
	}

	@Override
	public String getTag() {
		return CMD_TAG;
	}

	/**
	 * Ignores any name given to a constructor, so toGC and toLogString always print GC.PRQ.
	 */
	@Override
	public String getName() {
		return CMD_TAG;
	}
	
	

	/**
	 * @return the ruleId
	 */
	public String getRuleId() {
		return ruleId;
	}

	/**
	 * @param ruleId the ruleId to set
	 */
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	@Override
	public String toString() {
		return Framework.Debug?new JSONObject(this, true).toString():super.toString();
	}
	
	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
		// A null builder, one without PRQ support, or a null or blank result falls through to the
		// built-in format.
		if(gcBuilder!=null && gcBuilder.supportedPRQ()){
        	String sendGC = gcBuilder.build(this);
        	if(StringUtils.notNullOrBlank(sendGC)){
        		return sendGC;
        	}
        }
		// Fallback layout is GC, seq, target id, name, ruleId, an empty {} and the time, space
		// separated; e.g. seq 12, target T1 and rule r7 give GC 12 T1 GC.PRQ r7 {} followed by the
		// time. The target must be non-null here, and a null ruleId prints as null.
		StringBuilder builder = new StringBuilder();
		builder.append("GC").append(' ').append(this.seq).append(' ').append(this.target.getTargetId()).append(' ').append(this.getName());
		builder.append(' ').append(this.ruleId);
		builder.append(' ').append("{}");
		// time is multiplied by 1000L before formatting with yyMMddHHmmss, so the field is read as
		// seconds; the long literal makes the product a long.
		builder.append(' ').append(DateTimeFormatter.parseTime(this.time*1000L, "yyMMddHHmmss"));
		return builder.toString();
	}

	@Override
	public String toCM(ICMBuilder cmBuilder)
			throws CommandToCMException {
		if(cmBuilder!=null && cmBuilder.supportedPRQ()){
        	String sendCM = cmBuilder.build(this);
        	if(StringUtils.notNullOrBlank(sendCM)){
        		return sendCM;
        	}
        }
		// Unlike toGC there is no built-in CM form, so without a supporting builder or with a
		// blank result the call fails with CommandToCMException naming the command.
		String warn = this.getName()+"在此不支持二期指令的内建指令";
		throw new CommandToCMException(warn);
	}
	
	@Override
	public String toLogString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PosiPostRuleSetupQueryCmd@").append(this.hashCode()).append(':').append(' ');
		builder.append("seq=").append(this.seq).append(',').append(' ');
		builder.append("name=").append(this.getName()).append(',').append(' ');
		builder.append("id=").append(this.target!= null ? this.target.getId() : "null").append(',').append(' ');
		builder.append("targetId=").append(this.target!=null ? this.target.getTargetId() : "null").append(',').append(' ');
		builder.append("time=").append(this.time).append(',').append(' ');
		builder.append("commander.Id=").append(this.commander!=null ? this.commander.getId() : "null").append(',').append(' ');
		builder.append("commander.commanderId=").append(this.commander!=null ? this.commander.getCommanderId() : "null").append(',').append(' ');
		// Interface ids print as [a,b,] with a trailing comma; a null or empty list gives [].
		builder.append("tiids=").append('[');
		if((this.interfaceIdList != null) && !this.interfaceIdList.isEmpty()){
			for (String string : this.interfaceIdList) {
				builder.append(string).append(',');
			}
		}
		builder.append(']').append(',').append(' ');
		builder.append("timeout=").append(this.timeout).append(',').append(' ');
		builder.append("reSendTimes=").append(this.reSendTimes).append(',').append(' ');
		builder.append("cycleTimes=").append(this.cycleTimes).append(',').append(' ');
		builder.append("param=").append(TCompress.stringValue(this.param, null)).append(',').append(' ');
		builder.append("fee=").append(this.fee).append(',').append(' ');
		builder.append("ruleId=").append(this.ruleId).append(',').append(' ');
		builder.append("isTrace=").append(this.isTrace).append(',').append(' ');
		builder.append("isTransparent=").append(this.isTransparent).append(',').append(' ');
		builder.append("isNeedReturn=").append(this.isNeedReturn);
 		return builder.toString();
	}
	
	
	

	public static void main(String[] args) {

	}

}
