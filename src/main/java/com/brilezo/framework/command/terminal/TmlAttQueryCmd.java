/*
 * Builds a terminal attribute query command, tagged "GC.TAQ", that names one attribute or "*" for
 * all. toGC first offers the command to a builder that reports TAQ support and uses its text if
 * that text is not blank; otherwise it writes the fixed line "GC seq targetId GC.TAQ attName {}
 * yyMMddHHmmss". toCM has no such fallback and throws unless a supporting builder returns text.
 * getName always returns the tag, so log output never shows a name passed to a constructor.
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
 * 功	能: 终端属性查询指令.
 */
public final class TmlAttQueryCmd extends Command {

	/** @fieldName:serialVersionUID @fieldType: long */
	private static final long serialVersionUID = 1L;

	/**@fieldName:CMD_TAG @fieldType: String*/
	public static final String CMD_TAG = "GC.TAQ";

	/**@fieldName: attName @fieldType: String*/
	protected String attName;

	public TmlAttQueryCmd() {
	    // Takes the next value from the inherited Seq counter, so each query built with the
	    // default constructor gets a new sequence number.
	    super(Seq.incrementAndGet());
	}

	/**
	 * @param seq
	 */
	public TmlAttQueryCmd(long seq) {
		super(seq);
	}

	/**
	 * @param seq
	 * @param name
	 */
	public TmlAttQueryCmd(long seq, String name) {
		super(seq, name);
	}

	/**
	 * @param seq
	 * @param name
	 * @param target
	 */
	public TmlAttQueryCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	/**
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 */
	public TmlAttQueryCmd(long seq, String name, ITarget target,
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
	public TmlAttQueryCmd(long seq, String name, ITarget target,
			ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		return 583586956;
	}

	@Override
	public String getTag() {
		return CMD_TAG;
	}

	@Override
	public String getName() {
		// Ignores any name given to the constructors; toLogString relies on this.
		return CMD_TAG;
	}

	/**
	 * @return the attName
	 */
	public String getAttName() {
		return this.attName;
	}

	/**
	 * @param attName
	 *            the attName to set
	 */
	public void setAttName(String attName) {
		this.attName = attName;
	}
	
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(
				this, true).toString() : super.toString();
	}
	
	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
		String s = null;
		// The builder's output is used only when the builder is non-null, supports TAQ and returns
		// non-blank text. A null or blank result falls through to the default format.
		if(gcBuilder != null && gcBuilder.supportedTAQ()){
			s = gcBuilder.build(this);
			if(StringUtils.notNullOrBlank(s)){
				return s;
			}
		}
		
		// Example: seq 12, targetId "T1" and a blank attName give "GC 12 T1 GC.TAQ * {} " followed
		// by the formatted time.
		StringBuilder builder = new StringBuilder("GC");
		//序列号seq
		builder.append(' ');
		builder.append(this.seq);
		//指令id
		builder.append(' ');
		// target must be set before this call; a null target throws a NullPointerException here.
		builder.append(this.target.getTargetId());
		//指令名称
		builder.append(' ');
		builder.append(CMD_TAG);
		//指令方法名
		builder.append(' ');
		// A null or blank attName is sent as "*", but the field itself is left unchanged.
		builder.append(StringUtils.isNullOrBlank(this.attName) ? "*" : this.attName);
		//参数
		builder.append(' ');
		builder.append("{}");
		//指令有效时间
		builder.append(' ');
		// time is multiplied by 1000 to turn it into milliseconds for the formatter; the long
		// literal keeps the product in long arithmetic.
		builder.append(DateTimeFormatter.parseTime(time*1000l, "yyMMddHHmmss"));
		
		s = builder.toString();
		return s;
	}
	
	@Override
	public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
		// There is no built-in text form here. A missing builder, a builder without TAQ support,
		// or a blank result all reach the exception below.
		if(cmBuilder != null && cmBuilder.supportedTAQ()){
			String sendCM = cmBuilder.build(this);
			if(StringUtils.notNullOrBlank(sendCM)){
				return sendCM;
			}
		}
		throw new CommandToCMException(new StringBuilder(CMD_TAG).append("在此不支持二期指令的内建指令").toString());
	}
	
	@Override
	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		sb.append("TmlAttQueryCmd@");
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
	
		// Interface IDs are printed with a comma after each one, so "a" and "b" give "[a,b,]" and
		// an empty list gives "[]".
		sb.append("tiids=");
			sb.append('[');
			if(this.interfaceIdList != null && !this.interfaceIdList.isEmpty()){
				for (String tiid : this.interfaceIdList) {
					sb.append(tiid);
					sb.append(',');
				}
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

			
		sb.append("attName=");
			sb.append(this.attName);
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
			sb.append(this.isNeedReturn);
		// The last pair has no trailing separator.
		return sb.toString();
	}

	public static void main(String[] args) {
		
	}

}
