/*
 * Carries the response tagged GCR.PRQ to a rule query. It holds the same on, off and trigger maps
 * from integer type codes to long bitmaps, plus the remove-on-end flag and the follow count and
 * interval. The put methods create their map on first use, and the take methods answer
 * Long.MIN_VALUE for anything not found, so callers fill the maps through put or the setters
 * before reading. toString picks JSON or the superclass text on Framework.Debug. toLogString
 * writes inherited and rule fields on one line and prints each map without its final separator.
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

public final class PosiPostRuleSetupQueryCmdR extends CommandResponse {

	private static final long serialVersionUID = 1L;
	
	public static final String CMDR_TAG = "GCR.PRQ";
	
	/**
	 * Null until the first put call or a setter installs a map; a repeated put for a type code
	 * overwrites the previous bitmap.
	 */
	protected Map<Integer, Long> onMap;
	protected Map<Integer, Long> offMap;
	protected Map<Integer, Long> triggerMap;
	
	protected boolean removeOnEnd;
	
	protected int followTimes;
	protected int followInterval;
	
	/**
	 * The constructors only forward to CommandResponse, leaving maps null, removeOnEnd false and
	 * the follow counts zero.
	 */
	public PosiPostRuleSetupQueryCmdR() {
		super();
	}

	public PosiPostRuleSetupQueryCmdR(long seq) {
		super(seq);
	}

	public PosiPostRuleSetupQueryCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	public PosiPostRuleSetupQueryCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	public PosiPostRuleSetupQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	public PosiPostRuleSetupQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess,
			String message) {
		super(seq, target, commander, isSuccess, message);
	}

	public PosiPostRuleSetupQueryCmdR(long seq, ITarget target, ICommander commander, TObject result) {
		super(seq, target, commander, result);
	}

	public PosiPostRuleSetupQueryCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	public PosiPostRuleSetupQueryCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}
	
	/**
	 * Adds to whatever map is current, including one handed in through setOnMap, which is shared
	 * rather than copied.
	 */
	public void putOn(int onType, long ruleBitmap){
		if(onMap == null){
			onMap = new HashMap<Integer, Long>();
		}
		onMap.put(onType, ruleBitmap);
	}
	
	/**
	 * Long.MIN_VALUE marks a null map, an empty map, a missing key or a null value; e.g. after
	 * putOn(3, 12L), takeOn(3) is 12 and takeOn(4) is Long.MIN_VALUE. A bitmap equal to
	 * Long.MIN_VALUE cannot be told from an absent one this way, so check the map itself.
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
		// Hands out the live map or null; edits made through it change this response.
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
	
	@Override
	public String toString() {
		// With Framework.Debug on, renders the object as JSON through JSONObject(this, true);
		// otherwise uses the superclass text.
		return Framework.Debug?new JSONObject(this, true).toString():super.toString();
	}

	@Override
	public String toLogString() {
		StringBuilder builder = new StringBuilder();
		// Inherited fields come first; a null target or commander prints the text null instead of
		// throwing.
		builder.append("PosiPostRuleSetupQueryCmdR@").append(this.hashCode()).append(':').append(' ');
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
		// Entries 1→5 and 2→8 build {1,5;2,8; and the trim below turns that into {1,5;2,8}. A null
		// or empty map leaves only {, so the length check skips the trim and the result is {}.
		StringBuilder offBuilder = new StringBuilder("{");
		if((this.offMap!=null) && !this.offMap.isEmpty()){
			Set<Integer> ket = this.offMap.keySet();
			// Unboxing each key to int and boxing it again for get still finds the entry; a null
			// key placed through setOffMap would throw NullPointerException here.
			for (int key : ket) {
				offBuilder.append(key);
				offBuilder.append(',');
				offBuilder.append(this.offMap.get(key));
				offBuilder.append(';');
			}
		}
		// drops the trailing separator of the built text, then closes it
		if (offBuilder.length() > 1) {
			offBuilder.setLength(offBuilder.length() - 1);
		}
		offBuilder.append('}');
		String build = offBuilder.toString();
		builder.append(build);
		builder.append(',').append(' ');
		builder.append("onMap=");
		StringBuilder onBuilder = new StringBuilder("{");
		if((this.onMap!=null) && !this.onMap.isEmpty()){
			Set<Integer> ket = this.onMap.keySet();
			for (int key : ket) {
				onBuilder.append(key);
				onBuilder.append(',');
				onBuilder.append(this.onMap.get(key));
				onBuilder.append(';');
			}
		}
		// Same trim as for the off map; the > 1 check keeps the opening brace when no entries were
		// added.
		if (onBuilder.length() > 1) {
			onBuilder.setLength(onBuilder.length() - 1);
		}
		onBuilder.append('}');
		String build1 = onBuilder.toString();
		builder.append(build1);
		builder.append(',').append(' ');
		builder.append("removeOnEnd=").append(this.removeOnEnd).append(',').append(' ');
		builder.append("triggerMap=");
		StringBuilder triggerBuilder = new StringBuilder("{");
		if((this.triggerMap!=null) && !this.triggerMap.isEmpty()){
			Set<Integer> ket = this.triggerMap.keySet();
			for (int key : ket) {
				triggerBuilder.append(key);
				triggerBuilder.append(',');
				triggerBuilder.append(this.triggerMap.get(key));
				triggerBuilder.append(';');
			}
		}
		// Removes the last ; of the trigger entries, so {7,1; becomes {7,1 and then {7,1} once the
		// brace is added.
		if (triggerBuilder.length() > 1) {
			triggerBuilder.setLength(triggerBuilder.length() - 1);
		}
		triggerBuilder.append('}');
		String build2 = triggerBuilder.toString();
		builder.append(build2);
		builder.append(',').append(' ');
		builder.append("isTrace=").append(this.isTrace).append(',').append(' ');
		builder.append("isTransparent=").append(this.isTransparent);
 		return builder.toString();
	}
	
	public static void main(String[] args) {

	}

}
