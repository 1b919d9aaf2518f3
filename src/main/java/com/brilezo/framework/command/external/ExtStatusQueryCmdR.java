/*
 * Carries the reply to a peripheral status query, adding a map from status name to TObject value
 * on top of the shared CommandResponse state. putStatus creates the map on first use and fills it.
 * takeStatus reads from it and returns null instead of failing when there is no map or no usable
 * key. toLogString flattens the map into the log text; toString switches to JSON output when
 * Framework.Debug is set.
 */
package com.brilezo.framework.command.external;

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
 * @描述 外设本地状态查询返回指令
 *
 */
public  final class ExtStatusQueryCmdR extends CommandResponse {
	private static final long serialVersionUID = 1L;
	
	public static final String CMDR_TAG="GCR.ESQ";
	/**
	 * Stays null until the first accepted putStatus or a setStatusMap call.
	 */
	protected Map<String,TObject> statusMap;
	
	/**
	 * Unlike the command's no-argument constructor, this one takes no number from Seq; seq keeps
	 * whatever the superclass default is.
	 */
	public ExtStatusQueryCmdR() {
		
	}

	public ExtStatusQueryCmdR(long seq) {
		super(seq);
	}

	public ExtStatusQueryCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	public ExtStatusQueryCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	public ExtStatusQueryCmdR(long seq, ITarget target, ICommander commander,
			boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	public ExtStatusQueryCmdR(long seq, ITarget target, ICommander commander,
			boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	public ExtStatusQueryCmdR(long seq, ITarget target, ICommander commander,
			TObject result) {
		super(seq, target, commander, result);
	}

	public ExtStatusQueryCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	public ExtStatusQueryCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	@Override
	public String getTag() {
		return CMDR_TAG;
	}

	/**
	 * Ignores the call and returns null when the name is null or blank or the status is null.
	 * Otherwise it returns the value previously stored under that name, as HashMap.put does.
	 * Putting "temp" twice returns null the first time and the first value the second time.
	 */
	public TObject putStatus(String statusName,TObject status){
		if(StringUtils.notNullOrBlank(statusName)&&status!=null){
			if(this.statusMap==null){
				this.statusMap=new HashMap<>();
			}
			return this.statusMap.put(statusName, status);
		}
		return null;
	}
	
	/**
	 * Returns null for a blank name, a missing map or an empty map, so callers cannot tell
	 * "absent" from "no map".
	 */
	public TObject takeStatus(String statusName){
		if(StringUtils.notNullOrBlank(statusName)&&this.statusMap!=null&&!this.statusMap.isEmpty()){
			return this.statusMap.get(statusName);
		}
		return null;
	}
	
	/**
	 * Returns the live map, not a copy, and it may be null; callers that change it change this
	 * response.
	 */
	public Map<String, TObject> getStatusMap() {
		return statusMap;
	}

	/**
	 * Replaces the whole map; passing null clears it, and a later putStatus builds a new HashMap.
	 */
	public void setStatusMap(Map<String, TObject> statusMap) {
		this.statusMap = statusMap;
	}

	@Override
    public String toString(){
		return Framework.Debug?new JSONObject(this,true).toString():super.toString();
	}
	
	@Override
	public String toLogString() {
		StringBuilder sb=new StringBuilder();
		sb.append(this.getClass().getSimpleName()).append('@').append(this.hashCode()).append(':');
		sb.append(' ').append("seq=").append(this.seq);
		// Reads the name field directly, since this class does not override getName.
		sb.append(',').append(' ').append("name=").append(this.name);
		sb.append(',').append(' ').append("id=").append(this.target!=null?this.target.getId():"null");
		sb.append(',').append(' ').append("targetId=").append(this.target!=null?this.target.getTargetId():"null");
		sb.append(',').append(' ').append("time=").append(this.time);
		sb.append(',').append(' ').append("commander.Id=").append(this.commander!=null?this.commander.getId():"null");
		sb.append(',').append(' ').append("commander.commanderId=").append(this.commander!=null?this.commander.getCommanderId():"null");
		
		sb.append(',').append(' ').append("isSuccess=").append(this.isSuccess);
		sb.append(',').append(' ').append("code=").append(this.code);
		sb.append(',').append(' ').append("message=").append(this.message);
		sb.append(',').append(' ').append("e=").append(this.e);
		sb.append(',').append(' ').append("targetTime=").append(this.targetTime);
		sb.append(',').append(' ').append("result=").append(TCompress.stringValue(this.result,null));
		
		sb.append(',').append(' ').append("statusMap=");
		// Renders entries as name:value; pairs, for example "{temp:25;mode:auto;}". Order follows
		// HashMap iteration, not insertion. A null or empty map gives "{}".
		StringBuilder builder=new StringBuilder("{");
		if(this.statusMap!=null&&!this.statusMap.isEmpty()){
			Set<String> set=this.statusMap.keySet();
			for(String name:set){
				builder.append(name);
				builder.append(':');
				builder.append(TCompress.stringValue(this.statusMap.get(name), null));
				builder.append(';');
			}
		}
		builder.append('}');
		sb.append(builder);
		
		sb.append(',').append(' ').append("isTrace=").append(this.isTrace);
		sb.append(',').append(' ').append("isTransparent=").append(this.isTransparent);
		
		return sb.toString();
	}
	
	public static void main(String[] args) {
		System.out.println("Command.main():"+new ExtStatusQueryCmdR().toLogString());
	}
}
