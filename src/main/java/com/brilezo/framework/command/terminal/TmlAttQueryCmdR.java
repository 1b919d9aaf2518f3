/*
 * Holds the reply to the GC.TAQ attribute query, tagged "GCR.TAQ", with attribute values keyed by
 * attribute name. putAtt creates a HashMap on first use and skips blank names or null values;
 * takeAtt reads from that map with matching guards. getAttMap and setAttMap expose or replace the
 * map directly. toLogString writes the inherited response fields and then each attribute rendered
 * through TCompress.stringValue.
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
import java.util.Map;
import java.util.Set;

/**
 * 功	能: 终端属性指令查询应答指令.
 */
public final class TmlAttQueryCmdR extends CommandResponse {

	/** @fieldName:serialVersionUID @fieldType: long */
	private static final long serialVersionUID = 1L;
	
	/**@fieldName:CMDR_TAG @fieldType: String*/
	public static final String CMDR_TAG = "GCR.TAQ";

	/**@fieldName: attMap @fieldType: Map<String,TObject>*/
	protected Map<String,TObject> attMap;

	/**
	 * attMap stays null here; the first accepted putAtt or a setAttMap call provides it.
	 */
	public TmlAttQueryCmdR() {
	}

	/**
	 * @param seq
	 */
	public TmlAttQueryCmdR(long seq) {
		super(seq);
	}

	/**
	 * @param seq
	 * @param target
	 */
	public TmlAttQueryCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 */
	public TmlAttQueryCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 */
	public TmlAttQueryCmdR(long seq, ITarget target, ICommander commander,
			boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 * @param message
	 */
	public TmlAttQueryCmdR(long seq, ITarget target, ICommander commander,
			boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	/**
	 * @param seq
	 * @param target
	 * @param commander
	 * @param result
	 */
	public TmlAttQueryCmdR(long seq, ITarget target, ICommander commander,
			TObject result) {
		super(seq, target, commander, result);
	}

	/**
	 * @param seq
	 * @param isSuccess
	 */
	public TmlAttQueryCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	/**
	 * @param seq
	 * @param isSuccess
	 * @param message
	 */
	public TmlAttQueryCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}
	
	//参数中的属性名称不能为空，属性值不能为空，否则都忽略
	public TObject putAtt(String attName, TObject att){
		// Returns the value that was previously stored under the name, or null. For example,
		// putAtt("v", a) and then putAtt("v", b) returns a and keeps b. Null is also returned when
		// the input is skipped, so the caller cannot tell the two cases apart from the return
		// value.
		if(StringUtils.notNullOrBlank(attName) && att != null){
			// The map is created lazily, so a response without attributes keeps a null map.
			if(this.attMap == null){
				this.attMap = new HashMap<String, TObject>();
			}
			return this.attMap.put(attName, att);
		}
		return null;
	}
	
	public TObject takeAtt(String attName){
		// Reads the value without removing it. A blank name, a null or empty map, or a missing key
		// all give null.
		if(StringUtils.notNullOrBlank(attName) && this.attMap != null 
				&& !this.attMap.isEmpty() && this.attMap.containsKey(attName)){
			return this.attMap.get(attName);
		}
		return null;
	}
	
	/**
	 * @return the attMap
	 */
	public Map<String, TObject> getAttMap() {
		// Returns the live map, which may be null if nothing was ever put or set.
		return this.attMap;
	}

	/**
	 * @param attMap
	 *            the attMap to set
	 */
	public void setAttMap(Map<String, TObject> attMap) {
		// Replaces the map as a whole; later putAtt calls add into the map given here.
		this.attMap = attMap;
	}

	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(
				this, true).toString() : super.toString();
	}
	
	@Override
	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		sb.append("TmlAttQueryCmdR@");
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
			
		sb.append("attMap=");
			// Each attribute is written as name, comma, compressed value, semicolon, so one
			// attribute gives "{name,value;}" and a null or empty map gives "{}".
			StringBuilder ssb = new StringBuilder("{");
			if(this.attMap != null && !this.attMap.isEmpty()){
				 Set<String> key = this.attMap.keySet();
				 for (String k : key) {
					 ssb.append(k);
					 ssb.append(',');
					 ssb.append(TCompress.stringValue(this.attMap.get(k), null));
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
			sb.append(this.isTransparent);
		// The last pair has no trailing separator.
		return sb.toString();
	}
	
	public static void main(String[] args) {
		// Prints the log line of a default instance, which runs the null-target, null-commander
		// and null-map branches.
		System.out.println("Command.main():"
				+ new TmlAttQueryCmdR().toLogString());
	}

}
