/*
 * Represents the command that queries one peripheral's local status on a target, adding a status
 * name and a peripheral id to the shared Command state. toGC first hands the command to a supplied
 * IGCBuilder. It falls back to its own space-separated GC line only when the builder is absent,
 * does not support ESQ, or returns blank text. toCM has no fallback and throws instead.
 * toLogString and toString render the same fields for logs and debugging.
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
 * @描述 外设本地状态查询指令
 *
 */
public  final class ExtStatusQueryCmd extends Command {
	private static final long serialVersionUID = 1L;
	
	//GC seq 注册号 GC.ESQ 状态名称 外设ID
	public static final String CMD_TAG="GC.ESQ";
	//状态名称
	protected String statusName;
	//外设ID
	protected String extId;
	
	/**
	 * Takes the next value from the shared Seq counter, so each no-argument instance gets a fresh
	 * sequence number.
	 */
	public ExtStatusQueryCmd() {
		super(Seq.incrementAndGet());
	}

	public ExtStatusQueryCmd(long seq) {
		super(seq);
	}

	public ExtStatusQueryCmd(long seq, String name) {
		super(seq, name);
	}

	public ExtStatusQueryCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	public ExtStatusQueryCmd(long seq, String name, ITarget target,
			ICommander commander) {
		super(seq, name, target, commander);
	}

	public ExtStatusQueryCmd(long seq, String name, ITarget target,
			ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		return 583573099;
	}

	@Override
	public String getTag() {
		return CMD_TAG;
	}

	/**
	 * Always returns CMD_TAG, whatever name was passed to a constructor.
	 */
	@Override
	public String getName() {
		return CMD_TAG;
	}

	public String getExtId() {
		return extId;
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}
	
	
	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	@Override
    public String toString(){
		return Framework.Debug?new JSONObject(this,true).toString():super.toString();
	}
	
	//GC seq 注册号 GC.ESQ 状态名称 外设ID
	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException{
		// A builder that supports ESQ takes priority; if its result is null or blank, control
		// falls through to the built-in format.
		if(gcBuilder!=null&&gcBuilder.supportedESQ()){
			String GC=gcBuilder.build(this);
			if(StringUtils.notNullOrBlank(GC)){
				return GC;
			}
		}
		
		// Fallback layout: with seq 7, target id T1, blank statusName and extId E2, the line is
		// "GC 7 T1 GC.ESQ * E2 {}" followed by a 12-digit timestamp.
		StringBuilder builder=new StringBuilder("GC");
		builder.append(' ').append(this.seq);
		// target is dereferenced without a null check here, so a target must be set before calling
		// toGC.
		builder.append(' ').append(this.target.getTargetId());
		builder.append(' ').append(CMD_TAG);
		builder.append(' ').append(StringUtils.isNullOrBlank(this.statusName)?"*":this.statusName);
		// extId is appended as is, so a null id shows up as the text "null".
		builder.append(' ').append(this.extId);
		builder.append(' ').append("{}");
		// time is multiplied by 1000 before it is formatted with pattern yyMMddHHmmss.
		builder.append(' ').append(DateTimeFormatter.parseTime(this.time*1000L, "yyMMddHHmmss"));
		
		return builder.toString();
	}
	
	@Override
	public String toCM(ICMBuilder cmBuilder)throws CommandToCMException{
		// Only a supporting builder can produce CM text; every other path ends in the exception
		// below.
		if(cmBuilder!=null&&cmBuilder.supportedESQ()){
			String CM=cmBuilder.build(this);
			if(StringUtils.notNullOrBlank(CM)){
				return CM;
			}
		}
		throw new CommandToCMException(CMD_TAG+"在此不支持二期指令的内建指令");
	}
	
	@Override
	public String toLogString() {
		StringBuilder sb=new StringBuilder();
		sb.append(getClass().getSimpleName()).append('@').append(hashCode()).append(':');
		sb.append(' ').append("seq=").append(this.seq);
		sb.append(',').append(' ').append("name=").append(getName());
		// target and commander are null-guarded here, so logging works on a partly built command.
		sb.append(',').append(' ').append("id=").append(this.target!=null?this.target.getId():"null");
		sb.append(',').append(' ').append("targetId=").append(this.target!=null?this.target.getTargetId():"null");
		sb.append(',').append(' ').append("time=").append(this.time);
		sb.append(',').append(' ').append("commander.Id=").append(this.commander!=null?this.commander.getId():"null");
		sb.append(',').append(' ').append("commander.commanderId=").append(this.commander!=null?this.commander.getCommanderId():"null");
			
		// Each interface id is followed by a comma, so ids a and b print as "[a,b,]" and an empty
		// or null list prints as "[]".
		sb.append(',').append(' ').append("tiids=");
		sb.append('[');
		if(this.interfaceIdList!=null&&!this.interfaceIdList.isEmpty()){
			for(String tiid:this.interfaceIdList){
				sb.append(tiid).append(',');
			}
		}
		sb.append(']');	
		
		sb.append(',').append(' ').append("timeout=").append(this.timeout);
		sb.append(',').append(' ').append("reSendTimes=").append(this.reSendTimes);
		sb.append(',').append(' ').append("cycleTimes=").append(this.cycleTimes);
		sb.append(',').append(' ').append("param=").append(TCompress.stringValue(this.param,null));
		
		sb.append(',').append(' ').append("fee=").append(this.fee);
		
		sb.append(',').append(' ').append("extId=").append(this.extId);
		sb.append(',').append(' ').append("statusName=").append(this.statusName);
		sb.append(',').append(' ').append("isTrace=").append(this.isTrace);
		sb.append(',').append(' ').append("isTransparent=").append(this.isTransparent);
		sb.append(',').append(' ').append("isNeedReturn=").append(this.isNeedReturn);
		
		return sb.toString();
	}
	
	public static void main(String[] args) {
		
	}
}
