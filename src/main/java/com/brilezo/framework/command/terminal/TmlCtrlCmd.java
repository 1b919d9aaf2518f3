/*
 * Builds a terminal control command whose name is "GC.TC" followed by a dot and its action string.
 * toGC first uses a builder that reports TC support and returns non-blank text; otherwise it
 * writes "GC seq targetId GC.TC action {} yyMMddHHmmss". A blank action is replaced by "*" on the
 * object during this step. toCM works only through a supporting builder and throws otherwise. The
 * no-arg constructor and the ones taking target and action set the resend count to 0, while the
 * remaining constructors forward to Command unchanged.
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
 * 功	能: 终端控制指令.<br>
 * @opNode
 * 	1 - 指令：GC.TC.*<br>
 * 	2 - 指令格式：GC seq targetId GC.TC action {} yyMMddHHmmss<br>
 */
public final class TmlCtrlCmd extends Command {

	/** @fieldName:serialVersionUID @fieldType: long */
	private static final long serialVersionUID = 1L;
	
	/**@fieldName:CMD_TAG @fieldType: String*/
	public static final String CMD_TAG = "GC.TC";

	/**@fieldName: action @fieldType: String*/
	protected String action;//控制指令
	
	public TmlCtrlCmd() {
	    // Takes no seq and does not draw from Seq, unlike TmlAttQueryCmd's no-arg constructor;
	    // only the resend count is changed from Command's defaults.
	    this.setReSendTimes(0);
	}

	/**
	 * @param target
	 * @param action
	 * @param commander
	 */
	public TmlCtrlCmd(ITarget target, String action, ICommander commander) {
	    // Uses Command's no-arg constructor, then sets the resend count to 0 and fills in target,
	    // action and commander.
	    this.setReSendTimes(0);
		this.setTarget(target);
		this.action = action;
		this.setCommander(commander);
	}
	
	/**
	 * @param seq
	 */
	public TmlCtrlCmd(long seq, ITarget target, String action, ICommander commander) {
	    // Same as above, but with an explicit sequence number.
	    super(seq);
	    this.setReSendTimes(0);
	    this.setTarget(target);
		this.action = action;
		this.setCommander(commander);
	}

	/**
	 * @param seq
	 */
	public TmlCtrlCmd(long seq) {
		super(seq);
	}

	/**
	 * @param seq
	 * @param name
	 */
	public TmlCtrlCmd(long seq, String name) {
		super(seq, name);
	}

	/**
	 * @param seq
	 * @param name
	 * @param target
	 */
	public TmlCtrlCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	/**
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 */
	public TmlCtrlCmd(long seq, String name, ITarget target,
			ICommander commander) {
		super(seq, name, target, commander);
	}

	/**
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 * @param param
	 */
	public TmlCtrlCmd(long seq, String name, ITarget target,
			ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		return 2097035367;
	}
	
	@Override
	public String getTag() {
		return CMD_TAG;
	}
	
	@Override
	public String getName() {
		// Built from the current action: "reboot" gives "GC.TC.reboot", a null action gives
		// "GC.TC.null", and after toGC has run on a blank action the name is "GC.TC.*".
		return CMD_TAG + "." + this.action;
	}
	
	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
		String s = null;
		// The builder's output is used only when the builder is non-null, supports TC and returns
		// non-blank text; otherwise the default line below is built.
		if(gcBuilder != null && gcBuilder.supportedTC()){
			s = gcBuilder.build(this);
			if(StringUtils.notNullOrBlank(s)){
				return s;
			}
		}
		StringBuilder strb = new StringBuilder("GC");
		
		//序列号seq
		strb.append(' ');
		strb.append(this.seq);
		//目标id
		strb.append(' ');
		// target must be set before this call; a null target throws a NullPointerException here.
		strb.append(this.target.getTargetId());
		//标准标签
		strb.append(' ');
		strb.append(CMD_TAG);
		//指令方法名
		strb.append(' ');
		// Writes "*" back into the field, so getAction, getName and later log lines show "*" after
		// this call.
		if(StringUtils.isNullOrBlank(this.action)){
			this.action = "*";
		}
		strb.append(this.action);
		//参数
		strb.append(' ');
		strb.append("{}");
		//生效时间
		strb.append(' ');
		// time is multiplied by 1000 to turn it into milliseconds for the formatter, using long
		// arithmetic.
		strb.append(DateTimeFormatter.parseTime(this.time*1000l, "yyMMddHHmmss"));
		
		s = strb.toString();
		return s;
	}
	
	public String getAction() {
		return this.action;
	}

	public void setAction(String action) {
		this.action = action;
	}
	
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(
				this, true).toString() : super.toString();
	}
	
	@Override
	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		sb.append("TmlCtrlCmd@");
		sb.append(this.hashCode());
		sb.append(':');
		sb.append(' ');
		sb.append("seq=");
			sb.append(this.seq);
			sb.append(',');
			sb.append(' ');
		sb.append("name=");
			sb.append(this.getName());
			sb.append(',');
			sb.append(' ');
		sb.append("id=");
			sb.append(this.target != null ? this.target.getId() : "null");
			sb.append(',');
			sb.append(' ');
		sb.append("targetId=");
			sb.append(this.target != null ? this.target.getTargetId() : "null");
			sb.append(',');
			sb.append(' ');
	    // The action is printed on its own as well as inside the name above, so a null action
	    // shows up in both places.
	    sb.append("action=");
            sb.append(this.action);
            sb.append(',');
            sb.append(' ');
            
        sb.append("time=");
            sb.append(this.time);
            sb.append(',');
            sb.append(' ');
            
		sb.append("commander.Id=");
			sb.append(this.commander != null ? this.commander.getId() : "null");
			sb.append(',');
			sb.append(' ');
		sb.append("commander.commanderId=");
			sb.append(this.commander != null ? this.commander.getCommanderId() : "null");
			sb.append(',');
			sb.append(' ');
		sb.append("tiids=");
			sb.append('[');
			// A null or empty interface list prints "[ ]" with a space, whereas a non-empty list
			// gets a comma after each ID.
			if(this.interfaceIdList != null && !this.interfaceIdList.isEmpty()){
				for (String tiid : this.interfaceIdList) {
					sb.append(tiid);
					sb.append(',');
				}
			}else{
				sb.append(' ');
			}
			sb.append(']');
			sb.append(',');
			sb.append(' ');
		sb.append("timeout=");
			sb.append(this.timeout);
			sb.append(',');
			sb.append(' ');
		sb.append("reSendTimes=");
			sb.append(this.reSendTimes);
			sb.append(',');
			sb.append(' ');
		sb.append("cycleTimes=");
			sb.append(this.cycleTimes);
			sb.append(',');
			sb.append(' ');
		sb.append("param=");
			sb.append(TCompress.stringValue(this.param, null));
			sb.append(',');
			sb.append(' ');

		sb.append("fee=");
			sb.append(this.fee);
			sb.append(',');
			sb.append(' ');
		
		sb.append("isTrace=");
			sb.append(this.isTrace);
			sb.append(',');
			sb.append(' ');
		sb.append("isTransparent=");
			sb.append(this.isTransparent);
			sb.append(',');
			sb.append(' ');
		sb.append("isNeedReturn=");
			// The last pair has no trailing separator.
			sb.append(this.isNeedReturn);
		return sb.toString();
	}
	
	@Override
	public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
		// There is no built-in text form here. A missing builder, a builder without TC support, or
		// a blank result all reach the exception below.
		if(cmBuilder != null && cmBuilder.supportedTC()){
			String sendCM = cmBuilder.build(this);
			if(StringUtils.notNullOrBlank(sendCM)){
				return sendCM;
			}
		}
		throw new CommandToCMException(new StringBuilder(CMD_TAG).append("在此不支持二期指令的内建指令").toString());
	}

	public static void main(String[] args) {
	}

}
