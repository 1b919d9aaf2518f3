/*
 * Builds a terminal setup command, tagged GC.TST, that carries three things: a map of named
 * setting values in st, an inner name stName and a confirm flag. Callers fill it through put or
 * setSt and setStName, then turn it into text with toGC or toCM. Both methods first ask the
 * supplied builder, and only toGC has a built-in fallback line. getName joins the tag and stName,
 * and toLogString prints the common command fields plus these three.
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
 * 终端设置指令。
 * <p>此类用于对终端进行参数设置。
 */
public final class TmlSetupCmd extends Command {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Outer tag; getName and the fallback GC line both start with it.
	 */
	public static final String CMD_TAG = "GC.TST";
	
	/**
	 * 表示此次设置是否进行确认：T-需要进行确认。
	 */
	protected boolean needConfirm;
	
	/**
	 * 存放设置参数的对象。
	 */
	protected TObject st;
	
	/**
	 * 设置的参数名，也就是在GC.TST DDDDDD部分的单一即被去掉“GC.TST.”后的字符部分。
	 * <p>如：GC.TST.PDU的参数名是PDU；而又如GC.TST.*的参数名就是*。
	 */
	protected String stName;

	/**
	 * Constructor
	 */
	public TmlSetupCmd() {
		// Draws the next number from the shared Seq counter, so each command built this way gets a
		// new seq.
		super(Seq.incrementAndGet());
	}

	/**
	 * Constructor
	 * @param seq 
	 */
	public TmlSetupCmd(long seq) {
		super(seq);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param name
	 */
	public TmlSetupCmd(long seq, String name) {
		super(seq, name);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param name
	 * @param target
	 */
	public TmlSetupCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 */
	public TmlSetupCmd(long seq, String name, ITarget target, ICommander commander) {
		super(seq, name, target, commander);
	}

	/**
	 * Constructor
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 * @param param
	 */
	public TmlSetupCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		// Fixed command code for this class; TmlSetupQueryCmd returns a different one.
		return 583587517;
	}

	@Override
	public String getTag() {
		return CMD_TAG;
	}
	
	/**
	 * 取得指令对象名称。
	 * <p>此指令对象的名称格式为：GC.TST.{@code stName}，即外层指令GC.TST和内嵌指令组合成的名称。
	 */
	@Override
	public String getName() {
		// stName is concatenated as it is: "PDU" gives GC.TST.PDU, while an unset stName gives
		// GC.TST.null, unlike toGC, which writes * for a blank name.
		return CMD_TAG+"."+stName;
	}
	
	/**
	 * 添加一个参数项。
	 * @param stName 参数项的名称
	 * @param st 参数项的值
	 * @return 同名参数项原先的值
	 */
	public TObject put(String stName, TObject st) {
		// A blank name or a null value is ignored and returns null without creating the map;
		// otherwise the map is created on the first valid put and then reused.
		TObject r = null;
		if (StringUtils.notNullOrBlank(stName) && st != null) {
			if (this.st == null) {
				this.st = new TObject();
			}
			r = this.st.put(stName, st);
		}
		return r;
	}
	
	/**
	 * 获取命名的参数项。
	 * @param stName 参数项的名称
	 * @return 参数项
	 */
	public TObject get(String stName) {
		TObject r = null;
		// Reads only when st is a map; if nothing was put yet, or setSt stored a non-map TObject,
		// the lookup returns null instead of failing.
		if (StringUtils.notNullOrBlank(stName) && this.st != null && st.isMap()) {
			r = this.st.get(stName);
		}
		return r;
	}
	
	/**
	 * 取得总的内嵌指令名称。
	 * <p>内嵌就是GC.TST.{@code stName}的{@code stName}部分。
	 * @return 内嵌指令名
	 */
	public String getStName() {
		return stName;
	}

	/**
	 * 设置总的内嵌指令名称。
	 */
	public void setStName(String stName) {
		this.stName = stName;
	}
	
	/**
	 * @return the needConfirm
	 */
	public boolean isNeedConfirm() {
		return needConfirm;
	}

	/**
	 * @param needConfirm the needConfirm to set
	 */
	public void setNeedConfirm(boolean needConfirm) {
		this.needConfirm = needConfirm;
	}

	/**
	 * @return the st
	 */
	public TObject getSt() {
		return st;
	}

	/**
	 * @param st the st to set
	 */
	public void setSt(TObject st) {
		this.st = st;
	}


	
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
		String tmlSetupCmdGC = null;
		// A builder that reports TST support takes precedence; a null or blank result from it
		// falls through to the built-in format below.
		if (gcBuilder != null && gcBuilder.supportedTST()) {
			tmlSetupCmdGC = gcBuilder.build(this);
			if (StringUtils.notNullOrBlank(tmlSetupCmdGC)) {
				return tmlSetupCmdGC;
			}
		}
		StringBuilder builder = new StringBuilder();
		// target is read without a null check, so a target must be set before this fallback runs.
		builder.append("GC").append(' ').append(seq).append(' ').append(target.getTargetId()).append(' ');
		builder.append(CMD_TAG).append(' ');
		// Example: seq 12, target id T01, no stName and needConfirm true give "GC 12 T01 GC.TST *
		// T {} " followed by the 12-digit yyMMddHHmmss time; the {} part is always written empty,
		// so st values are not carried in this form.
		builder.append(StringUtils.isNullOrBlank(stName) ? "*" : stName).append(' ');
		builder.append(needConfirm ? "T" : "F").append(' ');
		builder.append("{}").append(' ');
		// time is multiplied by 1000 before formatting, so it is taken to be in seconds.
		builder.append(DateTimeFormatter.parseTime(time*1000L, "yyMMddHHmmss"));
		tmlSetupCmdGC = builder.toString();
		return tmlSetupCmdGC;
	}

	@Override
	public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
		// Only a builder with TST support can produce this form; there is no built-in fallback, so
		// a missing builder, no support or a blank result throws CommandToCMException.
		if (cmBuilder != null && cmBuilder.supportedTST()) {
			String tmlSetupCM = cmBuilder.build(this);
			if (StringUtils.notNullOrBlank(tmlSetupCM)) {
				return tmlSetupCM;
			}
		}
		throw new CommandToCMException(getTag()+"在此不支持二期指令的内建指令");
	}

	@Override
	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		// Uses the same key=value layout as the other log strings, but name comes from getName, so
		// it shows GC.TST followed by stName.
		sb.append(TmlSetupCmd.class.getSimpleName()).append('@').append(hashCode());
		sb.append(':').append(' ');
		sb.append("seq").append('=').append(seq).append(',').append(' ');
		sb.append("name").append('=').append(getName()).append(',').append(' ');
		sb.append("id").append('=').append(target!=null ? target.getId() : "null").append(',').append(' ');
		sb.append("targetId").append('=').append(target!=null ? target.getTargetId() : "null").append(',').append(' ');
		sb.append("time").append('=').append(time).append(',').append(' ');
		sb.append("commander.Id").append('=').append(commander!=null ? commander.getId() : "null").append(',').append(' ');
		sb.append("commander.commanderId").append('=').append(commander!=null ? commander.getCommanderId() : "null").append(',').append(' ');
		sb.append("tiids").append('=').append('[');
		if (interfaceIdList!=null && !interfaceIdList.isEmpty()) {
			// Each interface id is followed by a comma, so ids a and b print as [a,b,], and an
			// empty or null list prints as [].
			for (String tiid:interfaceIdList) {
				sb.append(tiid).append(',');
			}
		}
		sb.append(']').append(',').append(' ');
		sb.append("timeout").append('=').append(timeout).append(',').append(' ');
		sb.append("reSendTimes").append('=').append(reSendTimes).append(',').append(' ');
		sb.append("cycleTimes").append('=').append(cycleTimes).append(',').append(' ');
		sb.append("param").append('=').append(TCompress.stringValue(param, null)).append(',').append(' ');
		sb.append("fee").append('=').append(fee).append(',').append(' ');
		sb.append("needConfirm").append('=').append(needConfirm).append(',').append(' ');
		// st is rendered through TCompress.stringValue, like param above.
		sb.append("st").append('=').append(TCompress.stringValue(st, null)).append(',').append(' ');
		sb.append("stName").append('=').append(stName).append(',').append(' ');
		sb.append("isTrace").append('=').append(isTrace).append(',').append(' ');
		sb.append("isTransparent").append('=').append(isTransparent).append(',').append(' ');
		sb.append("isNeedReturn").append('=').append(isNeedReturn);
		return sb.toString();
	}

	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args) {


	}
}
