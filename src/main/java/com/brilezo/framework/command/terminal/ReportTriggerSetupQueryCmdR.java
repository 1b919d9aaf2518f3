/*
 * Carries the reply to a trigger-setup query, tagged GCR.RTQ. Alongside the status, code, message
 * and result from CommandResponse, it holds one trigger's name, priority, on/off flag, repeat
 * interval, repeat count and a keyed set of state conditions in st. st starts null and is only
 * created by the first accepted putSt, so getSt and takeSt can return null. toString gives a
 * reflective JSON dump when Framework.Debug is set, and toLogString writes every field on one flat
 * line.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.StringUtils;

/**
 * {@link ReportTriggerSetupQueryCmd}的响应实现
 *
 */
public final class ReportTriggerSetupQueryCmdR extends CommandResponse {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 指令响应TAG
	 */
	public static final String CMDR_TAG = "GCR.RTQ";
	/**
	 * 触发器名称,就是触发器名称
	 */
	protected String rName;
	/**
	 * 优先级
	 */
	protected int priority;
	/**
	 * 触发器是否开启/启用
	 */
	protected boolean onNow;
	/**
	 * 重报间隔时间，就是循环的间隔时间
	 */
	protected int interval;
	/**
	 * 重报次数，就是循环次数
	 */
	protected int times;
	/**
	 * 状态,key/value,就是一些状态的条件值
	 */
	protected TObject st;

	
	/**
	 * Every constructor only forwards to CommandResponse and none sets the trigger fields, so they
	 * start as false, zero and null until the setters run.
	 */
	public ReportTriggerSetupQueryCmdR() {
		super();
	}

	public ReportTriggerSetupQueryCmdR(long seq) {
		super(seq);
	}

	public ReportTriggerSetupQueryCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	public ReportTriggerSetupQueryCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	public ReportTriggerSetupQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	public ReportTriggerSetupQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	public ReportTriggerSetupQueryCmdR(long seq, ITarget target, ICommander commander, TObject result) {
		super(seq, target, commander, result);
	}

	public ReportTriggerSetupQueryCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	public ReportTriggerSetupQueryCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}

	/**
	 * 设置状态
	 * @param stName
	 * @param st
	 * @return
	 */
	public TObject putSt(String stName, TObject st){
		// A null or blank name, or a null value, is ignored: st stays as it was, possibly still
		// null, and the method returns null.
		if (StringUtils.notNullOrBlank(stName) && st != null) {
			// st is created on the first accepted entry and not before, so getSt keeps returning
			// null for a reply that never received a state.
			if (null == this.st) {
				this.st = new TObject();
			}
			return this.st.put(stName, st);
		}
		return null;
	}

	/**
	 * 获取状态
	 * @param stName
	 * @return
	 */
	public TObject takeSt(String stName){
		// Returns null for a missing name or an unset st. It also returns null when st is not a
		// map, for example after setSt installed a non-map value, so get is never called on it.
		if (StringUtils.notNullOrBlank(stName) && st != null && st.isMap()) {
			return st.get(stName);
		}
		return null;
	}

	public boolean isOnNow() {
		return onNow;
	}

	public void setOnNow(boolean on) {
		this.onNow = on;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getRName() {
		return rName;
	}

	public void setRName(String name) {
		this.rName = name;
	}

	public TObject getSt() {
		return st;
	}

	/**
	 * Replaces the whole state object without the checks putSt applies. If the new value is not a
	 * map, takeSt returns null for every name.
	 */
	public void setSt(TObject st) {
		this.st = st;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	
	public String toString() {
		// With Framework.Debug on, JSONObject's reflective constructor serialises the fields;
		// otherwise the shorter CommandResponse form is used.
		if (Framework.Debug) {
			return new JSONObject(this,true).toString();
		}
		else{
			return super.toString();
		}
	}
	
	@Override
	public String toLogString() {
		// Produces one line of the form "ReportTriggerSetupQueryCmdR@<hash>: seq=..., name=...,
		// ...", with ", " after each field except the final isTransparent.
		StringBuilder log = new StringBuilder();
		log.append("ReportTriggerSetupQueryCmdR@");
		log.append(hashCode());
		log.append(':');log.append(' ');
		log.append("seq=");log.append(seq);log.append(',');log.append(' ');
		log.append("name=");log.append(name);log.append(',');log.append(' ');
		// target and commander may be null in a reply, so the text null is written in place of
		// their ids instead of dereferencing them.
		log.append("id=");log.append(target != null ? target.getId() : "null");log.append(',');log.append(' ');
		log.append("targetId=");log.append(target != null ? target.getTargetId() : "null");log.append(',');log.append(' ');
		log.append("time=");log.append(time);log.append(',');log.append(' ');
		log.append("commander.Id=");log.append(commander != null ? commander.getId() : "null");log.append(',');log.append(' ');
		log.append("commander.commanderId=");log.append(commander != null ? commander.getCommanderId() : "null");log.append(',');log.append(' ');
		log.append("isSuccess=");log.append(isSuccess);log.append(',');log.append(' ');
		log.append("code=");log.append(code);log.append(',');log.append(' ');
		log.append("message=");log.append(message);log.append(',');log.append(' ');
		log.append("e=");log.append(e);log.append(',');log.append(' ');
		log.append("targetTime=");log.append(targetTime);log.append(',');log.append(' ');
		// result and st are TObjects and are rendered through TCompress.stringValue, not their own
		// toString.
		log.append("result=");log.append(TCompress.stringValue(result,null));log.append(',');log.append(' ');

		// The trigger fields come after the inherited ones, in alphabetical order rather than
		// declaration order.
		log.append("interval=");log.append(interval);log.append(',');log.append(' ');
		log.append("onNow=");log.append(onNow);log.append(',');log.append(' ');
		log.append("priority=");log.append(priority);log.append(',');log.append(' ');
		log.append("rName=");log.append(rName);log.append(',');log.append(' ');
		log.append("st=");log.append(TCompress.stringValue(st,null));log.append(',');log.append(' ');
		log.append("times=");log.append(times);log.append(',');log.append(' ');
		log.append("isTrace=");log.append(isTrace);log.append(',');log.append(' ');
		log.append("isTransparent=");log.append(isTransparent);
		return log.toString();
	}
	
	public static void main(String[] args) {
	}

}
