/*
 * Command that installs a position-report push rule on a target. It holds three maps from
 * condition type to a long parameter, for going online, going offline and triggering a push, plus
 * the rule ID, two flags and the follow count and interval. The putOn, putOff and putTrigger
 * methods create their map on first use and overwrite by type; takeOn, takeOff and takeTrigger
 * read the value back, or Long.MIN_VALUE when none is stored. toGC tries a builder with PRST
 * support before falling back to a fixed text line, while toCM has no fallback and throws.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 设置推送规则
 * 
 */
public final class PosiPostRuleSetupCmd extends Command {
	public static final String CMD_TAG = "GC.PRST";
	private static final long serialVersionUID = 1L;

	// -------------------------------------< non static >-------------------------------------
	/** 上线条件:[上线条件所带参数] */
	protected Map<Integer, Long> onMap;
	/** 下线条件:[下线条件所带参数] */
	protected Map<Integer, Long> offMap;
	/** 推送条件:[推送条件所带参数] */
	protected Map<Integer, Long> triggerMap;
	/** 规则ID */
	protected String ruleId;
	/** 是否需要确认 */
	protected boolean needConfirm;
	/** 下线后是否删除规则 */
	protected boolean removeOnEnd;
	/** 汇报间隔的位报次数 */
	protected int followTimes;
	/** 汇报间隔时间 */
	protected int followInterval;

	/**
	 * Increments the shared Command.Seq counter and uses the new value as this command's sequence
	 * number.
	 */
	public PosiPostRuleSetupCmd() {
		super(Command.Seq.incrementAndGet());
	}

	public PosiPostRuleSetupCmd(final long seq) {
		super(seq);
	}

	public PosiPostRuleSetupCmd(final long seq, final String name) {
		super(seq, name);
	}

	public PosiPostRuleSetupCmd(final long seq, final String name, final ITarget target) {
		super(seq, name, target);
	}

	public PosiPostRuleSetupCmd(final long seq, final String name, final ITarget target, final ICommander commander) {
		super(seq, name, target, commander);
	}

	public PosiPostRuleSetupCmd(final long seq, final String name, final ITarget target, final ICommander commander,
			final TObject param) {
		super(seq, name, target, commander, param);
	}

	// -------------------------------------< common >-------------------------------------
	@Override
	public int getCmd() {
		return 911223771;
	}

	@Override
	public String getTag() {
		return PosiPostRuleSetupCmd.CMD_TAG;
	}

	@Override
	public String getName() {
		return PosiPostRuleSetupCmd.CMD_TAG;
	}

	// -------------------------------------< getter and setter >-------------------------------------
	/**
	 * 放入上线条件
	 * 
	 * @param onType
	 * @param value
	 */
	public void putOn(final int onType, final long value) {
		// Created on demand, so a rule with no online conditions keeps onMap null, which
		// toLogString prints as {}.
		if (this.onMap == null) {
			this.onMap = new HashMap<>();
		} else {
		}
		// HashMap.put replaces any earlier value for the type, e.g. putOn(6, 30) then putOn(6, 60)
		// leaves only 60.
		this.onMap.put(onType, value);
	}

	/**
	 * 根据上线条件类型取上线条件的值，注意规则不能多次设置上线条件，否则只有最后一个的值可以被取出
	 * 
	 * @param onType
	 * @return
	 */
	public long takeOn(final int onType) {
		// The null, empty and containsKey checks lead to the sentinel for a missing type. A null
		// value stored through setOnMap also leads to it, so a stored Long.MIN_VALUE cannot be
		// told apart from an absent entry.
		if (this.onMap == null || this.onMap.isEmpty() || !this.onMap.containsKey(onType)) {
		} else {
			final Long value = this.onMap.get(onType);
			if (value == null) {
			} else {
				return value;
			}
		}
		return Long.MIN_VALUE;
	}

	/**
	 * 放入下线条件
	 * 
	 * @param offType
	 * @param value
	 */
	public void putOff(final int offType, final long value) {
		// Same lazy creation as putOn, applied to the offline-condition map.
		if (this.offMap == null) {
			this.offMap = new HashMap<>();
		} else {
		}
		this.offMap.put(offType, value);
	}

	/**
	 * 根据下线条件类型取下线条件的值，注意规则不能多次设置下线条件，否则只有最后一个的值可以被取出
	 * 
	 * @param offType
	 * @return
	 */
	public long takeOff(final int offType) {
		// Same lookup as takeOn: Long.MIN_VALUE for a null map, a missing type or a stored null.
		if (this.offMap == null || this.offMap.isEmpty() || !this.offMap.containsKey(offType)) {
		} else {
			final Long value = this.offMap.get(offType);
			if (value == null) {
			} else {
				return value;
			}
		}
		return Long.MIN_VALUE;
	}

	/**
	 * 放入推送条件
	 * 
	 * @param triggerType
	 * @param value
	 */
	public void putTrigger(final int triggerType, final long value) {
		// Same lazy creation as putOn; a repeated triggerType overwrites the earlier value.
		if (this.triggerMap == null) {
			this.triggerMap = new HashMap<>();
		} else {
		}
		this.triggerMap.put(triggerType, value);
	}

	/**
	 * 根据推送条件类型取推送条件的值，注意规则不能多次设置推送条件，否则只有最后一个的值可以被取出
	 * 
	 * @param triggerType
	 *            推送条件类型:如{@link PosiPostRule}的SENDED_TIMES等常量
	 * @return
	 */
	public long takeTrigger(final int triggerType) {
		// Same lookup as takeOn, e.g. takeTrigger(PosiPostRule.SPEED) returns Long.MIN_VALUE if
		// only TIME was put.
		if (this.triggerMap == null || this.triggerMap.isEmpty() || !this.triggerMap.containsKey(triggerType)) {
		} else {
			final Long value = this.triggerMap.get(triggerType);
			if (value == null) {
			} else {
				return value;
			}
		}
		return Long.MIN_VALUE;
	}

	public String getRuleId() {
		return this.ruleId;
	}

	/**
	 * Sets ruleId; the parameter is named stId but no other field is involved.
	 */
	public void setRuleId(final String stId) {
		this.ruleId = stId;
	}

	public boolean isNeedConfirm() {
		return this.needConfirm;
	}

	public void setNeedConfirm(final boolean needConfirm) {
		this.needConfirm = needConfirm;
	}

	public boolean isRemoveOnEnd() {
		return this.removeOnEnd;
	}

	public void setRemoveOnEnd(final boolean removeOnEnd) {
		this.removeOnEnd = removeOnEnd;
	}

	public int getFollowTimes() {
		return this.followTimes;
	}

	public void setFollowTimes(final int times) {
		this.followTimes = times;
	}

	public int getFollowInterval() {
		return this.followInterval;
	}

	public void setFollowInterval(final int interval) {
		this.followInterval = interval;
	}

	public Map<Integer, Long> getOnMap() {
		// The map getters return the live field, and the setters replace it, so later put calls
		// write into whatever map was supplied.
		return this.onMap;
	}

	public void setOnMap(final Map<Integer, Long> onMap) {
		this.onMap = onMap;
	}

	public Map<Integer, Long> getOffMap() {
		return this.offMap;
	}

	public void setOffMap(final Map<Integer, Long> offMap) {
		this.offMap = offMap;
	}

	public Map<Integer, Long> getTriggerMap() {
		return this.triggerMap;
	}

	public void setTriggerMap(final Map<Integer, Long> triggerMap) {
		this.triggerMap = triggerMap;
	}

	// -------------------------------------< override >-------------------------------------
	/**
	 * 将Bean转为JSON字符串
	 */
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public String toGC(final IGCBuilder gcBuilder) throws CommandToGCException {
		String result;
		// The builder is used only when it is non-null and reports PRST support; a null or blank
		// result falls through to the built-in text.
		if (gcBuilder == null || !gcBuilder.supportedPRST()) {
		} else {
			result = gcBuilder.build(this);
			if (StringUtils.notNullOrBlank(result)) {
				return result;
			}
		}

		// Built-in layout: "GC <seq> <targetId> GC.PRST <ruleId> <T|F> <T|F> <followTimes>
		// <followInterval> {} {} {} {} <time>". For example, seq 7, target D9, rule r1,
		// needConfirm true, removeOnEnd false, 3 and 60 give "GC 7 D9 GC.PRST r1 T F 3 60 {} {} {}
		// {} " followed by the timestamp. target must be non-null.
		final StringBuilder builder = new StringBuilder("GC");
		builder.append(' ').append(this.seq).append(' ').append(this.target.getTargetId());
		builder.append(' ').append(PosiPostRuleSetupCmd.CMD_TAG);
		builder.append(' ').append(this.ruleId);
		builder.append(' ').append(this.needConfirm ? "T" : "F");
		builder.append(' ').append(this.removeOnEnd ? "T" : "F");
		builder.append(' ').append(this.followTimes);
		builder.append(' ').append(this.followInterval);
		// The four slots are written as literal {} whatever the on, off and trigger maps hold, so
		// only a builder's output carries those conditions.
		builder.append(' ').append("{}");
		builder.append(' ').append("{}");
		builder.append(' ').append("{}");
		builder.append(' ').append("{}");
		// time is multiplied by 1000 before being formatted as yyMMddHHmmss, the same conversion
		// the removal command uses.
		builder.append(' ').append(DateTimeFormatter.parseTime(this.time * 1000, "yyMMddHHmmss"));
		result = builder.toString();
		return result;
	}

	@Override
	public String toCM(final ICMBuilder cmBuilder) throws CommandToCMException {
		// No fallback here: a null builder, no PRST support or a blank result all end in
		// CommandToCMException.
		if (cmBuilder == null || !cmBuilder.supportedPRST()) {
		} else {
			final String sendCM = cmBuilder.build(this);
			if (StringUtils.notNullOrBlank(sendCM)) {
				return sendCM;
			}
		}
		throw new CommandToCMException(PosiPostRuleSetupCmd.CMD_TAG + "在此不支持二期指令的内建指令");
	}

	@Override
	public String toLogString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("PosiPostRuleSetupCmd@").append(hashCode()).append(':').append(' ');
		sb.append("seq=").append(this.seq).append(',').append(' ');
		sb.append("name=").append(this.getName()).append(',').append(' ');
		sb.append("id=").append(this.target == null ? "null" : this.target.getId()).append(',').append(' ');
		sb.append("targetId=").append(this.target == null ? "null" : this.target.getTargetId()).append(',')
				.append(' ');
		sb.append("time=").append(this.time).append(',').append(' ');
		sb.append("commander.Id=").append(this.commander == null ? "null" : this.commander.getId()).append(',')
				.append(' ');
		sb.append("commander.commanderId=").append(this.commander == null ? "null" : this.commander.getCommanderId())
				.append(',').append(' ');
		sb.append("tiids=");
		sb.append('[');
		if (this.interfaceIdList == null || this.interfaceIdList.isEmpty()) {
		} else {
			for (final String tiid : this.interfaceIdList) {
				sb.append(tiid).append(',');
			}
		}
		sb.append(']').append(',').append(' ');
		sb.append("timeout=").append(this.timeout).append(',').append(' ');
		sb.append("reSendTimes=").append(this.reSendTimes).append(',').append(' ');
		sb.append("cycleTimes=").append(this.cycleTimes).append(',').append(' ');
		sb.append("param=").append(TCompress.stringValue(this.param, null)).append(',').append(' ');
		sb.append("fee=").append(this.fee).append(',').append(' ');
		// After the common command fields, this log line adds followInterval, followTimes (as
		// fTimes), needConfirm, the three maps, removeOnEnd and ruleId.
		sb.append("followInterval=").append(this.followInterval).append(',').append(' ');
		sb.append("fTimes=").append(this.followTimes).append(',').append(' ');
		sb.append("needConfirm=").append(this.needConfirm).append(',').append(' ');

		sb.append("offMap=");
		final StringBuilder offMapBuilder = new StringBuilder();
		offMapBuilder.append('{');
		if (this.offMap == null || this.offMap.isEmpty()) {
		} else {
			final Set<Integer> ket = this.offMap.keySet();
			// Each key is unboxed to int and written as key,value followed by ';', e.g.
			// {6,30;2,80;}, in HashMap iteration order; a null or empty map gives {}.
			for (final int key : ket) {
				offMapBuilder.append(key).append(',').append(this.offMap.get(key)).append(';');
			}
		}
		offMapBuilder.append('}');
		sb.append(offMapBuilder).append(',').append(' ');

		sb.append("onMap=");
		final StringBuilder onMapBuilder = new StringBuilder();
		onMapBuilder.append('{');
		if (this.onMap == null || this.onMap.isEmpty()) {
		} else {
			final Set<Integer> ket = this.onMap.keySet();
			// Same entry format as offMap, e.g. an online condition of type 6 with value 30 prints
			// as {6,30;}.
			for (final int key : ket) {
				onMapBuilder.append(key).append(',').append(this.onMap.get(key)).append(';');
			}
		}
		onMapBuilder.append('}');
		sb.append(onMapBuilder).append(',').append(' ');

		sb.append("removeOnEnd=").append(this.removeOnEnd).append(',').append(' ');
		sb.append("ruleId=").append(this.ruleId).append(',').append(' ');

		sb.append("triggerMap=");
		final StringBuilder triggerMapBuilder = new StringBuilder();
		triggerMapBuilder.append('{');
		if (this.triggerMap == null || this.triggerMap.isEmpty()) {
		} else {
			final Set<Integer> ket = this.triggerMap.keySet();
			// Same format again; the keys here are trigger types such as the PosiPostRule codes.
			for (final int key : ket) {
				triggerMapBuilder.append(key).append(',').append(this.triggerMap.get(key)).append(';');
			}
		}
		triggerMapBuilder.append('}');
		sb.append(triggerMapBuilder).append(',').append(' ');

		sb.append("isTrace=").append(this.isTrace).append(',').append(' ');
		sb.append("isTransparent=").append(this.isTransparent).append(',').append(' ');
		sb.append("isNeedReturn=").append(this.isNeedReturn);
		return sb.toString();
	}

	public static void main(final String[] args) {

	}
}
