/*
 * Models the command that switches a terminal trigger on or off, tagged GC.RTS, with the trigger
 * given by rId and rName and the wanted state by on. toGC prefers the given builder's text when
 * the builder exists, supports RTS and returns non-blank output; otherwise it assembles a built-in
 * line. toCM has no built-in form and throws when the builder cannot produce text. getTag and
 * getName both return the tag, and toLogString writes all command fields on one line.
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
 * 开启或关闭触发器指令
 *
 */
public final class ReportTriggerSetupSwitchCmd extends Command {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 指令TAG
	 */
	public static final String CMD_TAG = "GC.RTS";
	/**
	 * 触发器名称,就是触发器名称
	 */
	protected String rName;
	/**
	 * 触发器ID，就是触发器的唯一ID
	 */
	protected String rId;
	/**
	 * 触发器是否开启/启用
	 */
	protected boolean on;
	
	/**
	 * Only this constructor generates its own seq, from Seq. None of the constructors sets rId,
	 * rName or on, which start as null, null and false.
	 */
	public ReportTriggerSetupSwitchCmd(){
		super(Seq.incrementAndGet());
	}
	
	public ReportTriggerSetupSwitchCmd(long seq) {
		super(seq);
	}

	public ReportTriggerSetupSwitchCmd(long seq, String name) {
		super(seq, name);
	}

	public ReportTriggerSetupSwitchCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	public ReportTriggerSetupSwitchCmd(long seq, String name, ITarget target, ICommander commander) {
		super(seq, name, target, commander);
	}

	public ReportTriggerSetupSwitchCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		return 583585625;
	}
	
	@Override
	public String getTag() {
		return CMD_TAG;
	}

	/**
	 * Ignores the name passed to a constructor, so getName always reports the tag, which is also
	 * what toLogString prints.
	 */
	@Override
	public String getName() {
		return CMD_TAG;
	}

	public String getRId() {
		return rId;
	}

	public void setRId(String id) {
		this.rId = id;
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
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
		// build runs only when gcBuilder is non-null and supports RTS, because && short-circuits.
		// A null or blank result falls through to the built-in line.
		if (null != gcBuilder && gcBuilder.supportedRTS() && StringUtils.notNullOrBlank(send = gcBuilder.build(this))) {
			return send;
		}
		else{
			//GC seq targetId GC.RTS rId T/F {} yyMMddHHmmss
			StringBuilder sb = new StringBuilder();
			// Fields are space separated in the order of the comment above. For example, seq 7,
			// targetId T1, rId r9 and on true give "GC 7 T1 GC.RTS r9 T {} " followed by the
			// twelve-digit time.
			sb.append("GC");sb.append(' ');
			sb.append(seq);sb.append(' ');
			// target must be set before this fallback runs.
			sb.append(target.getTargetId());sb.append(' ');
			sb.append(CMD_TAG);sb.append(' ');
			// A null rId is appended as the text null.
			sb.append(rId);sb.append(' ');
			// The wanted state is sent as one letter, T for on and F for off. rName is not sent.
			sb.append(on ? "T":"F");sb.append(' ');
			sb.append("{}");sb.append(' ');
			// time is scaled by 1000 to milliseconds before formatting, and the long literal makes
			// the product a long.
			sb.append(DateTimeFormatter.parseTime(time * 1000l, "yyMMddHHmmss"));
			return sb.toString();
		}
	}
	
	@Override
	public String toCM(ICMBuilder cmBuilder)throws CommandToCMException {
		String send;
		// With no CM fallback, an absent builder, missing RTS support or blank output all end in
		// CommandToCMException.
		if (null != cmBuilder && cmBuilder.supportedRTS() && StringUtils.notNullOrBlank(send = cmBuilder.build(this))) {
			return send;
		}
		else{
			throw new  CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
		}
	}
	
	@Override
	public String toLogString() {
		StringBuilder log = new StringBuilder();
		log.append("ReportTriggerSetupSwitchCmd@");
		log.append(hashCode());
		log.append(':');log.append(' ');
		log.append("seq=");log.append(seq);log.append(',');log.append(' ');
		log.append("name=");log.append(getName());log.append(',');log.append(' ');
		log.append("id=");log.append(target != null ? target.getId() : "null");log.append(',');log.append(' ');
		log.append("targetId=");log.append(target != null ? target.getTargetId() : "null");log.append(',');log.append(' ');
		log.append("time=");log.append(time);log.append(',');log.append(' ');
		log.append("commander.Id=");log.append(commander != null ? commander.getId() : "null");log.append(',');log.append(' ');
		log.append("commander.commanderId=");log.append(commander != null ? commander.getCommanderId() : "null");log.append(',');log.append(' ');
		
		// Interface ids print as "[a,b,]" with a trailing comma. A null or empty list prints "[]".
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
		log.append("on=");log.append(on);log.append(',');log.append(' ');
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
