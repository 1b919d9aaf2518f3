/*
 * Holds the reply to a report-trigger setup/switch command, tagged "GCR.RTS", and carries a map
 * from string keys to sets of string IDs. The constructors only forward to CommandResponse, and
 * the map is set and read through its own accessor pair. toString depends on Framework.Debug, and
 * toLogString writes the inherited response fields and then the map as one log line.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

import java.util.Map;
import java.util.Set;

/**
 * 功	能: 设置触发上报和开关应答指令.
 */
public final class ReportTriggerSetupSwitchCmdR extends CommandResponse {

	/** @fieldName:serialVersionUID @fieldType: long */
	private static final long serialVersionUID = 1L;
	
	/**@fieldName:CMDR_TAG @fieldType: String*/
	public static final String CMDR_TAG = "GCR.RTS";
	
	/**@fieldName: rIdsMap @fieldType: Map<String,Set<String>>*/
	protected Map<String, Set<String>> rIdsMap;//上报触发器ID

	/**
	 * No-arg constructor: seq and all inherited fields keep their defaults, and rIdsMap stays null
	 * until setRIdsMap is called.
	 */
	public ReportTriggerSetupSwitchCmdR() {
	}

	/**
	 * @param seq
	 */
	public ReportTriggerSetupSwitchCmdR(long seq) {
		super(seq);
	}

	/**
	 * @param seq
	 * @param target
	 */
	public ReportTriggerSetupSwitchCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 */
	public ReportTriggerSetupSwitchCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 */
	public ReportTriggerSetupSwitchCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 * @param message
	 */
	public ReportTriggerSetupSwitchCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 * @param result
	 */
	public ReportTriggerSetupSwitchCmdR(long seq, ITarget target, ICommander commander, TObject result) {
		super(seq, target, commander, result);
	}

	/**
	 * @param seq
	 * @param isSuccess
	 */
	public ReportTriggerSetupSwitchCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	/**
	 * @param seq
	 * @param isSuccess
	 * @param message
	 */
	public ReportTriggerSetupSwitchCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}
	
	/**
	 * Returns the stored reference, not a copy, so changes made by the caller show up in this
	 * response.
	 */
	public Map<String, Set<String>> getRIdsMap() {
		return rIdsMap;
	}

	/**
	 * Stores the given map as it is; null is accepted and is logged as "{}".
	 */
	public void setRIdsMap(Map<String, Set<String>> idsMap) {
		rIdsMap = idsMap;
	}

	@Override
	public String toString() {
		// With Framework.Debug on, the whole object is rendered through JSONObject; otherwise
		// CommandResponse's own text is used.
		return Framework.Debug ? new JSONObject(
				this, true).toString() : super.toString();
	}
	
	@Override
	public String toLogString() {
		// Builds "key=value" pairs in a fixed order, separated by ", ". A null target or commander
		// prints "null" instead of throwing.
		StringBuilder sb = new StringBuilder();
		sb.append("ReportTriggerSetupSwitchCmdR@");
		sb.append(this.hashCode());
		sb.append(':');
		sb.append(' ');
		sb.append("seq=");
			sb.append(this.seq);
			sb.append(',');
			sb.append(' ');
		sb.append("name=");
			sb.append(this.name);
			sb.append(',');
			sb.append(' ');
		sb.append("id=");
			sb.append(this.target != null ? this.target.getId() : "null");
			sb.append(',');
			sb.append(' ');
		sb.append("targetId=");
			sb.append(this.target != null ? this.target.getTargetId() : "null");
			sb.append(',');
			sb.append(' ');
		sb.append("time=");
			sb.append(this.time);
			sb.append(',');
			sb.append(' ');
		sb.append("commander.Id=");
			sb.append(this.commander != null ? this.commander.getId() : "null");
			sb.append(',');
			sb.append(' ');
		sb.append("commander.commanderId=");
			sb.append(this.commander != null ? this.commander.getCommanderId() : "null");
			sb.append(',');
			sb.append(' ');
		sb.append("isSuccess=");
			sb.append(this.isSuccess);
			sb.append(',');
			sb.append(' ');
		sb.append("code=");
			sb.append(this.code);
			sb.append(',');
			sb.append(' ');
		sb.append("message=");
			sb.append(this.message);
			sb.append(',');
			sb.append(' ');
		sb.append("e=");
			sb.append(this.e);
			sb.append(',');
			sb.append(' ');
		sb.append("targetTime=");
			sb.append(this.targetTime);
			sb.append(',');
			sb.append(' ');
		sb.append("result=");
			sb.append(TCompress.stringValue(this.result, null));
			sb.append(',');
			sb.append(' ');
		
		sb.append("rIdsMap=");
		// Each entry is written as key, comma, the set's own toString, then a semicolon. For
		// example, key "a" mapped to a set printing as [x, y] gives "{a,[x, y];}", and a null or
		// empty map gives "{}".
		StringBuilder ssb = new StringBuilder("{");
		if(this.rIdsMap != null && !this.rIdsMap.isEmpty()){
			 Set<String> key = rIdsMap.keySet();
			 // Entry order follows the map's key set, so it depends on the map implementation
			 // passed to setRIdsMap.
			 for (String k : key) {
				 ssb.append(k);
				 ssb.append(',');
				 ssb.append(this.rIdsMap.get(k));
				 ssb.append(';');
			 }
		}
		ssb.append('}');
		sb.append(ssb);
			sb.append(',');
			sb.append(' ');
		
		sb.append("isTrace=");
			sb.append(this.isTrace);
			sb.append(',');
			sb.append(' ');
		sb.append("isTransparent=");
			// The last pair has no trailing separator.
			sb.append(this.isTransparent);
		return sb.toString();
	}
	
	public static void main(String[] args) {
		// Prints the log line of a default instance, which runs the null-target, null-commander
		// and empty-map branches.
		System.out.println("Command.main():"
				+ new ReportTriggerSetupSwitchCmdR().toLogString());
	}

}
