/*
 * Models the command that removes a trigger setup from a terminal, tagged GC.RTR, with the trigger
 * given by rId and rName. toGC and toCM each ask the supplied builder first. Its text is used only
 * when the builder is present, reports RTR support and returns non-blank output. Otherwise toGC
 * assembles a built-in line, while toCM throws CommandToCMException. getTag and getName both
 * return the tag.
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
 * 该指令用于移除设置在终端中的触发器设置
 *
 */
public final class ReportTriggerSetupRemoveCmd extends Command {

	private static final long serialVersionUID = 1L;
	/**
	 * 指令TAG <br>
	 * GC.RTR
	 */
	public static final String CMD_TAG = "GC.RTR";
	/**
	 * 触发器ID
	 */
	protected String rId;
	/**
	 * 触发器名称,就是触发器名称
	 */
	protected String rName;
	
	/**
	 * Unlike the other constructors, which take seq from the caller, this one draws the next value
	 * from Seq.
	 */
	public ReportTriggerSetupRemoveCmd(){
		super(Seq.incrementAndGet());
	}
	
	public ReportTriggerSetupRemoveCmd(long seq) {
		super(seq);
	}

	public ReportTriggerSetupRemoveCmd(long seq, String name) {
		super(seq, name);
	}

	public ReportTriggerSetupRemoveCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	public ReportTriggerSetupRemoveCmd(long seq, String name, ITarget target, ICommander commander) {
		super(seq, name, target, commander);
	}

	public ReportTriggerSetupRemoveCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		return 583585624;
	}
	
	@Override
	public String getTag() {
		return CMD_TAG;
	}

	@Override
	public String getName() {
		// Ignores the name passed to a constructor, so getName and the log line always report
		// GC.RTR.
		return CMD_TAG;
	}

	public String getRId() {
		return rId;
	}

	public void setRId(String id) {
		this.rId = id;
	}

	public String getRName() {
		return rName;
	}

	public void setRName(String type) {
		this.rName = type;
	}

	@Override
	public String toString() {
		if (Framework.Debug) {
			return new JSONObject(this,true).toString();
		}
		else{
			return super.toString();
		}
	}
	
	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
		String send;
		// Because && stops at the first false, build is only called when gcBuilder is non-null and
		// supports RTR. A null or blank result from build also falls through to the built-in form.
		if (null != gcBuilder && gcBuilder.supportedRTR() && StringUtils.notNullOrBlank(send = gcBuilder.build(this))) {
			return send;
		}
		else{
		   // Built-in form is "GC <seq> <targetId> GC.RTR <rId> {} <yyMMddHHmmss>". For example,
		   // seq 7, targetId T1 and rId r9 give "GC 7 T1 GC.RTR r9 {} " followed by twelve digits.
		   // target must be set first, a null rId is written as the text null, and rName is not
		   // sent.
		   send = "GC " + seq + ' ' + target.getTargetId() + ' ' + CMD_TAG + ' ' +  rId + " {} "
				   + DateTimeFormatter.parseTime(time * 1000L, "yyMMddHHmmss");
			return send;
		}
	}
	
	@Override
	public String toCM(ICMBuilder cmBuilder)throws CommandToCMException {
		String send;
		// There is no built-in CM text for this command, so an absent builder, missing RTR support
		// or blank output all end in the exception.
		if (null != cmBuilder && cmBuilder.supportedRTR() && StringUtils.notNullOrBlank(send = cmBuilder.build(this))) {
			return send;
		}
		else{
			throw new  CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
		}
	}
	
	@Override
	public String toLogString() {
		StringBuilder log = new StringBuilder();
		log.append("ReportTriggerSetupRemoveCmd@");
		log.append(hashCode());
		log.append(':');log.append(' ');
		log.append("seq=");log.append(seq);log.append(',');log.append(' ');
		// Uses getName, so this always prints the tag, not the constructor's name.
		log.append("name=");log.append(getName());log.append(',');log.append(' ');
		log.append("id=");log.append(target != null ? target.getId() : "null");log.append(',');log.append(' ');
		log.append("targetId=");log.append(target != null ? target.getTargetId() : "null");log.append(',');log.append(' ');
		log.append("time=");log.append(time);log.append(',');log.append(' ');
		log.append("commander.Id=");log.append(commander != null ? commander.getId() : "null");log.append(',');log.append(' ');
		log.append("commander.commanderId=");log.append(commander != null ? commander.getCommanderId() : "null");log.append(',');log.append(' ');
		
		// Interface ids print as "[a,b,]", each followed by a comma. A null or empty list prints
		// "[]".
		log.append("tiids=");log.append('[');
		if (null != interfaceIdList && !interfaceIdList.isEmpty()) {
			for (String tiid:interfaceIdList) {
				log.append(tiid);log.append(',');
			}
		}
		log.append(']');log.append(',');log.append(' ');
		log.append("timeout=");log.append(timeout);log.append(',');log.append(' ');
		log.append("reSendTimes=");log.append(reSendTimes);log.append(',');log.append(' ');
		log.append("cycleTimes=");log.append(cycleTimes);log.append(',');log.append(' ');
		log.append("param=");log.append(TCompress.stringValue(param,null));log.append(',');log.append(' ');
		log.append("fee=");log.append(fee);log.append(',');log.append(' ');
		log.append("rId=");log.append(rId);log.append(',');log.append(' ');
		log.append("rName=");log.append(rName);log.append(',');log.append(' ');
		
		log.append("isTrace=");log.append(isTrace);log.append(',');log.append(' ');
		log.append("isTransparent=");log.append(isTransparent);log.append(',');log.append(' ');
		log.append("isNeedReturn=");log.append(isNeedReturn);
		return log.toString();
	}
	
	public static void main(String[] args) {
	}
}
