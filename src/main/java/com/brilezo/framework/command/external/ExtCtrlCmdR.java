package com.brilezo.framework.command.external;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

/**
 * [对象名称]外部设备控制指令回复对象<br>
 *
 */
public final class ExtCtrlCmdR extends CommandResponse {

	private static final long serialVersionUID = 1L;
	
	/**
	 * [常量说明]指令回复全识别名称
	 */
	public static final String CMDR_TAG = "GCR.EC";

	/**
	 * [构造说明]创建外部设备控制指令回复的默认构造函数
	 */
	public ExtCtrlCmdR() {
		// Unlike the command classes, the default constructor draws no value from Seq; the
		// sequence is left to the superclass.
		super();
	}

	/**
	 * [构造说明]创建外部设备控制指令回复的构造函数
	 * @param seq 指令序列号
	 */
	public ExtCtrlCmdR(long seq) {
		super(seq);
	}

	/**
	 * [构造说明]创建外部设备控制指令回复的构造函数
	 * @param seq 指令序列号
	 * @param target 目标设备对象
	 */
	public ExtCtrlCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	/**
	 * [构造说明]创建外部设备控制指令回复的构造函数
	 * @param seq 指令序列号
	 * @param target 目标设备对象
	 * @param commander 执行设备对象
	 */
	public ExtCtrlCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	/**
	 * [构造说明]创建外部设备控制指令回复的构造函数
	 * @param seq 指令序列号
	 * @param target 目标设备对象
	 * @param commander 执行设备对象
	 * @param isSuccess 请求是否成功标识true成功，false失败
	 */
	public ExtCtrlCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	/**
	 * [构造说明]创建外部设备控制指令回复的构造函数
	 * @param seq 指令序列号
	 * @param target 目标设备对象
	 * @param commander 执行设备对象
	 * @param isSuccess 请求是否成功标识true成功，false失败
	 * @param message 在执行发生错误时回复的错误描述信息
	 */
	public ExtCtrlCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	/**
	 * [构造说明]创建外部设备控制指令回复的构造函数
	 * @param seq 指令序列号
	 * @param target 目标设备对象
	 * @param commander 执行设备对象
	 * @param result 外部设备控制指令执行结果
	 */
	public ExtCtrlCmdR(long seq, ITarget target, ICommander commander, TObject result) {
		super(seq, target, commander, result);
	}

	/**
	 * [构造说明]创建外部设备控制指令回复的构造函数
	 * @param seq 指令序列号
	 * @param isSuccess 请求是否成功标识true成功，false失败
	 */
	public ExtCtrlCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	/**
	 * [构造说明]创建外部设备控制指令回复的构造函数
	 * @param seq 指令序列号
	 * @param isSuccess 请求是否成功标识true成功，false失败
	 * @param message 错误描述信息
	 */
	public ExtCtrlCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	/**
	 * [方法说明]获取指令回复类型全识别名称
	 * @return String 指令回复类型全识别名称
	 */
	@Override
	public String getTag() {
		// Reply tag GCR.EC pairs with the command tag GC.EC; this class overrides no getCmd.
		return CMDR_TAG;
	}

	/**
	 * [方法说明]转换当前外部设备控制指令回复对象为JSON字符串数据。<br>
	 * @return String 外部设备控制指令回复对象的JSON字符串数据
	 */
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}
	
	@Override
	public String toLogString() {
		// Same layout as the other replies, minus attMap; a null target or commander prints null
		// instead of failing.
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName() + '@' + this.hashCode() + ':');
		sb.append(' ');
		sb.append("seq=" + this.seq);
		sb.append(',');
		sb.append(' ');
		// Reads the name field directly, whereas the command classes log getName().
		sb.append("name=" + this.name);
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
		sb.append("isSuccess=" + this.isSuccess);
		sb.append(',');
		sb.append(' ');
		sb.append("code=" + this.code);
		sb.append(',');
		sb.append(' ');
		sb.append("message=" + this.message);
		sb.append(',');
		sb.append(' ');
		sb.append("e=" + this.e);
		sb.append(',');
		sb.append(' ');
		sb.append("targetTime=" + this.targetTime);
		sb.append(',');
		sb.append(' ');
		// The result is rendered through TCompress, the same way as a command's param.
		sb.append("result=" + TCompress.stringValue(this.result , null));
		sb.append(',');
		sb.append(' ');
		sb.append("isTrace=" + this.isTrace);
		sb.append(',');
		sb.append(' ');
		sb.append("isTransparent=" + this.isTransparent);
		return sb.toString();
	}

	/**
	 * [方法说明]程序入口
	 */
	public static void main(String[] args) {
		
	}

}
