/*
 * Carries the reply to a short-message send and adds no fields of its own beyond the shared
 * CommandResponse state. Its job is to supply the GCR.MS tag and a log rendering of the inherited
 * fields. toString switches to JSON output when Framework.Debug is set.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

/**
 * @描述 短消息发送返回指令
 * 
 */
public  final class MsgSendCmdR extends CommandResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * Reply tag, formed by prefixing GCR to the MS suffix used by the command's GC.MS tag.
	 */
	public static final String CMDR_TAG="GCR.MS";
	
	/**
	 * Takes no number from Seq; seq keeps whatever the superclass default is.
	 */
	public MsgSendCmdR() {
	}

	public MsgSendCmdR(long seq) {
		super(seq);
	}

	public MsgSendCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	public MsgSendCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	public MsgSendCmdR(long seq, ITarget target, ICommander commander,
			boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	public MsgSendCmdR(long seq, ITarget target, ICommander commander,
			boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	public MsgSendCmdR(long seq, ITarget target, ICommander commander,
			TObject result) {
		super(seq, target, commander, result);
	}

	public MsgSendCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	public MsgSendCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}

	@Override
    public String toString(){
		return Framework.Debug?new JSONObject(this,true).toString():super.toString();
	}
	
	@Override
	public String toLogString() {
		StringBuilder sb=new StringBuilder();
		sb.append(getClass().getSimpleName()).append('@').append(hashCode()).append(':');
		sb.append(' ').append("seq=").append(this.seq);
		// Reads the name field directly, since this class does not override getName.
		sb.append(',').append(' ').append("name=").append(this.name);
		// target and commander are null-guarded, so a reply built with only a seq can still be
		// logged.
		sb.append(',').append(' ').append("id=").append(this.target!=null?this.target.getId():"null");
		sb.append(',').append(' ').append("targetId=").append(this.target!=null?this.target.getTargetId():"null");
		sb.append(',').append(' ').append("time=").append(this.time);
		sb.append(',').append(' ').append("commander.Id=").append(this.commander!=null?this.commander.getId():"null");
		sb.append(',').append(' ').append("commander.commanderId=").append(this.commander!=null?this.commander.getCommanderId():"null");
	
		sb.append(',').append(' ').append("isSuccess=").append(this.isSuccess);
		sb.append(',').append(' ').append("code=").append(this.code);
		sb.append(',').append(' ').append("message=").append(this.message);
		sb.append(',').append(' ').append("e=").append(this.e);
		sb.append(',').append(' ').append("targetTime=").append(this.targetTime);
		// result is rendered through TCompress.stringValue with a null second argument, like param
		// in the command classes.
		sb.append(',').append(' ').append("result=").append(TCompress.stringValue(this.result,null));
		
		sb.append(',').append(' ').append("isTrace=").append(this.isTrace);
		sb.append(',').append(' ').append("isTransparent=").append(this.isTransparent);
		
		return sb.toString();
	}
	
	public static void main(String[] args) {
		System.out.println("TmlCtrlCmd.main():"+new MsgSendCmdR().toLogString());
	}
}
