/*
 * Models a command that tells a target to perform an action on one external device, identified by
 * extId, and turns it into wire text. toGC prefers an optional IGCBuilder and otherwise writes a
 * fixed space-separated line, while toCM accepts only an ICMBuilder result. The action field is
 * shared by getName, toGC and toLogString. Because the toGC fallback rewrites a blank action to *,
 * the name and log text depend on whether toGC ran first. The target must be set before the
 * fallback runs, since its target id is read without a null check.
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
 * [对象名称]外部设备控制指令对象<br>
 *
 */
public final class ExtCtrlCmd extends Command {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * [常量说明]指令全识别名称
	 */
	public static final String CMD_TAG = "GC.EC";
	
	/**
	 * [变量说明]外部设备Id
	 */
	protected String extId;
	
	/**
	 * [变量说明]外部设备控制操作
	 */
	protected String action;

	/**
	 * [构造说明]创建外部设备控制指令的默认构造函数
	 * <p>指令序列号由系统顺序生成</p>
	 */
	public ExtCtrlCmd() {
		// Draws its sequence number from Seq, while every other constructor passes the caller's
		// seq straight to the parent.
		super(Seq.incrementAndGet());
	}

	/**
	 * [构造说明]创建外部设备控制指令的构造函数
	 * @param seq 指令序列号
	 */
	public ExtCtrlCmd(long seq) {
		super(seq);
	}
	
	/**
	 * [构造说明]创建外部设备控制指令的构造函数
	 * @param seq 指令序列号
	 * @param name 指定指令名称
	 */
	public ExtCtrlCmd(long seq, String name) {
		super(seq, name);
	}

	/**
	 * [构造说明]创建外部设备控制指令的构造函数
	 * @param seq 指令序列号
	 * @param name 指定指令名称
	 * @param target 目标对象
	 */
	public ExtCtrlCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	/**
	 * [构造说明]创建外部设备控制指令的构造函数
	 * @param seq 指令序列号
	 * @param name 指令名称
	 * @param target 目标设备
	 * @param commander 执行设备
	 */
	public ExtCtrlCmd(long seq, String name, ITarget target, ICommander commander) {
		super(seq, name, target, commander);
	}
	
	/**
	 * [构造说明]创建外部设备控制指令的构造函数
	 * @param seq 指令序列号
	 * @param name 指令名称
	 * @param target 目标设备
	 * @param commander 执行设备
	 * @param param 指令参数
	 */
	public ExtCtrlCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	/**
	 * [方法说明]获取指令类型编码
	 * @return int 指令类型编码
	 */
	@Override
	public int getCmd() {
		// Fixed type code returned by every instance of this command.
		return 2097034902;
	}

	/**
	 * [方法说明]获取指令类型全识别名称
	 * @return String 指令类型全识别名称
	 */
	@Override
	public String getTag() {
		return CMD_TAG;
	}

	/**
	 * [方法说明]获取指令名称
	 */
	@Override
	public String getName() {
		//GC.EC.action
		return CMD_TAG + '.' + action;
	}
	
	/**
	 * [方法说明]获取外部设备Id
	 * @return String 外部设备Id
	 */
	public String getExtId() {
		return extId;
	}

	/**
	 * [方法说明]设置外部设备Id
	 * @param extId 外部设备Id
	 */
	public void setExtId(String extId) {
		this.extId = extId;
	}

	/**
	 * [方法说明]获取外部设备控制动作
	 * @return String 外部设备控制动作
	 */
	public String getAction() {
		return action;
	}

	/**
	 * [方法说明]设置外部设备控制动作
	 * @param action 外部设备控制动作
	 */
	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * [方法说明]转换当前外部设备控制指令对象为JSON字符串数据。<br>
	 * @return String 外部设备控制指令对象的JSON字符串数据
	 */
	@Override
	public String toString() {
		// Framework.Debug chooses between the reflective JSON dump and the parent's text.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}
	
	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
		// A builder's output wins only when the builder declares support for this command and
		// returns a non-blank string. Otherwise the built-in format below is used.
		if(gcBuilder != null && gcBuilder.supportedEC()){
			String gc = gcBuilder.build(this);
			if(StringUtils.notNullOrBlank(gc)){
				return gc;
			}
		}
		// The built-in line holds seq, target id, tag, action, extId, an always-empty {} parameter
		// block and the send time, separated by single spaces. For example, seq 7, target id T1,
		// action open and extId E1 give GC 7 T1 GC.EC open E1 {} followed by the time. time is
		// multiplied by 1000 because it holds seconds while the formatter takes milliseconds. A
		// null extId is written as the text null.
		StringBuilder gc = new StringBuilder("GC");
		gc.append(' ');
		gc.append(this.seq);
		gc.append(' ');
		gc.append(this.target.getTargetId());
		gc.append(' ');
		gc.append(CMD_TAG);
		gc.append(' ');
		//外部设备控制动作
		//若没指定控制动作或设置为空字符串或null则强制设置为“*”
		if(StringUtils.isNullOrBlank(action)){
			// This assignment changes the field itself, not just the output. After this call,
			// getAction returns * and getName returns GC.EC.*, and repeated toGC calls keep that
			// value.
			action = "*";
		}
		gc.append(action);
		gc.append(' ');
		//外部设备Id
		gc.append(extId);
		gc.append(' ');
		//参数
		gc.append("{}");
		gc.append(' ');
		//指令发送时间 设置到时间戳的秒位
		gc.append(DateTimeFormatter.parseTime(this.time * 1000L, "yyMMddHHmmss"));
		return gc.toString();
	}
	
	@Override
	public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
		// There is no fallback here. A null builder, a builder that does not support this command,
		// or a blank build result each raise CommandToCMException.
		if(cmBuilder == null || !cmBuilder.supportedEC()){
			throw new CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
		}
		String cm = cmBuilder.build(this);
		if(StringUtils.isNullOrBlank(cm)){
			throw new CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
		}
		return cm;
	}
	
	@Override
	public String toLogString() {
		// Fields are written in a fixed order, joined by a comma and a space. A null target or
		// commander prints null instead of throwing.
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName() + '@' + this.hashCode() + ':');
		sb.append(' ');
		sb.append("seq=" + this.seq);
		sb.append(',');
		sb.append(' ');
		// getName appends the action to the tag after a dot. A null action therefore shows as
		// GC.EC.null, and a blank action that toGC has already replaced shows as GC.EC.*.
		sb.append("name=" + this.getName());
		sb.append(',');
		sb.append(' ');
		sb.append("id=" + (this.target != null ? this.target.getId() : "null"));
		sb.append(',');
		sb.append(' ');
		sb.append("targetId=" + (this.target != null ? this.target.getTargetId() : "null"));
		sb.append(',');
		sb.append(' ');
		sb.append("time=" + this.time);
		sb.append(',');
		sb.append(' ');
		sb.append("commander.Id=" + (this.commander != null ? this.commander.getId() : "null"));
		sb.append(',');
		sb.append(' ');
		sb.append("commander.commanderId=" + (this.commander != null ? this.commander.getCommanderId() : "null"));
		sb.append(',');
		sb.append(' ');
		sb.append("tiids=");
		sb.append('[');
		// Each interface id is followed by a comma, so ids a and b print as [a,b,], while an empty
		// or null list prints [].
		if(this.interfaceIdList != null && !this.interfaceIdList.isEmpty()){
			for(String tiid : this.interfaceIdList){
				sb.append(tiid);
				sb.append(',');
			}
		}
		sb.append(']');
		sb.append(',');
		sb.append(' ');
		sb.append("timeout=" + this.timeout);
		sb.append(',');
		sb.append(' ');
		sb.append("reSendTimes=" + this.reSendTimes);
		sb.append(',');
		sb.append(' ');
		sb.append("cycleTimes=" + this.cycleTimes);
		sb.append(',');
		sb.append(' ');
		sb.append("param=" + TCompress.stringValue(this.param , null));
		sb.append(',');
		sb.append(' ');
		sb.append("fee=" + this.fee);
		sb.append(',');
		sb.append(' ');
		//独有属性
		sb.append("action=" + this.action);
		sb.append(',');
		sb.append(' ');
		//独有属性
		sb.append("extId=" + this.extId);
		sb.append(',');
		sb.append(' ');
		sb.append("isTrace=" + this.isTrace);
		sb.append(',');
		sb.append(' ');
		sb.append("isTransparent=" + this.isTransparent);
		sb.append(',');
		sb.append(' ');
		sb.append("isNeedReturn=" + this.isNeedReturn);
		return sb.toString();
	}

	/**
	 * [方法说明]程序入口
	 */
	public static void main(String[] args) {
		
	}

}
