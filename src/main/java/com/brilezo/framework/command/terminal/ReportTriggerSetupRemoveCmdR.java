/*
 * Holds the reply to a trigger removal, tagged GCR.RTR. On top of CommandResponse's status fields
 * it records removed trigger ids grouped by type in rIdsMap. Either put overload creates the map
 * on the first accepted entry, so it stays null until then. The read methods return null both when
 * the map is unset and when it is empty. toString dumps JSON under Framework.Debug, and
 * toLogString prints the map as type/id-set pairs.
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

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * {@link ReportTriggerSetupRemoveCmd}的响应指令
 *
 */
public final class ReportTriggerSetupRemoveCmdR extends CommandResponse {
	

	private static final long serialVersionUID = 1L;
	/**
	 * 指令响应TAG
	 */
	public static final String CMDR_TAG = "GCR.RTR";
	/**
	 * 移除的触发器, Map<String,Set<String>>实例:类型, 触发器ID的集合
	 */
	protected Map<String, Set<String>> rIdsMap;
	
	/**
	 * No explicit super call here, but Java still runs CommandResponse's no-argument constructor.
	 */
	public ReportTriggerSetupRemoveCmdR() {
	}

	public ReportTriggerSetupRemoveCmdR(long seq) {
		super(seq);
	}

	public ReportTriggerSetupRemoveCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	public ReportTriggerSetupRemoveCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	public ReportTriggerSetupRemoveCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	public ReportTriggerSetupRemoveCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	public ReportTriggerSetupRemoveCmdR(long seq, ITarget target, ICommander commander, TObject result) {
		super(seq, target, commander, result);
	}

	public ReportTriggerSetupRemoveCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	public ReportTriggerSetupRemoveCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}

	/**
	 * Replaces the whole id set for a type, with no merging. A blank type or a null or empty set
	 * is rejected and yields null. An accepted set is stored by reference, not copied, and the
	 * return is whatever HashMap.put gives back: the set previously under that type, or null.
	 */
	public Set<String> put(String type, Set<String> rIds){
		if (StringUtils.notNullOrBlank(type) && rIds != null && !rIds.isEmpty()) {
			if(rIdsMap == null){
				rIdsMap = new HashMap<String, Set<String>>();
			}
			return rIdsMap.put(type, rIds);
		}
		return null;
	}
	
	/**
	 * Adds one id to the type's set, creating a HashSet on first use. Repeated calls accumulate,
	 * and a duplicate id is kept once. A blank type or id is silently ignored. If the set came
	 * from the other put, the id goes into that caller-supplied set.
	 */
	public void put(String type, String rId){
		if (StringUtils.notNullOrBlank(type) && StringUtils.notNullOrBlank(rId)) {
			if(rIdsMap == null){
				rIdsMap = new HashMap<String, Set<String>>();
			}
			Set<String> rIds = rIdsMap.get(type);
			if (rIds == null) {
				rIds = new HashSet<String>();
				rIdsMap.put(type, rIds);
			}
			rIds.add(rId);
		}
	}
	
	/**
	 * Returns the map's live key view, so removing a key from it also removes that type. An unset
	 * or empty map yields null rather than an empty set.
	 */
	public Set<String> getTypes(){
		if (rIdsMap != null && !rIdsMap.isEmpty()) {
			return rIdsMap.keySet();
		}
		return null;
	}
	
	/**
	 * Returns null for a blank type, an unset or empty map, or a type never added.
	 */
	public Set<String> get(String type){
		if (StringUtils.notNullOrBlank(type) && rIdsMap != null && !rIdsMap.isEmpty()){
			return rIdsMap.get(type);
		}
		return null;	
	}

	public Map<String, Set<String>> getRIdsMap() {
		return rIdsMap;
	}

	/**
	 * Installs the given map as is, bypassing put's blank and empty checks, so types with empty
	 * sets can appear.
	 */
	public void setRIdsMap(Map<String, Set<String>> removedRIdMap) {
		this.rIdsMap = removedRIdMap;
	}

	
	public String toString() {
		if (Framework.Debug) {
			return new JSONObject(this,true).toString();
		}
		else{
			return super.toString();
		}
	}
	
	@Override
	public String toLogString() {
		StringBuilder log = new StringBuilder();
		log.append("ReportTriggerSetupRemoveCmdR@");
		log.append(hashCode());
		log.append(':');log.append(' ');
		log.append("seq=");log.append(seq);log.append(',');log.append(' ');
		log.append("name=");log.append(name);log.append(',');log.append(' ');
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
		log.append("result=");log.append(TCompress.stringValue(result,null));log.append(',');log.append(' ');

		// Each type is written as "type," plus its set's toString and ";". For example, type A
		// with ids r1 and r2 gives "{A,[r1, r2];}", with order following HashMap and HashSet
		// iteration. No entries give "{}".
		log.append("rIdsMap=");StringBuilder rIds = new StringBuilder("{");
		if (rIdsMap != null && !rIdsMap.isEmpty()) {
			Set<String> key = rIdsMap.keySet();
			for (String k:key) {
				rIds.append(k);rIds.append(',');
				rIds.append(rIdsMap.get(k));rIds.append(';');
			}
		}
		rIds.append('}');
		log.append(rIds);log.append(',');log.append(' ');
		log.append("isTrace=");log.append(isTrace);log.append(',');log.append(' ');
		log.append("isTransparent=");log.append(isTransparent);
		return log.toString();
	}
	
	public static void main(String[] args) {
	}

}
