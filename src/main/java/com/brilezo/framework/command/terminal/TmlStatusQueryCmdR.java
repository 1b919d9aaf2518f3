/*
 * Carries the reply to a status query: on top of the CommandResponse fields it keeps a map from
 * status names to TObject values. The map is created on the first accepted putStatus. takeStatus
 * reads one entry back, setStatusMap can replace the whole map, and getStatusMap exposes it as it
 * is. toString gives a JSON dump in debug mode, and toLogString writes a one-line summary that
 * includes every status entry.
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

public final class TmlStatusQueryCmdR extends CommandResponse {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Returned by getTag to identify this reply type.
     */
    public static final String CMDR_TAG = "GCR.TSQ";
    
    /**
     * Null until the first valid putStatus or a setStatusMap call, so takeStatus and toLogString
     * check for null and empty first.
     */
    protected Map<String, TObject> statusMap;

    /**
     * Calls only the implicit super(); main uses it to print an empty reply.
     */
    public TmlStatusQueryCmdR() {
    }

    /**
     * @param seq
     */
    public TmlStatusQueryCmdR(long seq) {
        super(seq);
    }

    /**
     * @param seq
     * @param target
     */
    public TmlStatusQueryCmdR(long seq, ITarget target) {
        super(seq, target);
    }

    /**
     * @param seq
     * @param target
     * @param commander
     */
    public TmlStatusQueryCmdR(long seq, ITarget target, ICommander commander) {
        super(seq, target, commander);
    }

    /**
     * @param seq
     * @param target
     * @param commander
     * @param isSuccess
     */
    public TmlStatusQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
        super(seq, target, commander, isSuccess);
    }

    /**
     * @param seq
     * @param target
     * @param commander
     * @param isSuccess
     * @param message
     */
    public TmlStatusQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
        super(seq, target, commander, isSuccess, message);
    }

    /**
     * @param seq
     * @param target
     * @param commander
     * @param result
     */
    public TmlStatusQueryCmdR(long seq, ITarget target, ICommander commander, TObject result) {
        super(seq, target, commander, result);
    }

    /**
     * @param seq
     * @param isSuccess
     */
    public TmlStatusQueryCmdR(long seq, boolean isSuccess) {
        super(seq, isSuccess);
    }

    /**
     * @param seq
     * @param isSuccess
     * @param message
     */
    public TmlStatusQueryCmdR(long seq, boolean isSuccess, String message) {
        super(seq, isSuccess, message);
    }

    @Override
    public String getTag() {
        return CMDR_TAG;
    }
    
    /**
     * Ignores a null or blank name or a null status and returns null. Otherwise it replaces any
     * earlier value and returns it, or returns null if there was none. For example, putStatus("s",
     * a) then putStatus("s", b) returns null and then a.
     */
    public TObject putStatus(String statusName, TObject status) {
        TObject object;
        if (StringUtils.notNullOrBlank(statusName) && status != null) {
            if (statusMap == null) {
                statusMap = new HashMap<>();
            }
            object = statusMap.put(statusName, status);
        } else {
            object = null;
        }
        return object;
    }
    
    /**
     * Returns null for a null or blank name, for a map that is missing or empty, and for an absent
     * name.
     */
    public TObject takeStatus(String statusName) {
        if (StringUtils.notNullOrBlank(statusName) && statusMap != null && !statusMap.isEmpty()) {
            if (statusMap.containsKey(statusName)) {
                return statusMap.get(statusName);
            }
        }
        return null;
    }

    /**
     * @return the statusMap
     */
    public Map<String, TObject> getStatusMap() {
        // Returns the live map, which may be null; changes made through it skip the checks in
        // putStatus.
        return statusMap;
    }

    /**
     * @param statusMap the statusMap to set
     */
    public void setStatusMap(Map<String, TObject> statusMap) {
        // Stores the given reference, null included; the next valid putStatus then creates a new
        // HashMap.
        this.statusMap = statusMap;
    }
    

    @Override
    public String toString() {
        // Framework.Debug picks between a full JSON dump and the base class text.
        if (Framework.Debug) {
            return (new JSONObject(this, true)).toString();
        }
        return super.toString();
    }
    
    @Override
    public String toLogString() {
        StringBuilder sb = new StringBuilder();
        // Target and commander ids print as "null" when those references are null.
        sb.append(this.getClass().getSimpleName()).append('@').append(this.hashCode()).append(':')
          .append(' ').append("seq=").append(seq).append(',')
          .append(' ').append("name=").append(name).append(',')
          .append(' ').append("id=").append(target != null ? target.getId() : "null").append(',')
          .append(' ').append("targetId=").append(target != null ? target.getTargetId() : "null").append(',')
          .append(' ').append("time=").append(time).append(',')
          .append(' ').append("commander.Id=").append(commander != null ? commander.getId() : "null").append(',')
          .append(' ').append("commander.commanderId=").append(commander != null ? commander.getCommanderId() : "null").append(',')
          .append(' ').append("isSuccess=").append(isSuccess).append(',')
          .append(' ').append("code=").append(code).append(',')
          .append(' ').append("message=").append(message).append(',')
          .append(' ').append("e=").append(e).append(',')
          .append(' ').append("targetTime=").append(targetTime).append(',')
          .append(' ').append("result=").append(TCompress.stringValue(result, null)).append(',')
          .append(' ').append("statusMap=");
        // Renders statuses as {name,value;name,value;} in unspecified HashMap order, and renders a
        // null or empty map as {}.
        StringBuilder statusMapBuilder = new StringBuilder("{");
        if (statusMap != null && !statusMap.isEmpty()) {
            Set<String> set = statusMap.keySet();
            for(String s : set) {
                // Each value is printed through its own toString, not through TCompress as result
                // is.
                statusMapBuilder.append(s).append(',').append(statusMap.get(s)).append(';');
            }
        }
        statusMapBuilder.append('}');
        sb.append(statusMapBuilder).append(',')
          .append(' ').append("isTrace=").append(isTrace).append(',')
          .append(' ').append("isTransparent=").append(isTransparent);
        return sb.toString();
    }
    
    /**
     * @param args
     */
    public static void main(String[] args) {
        // Prints the log line of a reply built with the no-argument constructor.
        System.out.println("Command.main():" + (new TmlStatusQueryCmdR()).toLogString());
    }
    
}
