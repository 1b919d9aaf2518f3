/*
 * Represents the command that sends a short message (text or script) to a target as raw bytes,
 * with an encoding name and an optional control script. toGC offers the command to an IGCBuilder
 * first. Its fallback builds a space-separated GC line with the content in Base64. While building
 * it, toGC writes defaults back into mName and controlScript. Those defaults then show in getName
 * and toLogString. toCM relies entirely on a supporting builder and throws otherwise.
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
import com.brilezo.framework.utils.Base64Codec;
import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.StringUtils;

/**
 * @描述 短消息发送指令
 * 
 */
public  final class MsgSendCmd extends Command {
	private static final long serialVersionUID = 1L;
	
	//短消息(T:文本/S:脚本) 短消息内容(Base64) 短消息内容编码(UTF-8/GBK..) 控制脚本 备注 短消息发送时间
    //S:script
    public static final String CMD_TAG="GC.MS";
    /**
     * Single-letter codes for the message type; nothing in this class checks type against them.
     */
    public static final String SCRIPT="S";
    public static final String TEXT="T";
    //短消息名称:S|T...
    protected String mName;
    //短消息类型
    protected String type;
	//短消息内容编码(UTF-8/GBK..) 
	protected String contentEncode;
	//短消息内容;
	protected byte[] content;
	//控制脚本
	protected String controlScript;
	
	
	/**
	 * Takes the next value from the shared Seq counter, so each no-argument instance gets a fresh
	 * sequence number.
	 */
	public MsgSendCmd() {
		super(Seq.incrementAndGet());
	}

	public MsgSendCmd(long seq) {
		super(seq);
	}

	public MsgSendCmd(long seq, String name) {
		super(seq, name);
	}

	public MsgSendCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	public MsgSendCmd(long seq, String name, ITarget target,
			ICommander commander) {
		super(seq, name, target, commander);
	}

	public MsgSendCmd(long seq, String name, ITarget target,
			ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		return 2097035166;
	}

	@Override
	public String getTag() {
		return CMD_TAG;
	}

	@Override
	public String getName() {//GC.MS.MSGNAME
		// Joins the tag and message name: an mName of WELCOME gives "GC.MS.WELCOME", and a null
		// mName gives "GC.MS.null".
		return CMD_TAG+"."+mName;
	}

	public String getContentEncode() {
		return contentEncode;
	}

	public void setContentEncode(String contentEncode) {
		this.contentEncode = contentEncode;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public String getControlScript() {
		return controlScript;
	}

	public void setControlScript(String controlScript) {
		this.controlScript = controlScript;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
    public String toString(){
		return Framework.Debug?new JSONObject(this,true).toString():super.toString();
	}
	
	/**
	 * @return the mName
	 */
	public String getMName() {
		return mName;
	}

	/**
	 * @param name the mName to set
	 */
	public void setMName(String name) {
		this.mName = name;
	}

	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException{
		// A builder that supports MS takes priority; a null or blank result falls through to the
		// built-in format.
		if(gcBuilder!=null&&gcBuilder.supportedMS()){
			String GC=gcBuilder.build(this);
			if(StringUtils.notNullOrBlank(GC)){
				return GC;
			}
		}
		
		// Fallback layout: "GC seq targetId GC.MS mName base64Content contentEncode controlScript
		// {} yyMMddHHmmss". target must be non-null, as it is dereferenced without a check.
		StringBuilder builder=new StringBuilder("GC");
		builder.append(' ').append(this.seq);
		builder.append(' ').append(this.target.getTargetId());
		builder.append(' ').append(CMD_TAG);
		builder.append(' ');
		// This assignment persists on the object, so after toGC a blank name reads back as "*" and
		// getName returns "GC.MS.*".
		if(StringUtils.isNullOrBlank(this.mName)){
			this.mName="*";
		}
		builder.append(this.mName);
		builder.append(' ').append(new String(Base64Codec.encode(this.content)));//Base64编码发送
		builder.append(' ').append(this.contentEncode);
		// The literal text "null" is stored back into the field, so a later toGC or toLogString
		// sees that string, not an empty value.
		if(StringUtils.isNullOrBlank(this.controlScript)){
			this.controlScript="null";//没有则为null
		}
		builder.append(' ').append(this.controlScript);
		builder.append(' ').append("{}");
		// time is multiplied by 1000 before it is formatted with pattern yyMMddHHmmss.
		builder.append(' ').append(DateTimeFormatter.parseTime(this.time * 1000L, "yyMMddHHmmss"));
		return builder.toString();
	}
	
	@Override
	public String toCM(ICMBuilder cmBuilder)throws CommandToCMException{
		// Only a supporting builder can produce CM text; every other path ends in the exception
		// below.
		if(cmBuilder!=null&&cmBuilder.supportedMS()){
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
		sb.append(',').append(' ').append("id=").append(this.target!=null?this.target.getId():"null");
		sb.append(',').append(' ').append("targetId=").append(this.target!=null?this.target.getTargetId():"null");
		sb.append(',').append(' ').append("time=").append(this.time);
		sb.append(',').append(' ').append("commander.Id=").append(this.commander!=null?this.commander.getId():"null");
		sb.append(',').append(' ').append("commander.commanderId=").append(this.commander!=null?this.commander.getCommanderId():"null");
		// Also logs the commander type, which ExtStatusQueryCmd does not.
		sb.append(',').append(' ').append("commander.commanderType=").append(this.commander!=null?this.commander.getCommanderType():"null");
		// Each interface id is followed by a comma, so ids a and b print as "[a,b,]".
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
		
		// Decodes the bytes with the platform default charset for display; a null content prints
		// as "null".
		sb.append(',').append(' ').append("content=").append(this.content!=null?new String(this.content):null);
		sb.append(',').append(' ').append("contentEncode=").append(this.contentEncode);
		sb.append(',').append(' ').append("controlScript=").append(this.controlScript);
		sb.append(',').append(' ').append("mName=").append(this.mName);
		sb.append(',').append(' ').append("type=").append(this.type);
	
		sb.append(',').append(' ').append("isTrace=").append(this.isTrace);
		sb.append(',').append(' ').append("isTransparent=").append(this.isTransparent);
		sb.append(',').append(' ').append("isNeedReturn=").append(this.isNeedReturn);
		
		return sb.toString();
	}
	
	public static void main(String[] args) {
		System.out.println(new MsgSendCmd().toLogString());
	}
}
