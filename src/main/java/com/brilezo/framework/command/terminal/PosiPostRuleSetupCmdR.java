/*
 * Carries a command response tagged GCR.PRST that reports a rule setup. It holds three maps from
 * an integer type code to a long bitmap (on, off and trigger), plus a remove-on-end flag, a follow
 * count, a follow interval and a rule id. The put methods create their map on first use. The take
 * methods read from that map and answer Long.MIN_VALUE for anything not found, so callers fill the
 * maps through put or the setters before reading. toString picks JSON or the superclass text on
 * Framework.Debug, and toLogString writes inherited and rule fields on one line.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PosiPostRuleSetupCmdR extends CommandResponse {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Returned by getTag to identify this response type; the query response uses GCR.PRQ instead.
	 */
	public static final String CMDR_TAG = "GCR.PRST";

	/**
	 * Each map stays null until the first put call or a setter installs one; a repeated put for
	 * the same type code replaces the earlier bitmap.
	 */
	protected Map<Integer, Long> onMap;
	protected Map<Integer, Long> offMap;
	protected Map<Integer, Long> triggerMap;
	
	protected boolean removeOnEnd;
	
	protected int followTimes;
	protected int followInterval;
	protected String ruleId;

	/**
	 * The constructors only forward to CommandResponse, so maps stay null, removeOnEnd false and
	 * the follow counts zero until set.
	 */
	public PosiPostRuleSetupCmdR() {
		super();
	}

	public PosiPostRuleSetupCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	public PosiPostRuleSetupCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	public PosiPostRuleSetupCmdR(long seq) {
		super(seq);
	}

	public PosiPostRuleSetupCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	public PosiPostRuleSetupCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	public PosiPostRuleSetupCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	public PosiPostRuleSetupCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	public PosiPostRuleSetupCmdR(long seq, ITarget target, ICommander commander, TObject result) {
		super(seq, target, commander, result);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}
	
	/**
	 * Writes into whatever map is current, including one handed in through setOnMap, because that
	 * setter stores the caller's reference rather than a copy.
	 */
	public void putOn(int onType, long ruleBitmap){
		if(onMap == null){
			onMap = new HashMap<Integer, Long>();
		}
		onMap.put(onType, ruleBitmap);
	}
	
	/**
	 * Returns Long.MIN_VALUE for a null map, an empty map, a missing key or a null value; e.g.
	 * after putOn(1, 6L), takeOn(1) gives 6 and takeOn(2) gives Long.MIN_VALUE. A stored
	 * Long.MIN_VALUE reads the same as a missing entry, so check getOnMap().containsKey to tell
	 * them apart.
	 */
	public long takeOn(int onType){
		if (onMap!= null && !onMap.isEmpty()) {
			if(onMap.containsKey(onType)){
				Long value = onMap.get(onType);
				if(value != null){
					return value;
				}
			}
		}
		return Long.MIN_VALUE;
	}
	
	public void putOff(int offType, long ruleBitmap){
		if(offMap == null){
			offMap = new HashMap<Integer, Long>();
		}
		offMap.put(offType, ruleBitmap);
	}
	
	/**
	 * Same lookup rules and Long.MIN_VALUE answer as takeOn, over the off map.
	 */
	public long takeOff(int offType){
		if (offMap!= null && !offMap.isEmpty()) {
			if(offMap.containsKey(offType)){
				Long value = offMap.get(offType);
				if(value != null){
					return value;
				}
			}
		}
		return Long.MIN_VALUE;
	}
	
	
	public void putTrigger(int triggerType, long ruleBitmap){
		if(triggerMap == null){
			triggerMap = new HashMap<Integer, Long>();
		}
		triggerMap.put(triggerType, ruleBitmap);
	}
	
	/**
	 * Same lookup rules as takeOn, over the trigger map.
	 */
	public long takeTrigger(int triggerType){
		if (triggerMap!= null && !triggerMap.isEmpty()) {
			if(triggerMap.containsKey(triggerType)){
				Long value = triggerMap.get(triggerType);
				if(value != null){
					return value;
				}
			}
		}
		return Long.MIN_VALUE;
	}

	/**
	 * @return the removeOnEnd
	 */
	public boolean isRemoveOnEnd() {
		return removeOnEnd;
	}

	/**
	 * @param removeOnEnd the removeOnEnd to set
	 */
	public void setRemoveOnEnd(boolean removeOnEnd) {
		this.removeOnEnd = removeOnEnd;
	}

	/**
	 * @return the followTimes
	 */
	public int getFollowTimes() {
		return followTimes;
	}

	/**
	 * @param followTimes the followTimes to set
	 */
	public void setFollowTimes(int followTimes) {
		this.followTimes = followTimes;
	}

	/**
	 * @return the followInterval
	 */
	public int getFollowInterval() {
		return followInterval;
	}

	/**
	 * @param followInterval the followInterval to set
	 */
	public void setFollowInterval(int followInterval) {
		this.followInterval = followInterval;
	}

	/**
	 * @return the onMap
	 */
	public Map<Integer, Long> getOnMap() {
		// Hands out the live map or null if nothing was put or set, so callers must null-check,
		// and their edits change this response.
		return onMap;
	}

	/**
	 * @param onMap the onMap to set
	 */
	public void setOnMap(Map<Integer, Long> onMap) {
		this.onMap = onMap;
	}

	/**
	 * @return the offMap
	 */
	public Map<Integer, Long> getOffMap() {
		return offMap;
	}

	/**
	 * @param offMap the offMap to set
	 */
	public void setOffMap(Map<Integer, Long> offMap) {
		this.offMap = offMap;
	}

	/**
	 * @return the triggerMap
	 */
	public Map<Integer, Long> getTriggerMap() {
		return triggerMap;
	}

	/**
	 * @param triggerMap the triggerMap to set
	 */
	public void setTriggerMap(Map<Integer, Long> triggerMap) {
		this.triggerMap = triggerMap;
	}

	/**
	 * @return the ruleId
	 */
	public String getRuleId() {
		return ruleId;
	}

	/**
	 * @param ruleId the ruleId to set
	 */
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}
	
	@Override
	public String toString() {
		// With Framework.Debug on, renders the whole object as JSON through JSONObject(this,
		// true); otherwise uses the superclass text.
		return Framework.Debug?new JSONObject(this, true).toString():super.toString();
	}
	
	@Override
	public String toLogString() {
		StringBuilder builder = new StringBuilder();
		// Inherited fields come first; a null target or commander prints the text null instead of
		// throwing.
		builder.append("PosiPostRuleSetupCmdR@").append(this.hashCode()).append(':').append(' ');
		builder.append("seq=").append(this.seq).append(',').append(' ');
		builder.append("name=").append(this.name).append(',').append(' ');
		builder.append("id=").append(this.target!= null ? this.target.getId() : "null").append(',').append(' ');
		builder.append("targetId=").append(this.target!=null ? this.target.getTargetId() : "null").append(',').append(' ');
		builder.append("time=").append(this.time).append(',').append(' ');
		builder.append("commander.Id=").append(this.commander!=null ? this.commander.getId() : "null").append(',').append(' ');
		builder.append("commander.commanderId=").append(this.commander!=null ? this.commander.getCommanderId() : "null").append(',').append(' ');
		builder.append("isSuccess=").append(this.isSuccess).append(',').append(' ');
		builder.append("code=").append(this.code).append(',').append(' ');
		builder.append("message=").append(this.message).append(',').append(' ');
		builder.append("e=").append(this.e).append(',').append(' ');
		builder.append("targetTime=").append(this.targetTime).append(',').append(' ');
		builder.append("result=").append(TCompress.stringValue(this.result, null)).append(',').append(' ');
		builder.append("followInterval=").append(this.followInterval).append(',').append(' ');
		builder.append("fTimes=").append(this.followTimes).append(',').append(' ');
		builder.append("offMap=");
		// Maps print as {key,value;...} in the map's iteration order with the final ; kept; e.g.
		// entries 1→5 and 2→8 give {1,5;2,8;}, and a null or empty map gives {}.
		StringBuilder offBuilder = new StringBuilder("{");
		if((this.offMap!=null) && !this.offMap.isEmpty()){
			Set<Integer> ket = this.offMap.keySet();
			for (Integer integer : ket) {
				// The key is unboxed, so a null key placed through setOffMap would throw
				// NullPointerException; widening to long leaves the printed digits unchanged.
				long key = integer.intValue();
				offBuilder.append(key);
				offBuilder.append(',');
				offBuilder.append(this.offMap.get(integer));
				offBuilder.append(';');
			}
		}
		offBuilder.append('}');
		builder.append(offBuilder).append(',').append(' ');
		builder.append("onMap=");
		StringBuilder onBuilder = new StringBuilder("{");
		if((this.onMap!=null) && !this.onMap.isEmpty()){
			Set<Integer> ket = this.onMap.keySet();
			for (Integer integer : ket) {
				long key = integer.intValue();
				onBuilder.append(key);
				onBuilder.append(',');
				onBuilder.append(this.onMap.get(integer));
				onBuilder.append(';');
			}
		}
		onBuilder.append('}');
		builder.append(onBuilder).append(',').append(' ');
		builder.append("removeOnEnd=").append(this.removeOnEnd).append(',').append(' ');
		builder.append("ruleId=").append(this.ruleId).append(',').append(' ');
		builder.append("triggerMap=");
		StringBuilder triggerBuilder = new StringBuilder("{");
		if((this.triggerMap!=null) && !this.triggerMap.isEmpty()){
			Set<Integer> ket = this.triggerMap.keySet();
			for (Integer integer : ket) {
				long key = integer.intValue();
				triggerBuilder.append(key);
				triggerBuilder.append(',');
				triggerBuilder.append(this.triggerMap.get(integer));
				triggerBuilder.append(';');
			}
		}
		triggerBuilder.append('}');
		builder.append(triggerBuilder).append(',').append(' ');
		builder.append("isTrace=").append(this.isTrace).append(',').append(' ');
		builder.append("isTransparent=").append(this.isTransparent);
 		return builder.toString();
	}


	public static void main(String[] args) {

	}

}
