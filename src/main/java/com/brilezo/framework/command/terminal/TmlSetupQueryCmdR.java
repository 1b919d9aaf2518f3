/*
 * Carries the reply to a setup query: on top of the CommandResponse fields it holds a map from
 * setup names to TObject values, created only on the first accepted put. Values go in either whole
 * through the two-argument putSt or one item at a time through the three-argument putSt, which
 * builds the named TObject on demand. They come out through takeSt at the same two levels.
 * toString and toLogString turn the reply into text for debugging and logging.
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

public final class TmlSetupQueryCmdR extends CommandResponse {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Returned by getTag to identify this reply type.
     */
    public static final String CMDR_TAG = "GCR.TSTQ";
    
    /**
     * Stays null until a putSt call gets valid arguments or setStMap is called, so every reader
     * checks for null and empty first.
     */
    protected Map<String, TObject> stMap;
    
    /**
     * Calls only the implicit super(); main uses it to print an empty reply.
     */
    public TmlSetupQueryCmdR() {
    }

    /**
     * @param seq
     */
    public TmlSetupQueryCmdR(long seq) {
        super(seq);
    }

    /**
     * @param seq
     * @param target
     */
    public TmlSetupQueryCmdR(long seq, ITarget target) {
        super(seq, target);
    }

    /**
     * @param seq
     * @param target
     * @param commander
     */
    public TmlSetupQueryCmdR(long seq, ITarget target, ICommander commander) {
        super(seq, target, commander);
    }

    /**
     * @param seq
     * @param target
     * @param commander
     * @param isSuccess
     */
    public TmlSetupQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
        super(seq, target, commander, isSuccess);
    }

    /**
     * @param seq
     * @param target
     * @param commander
     * @param isSuccess
     * @param message
     */
    public TmlSetupQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
        super(seq, target, commander, isSuccess, message);
    }

    /**
     * @param seq
     * @param target
     * @param commander
     * @param result
     */
    public TmlSetupQueryCmdR(long seq, ITarget target, ICommander commander, TObject result) {
        super(seq, target, commander, result);
    }

    /**
     * @param seq
     * @param isSuccess
     */
    public TmlSetupQueryCmdR(long seq, boolean isSuccess) {
        super(seq, isSuccess);
    }

    /**
     * @param seq
     * @param isSuccess
     * @param message
     */
    public TmlSetupQueryCmdR(long seq, boolean isSuccess, String message) {
        super(seq, isSuccess, message);
    }

    @Override
    public String getTag() {
        return CMDR_TAG;
    }
    
    /**
     * Does nothing and returns null when the name is null or blank or the value is null. Otherwise
     * it returns whatever the name held before, as Map.put does. For example, putSt("a", x)
     * followed by putSt("a", y) returns null and then x, and leaves y stored.
     */
    public TObject putSt(String stName, TObject st) {
        TObject object;
        if (StringUtils.notNullOrBlank(stName) && st != null) {
            if (stMap == null) {
                stMap = new HashMap<>();
            }
            object = stMap.put(stName, st);
        } else {
            object = null;
        }
        return object;
    }
    
    /**
     * Stores one item inside the TObject kept under stName and returns what TObject.put gives back
     * for that item. It returns null without storing anything when either name is null or blank or
     * the item is null.
     */
    public TObject putSt(String stName, String itemName, TObject item) {
        TObject object;
        if (StringUtils.notNullOrBlank(stName) && StringUtils.notNullOrBlank(itemName) && item != null) {
            if (stMap == null) {
                stMap = new HashMap<>();
            }
            // An entry that already exists is used as it is, so items build up across calls under
            // the same setup name.
            TObject st = stMap.get(stName);
            if (st == null) {
                // The new TObject goes into the map before the item is added to it, so a later
                // takeSt(stName, itemName) can reach the item through the map.
                st = new TObject();
                stMap.put(stName, st);
            }
            object = st.put(itemName, item);
        } else {
            object = null;
        }
        return object;
    }
    
    /**
     * Returns null for a null or blank name, for a map that is missing or empty, and for an absent
     * key.
     */
    public TObject takeSt(String stName) {
        if (StringUtils.notNullOrBlank(stName) && stMap != null && !stMap.isEmpty()) {
            return stMap.get(stName);
        }
        return null;
    }
    
    public TObject takeSt(String stName, String itemName) {
        if (StringUtils.notNullOrBlank(stName) && StringUtils.notNullOrBlank(itemName) && stMap != null && !stMap.isEmpty()) {
            if (stMap.containsKey(stName)) {
                TObject st = stMap.get(stName);
                // An entry stored whole by the two-argument putSt may not be a map TObject, so
                // item lookup on it gives null instead of calling get.
                if (st == null || !st.isMap()) {
                    return null;
                } else {
                    return st.get(itemName);
                }
            }
        }
        return null;
    }

    /**
     * @return the stMap
     */
    public Map<String, TObject> getStMap() {
        // Returns the live map, which may be null; changes made through it skip the checks in
        // putSt.
        return stMap;
    }

    /**
     * @param stMap the stMap to set
     */
    public void setStMap(Map<String, TObject> stMap) {
        // Replaces the map reference as given; after a null, the next valid putSt creates a new
        // HashMap.
        this.stMap = stMap;
    }
    
    @Override
    public String toString() {
        // With Framework.Debug on, the whole object is dumped as JSON; otherwise the base class
        // text is used.
        if (Framework.Debug) {
            return (new JSONObject(this, true)).toString();
        }
        return super.toString();
    }
    
    @Override
    public String toLogString() {
        // Target and commander ids print as "null" when those references are null, so logging
        // never dereferences them.
        StringBuilder sb = new StringBuilder();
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
          .append(' ').append("stMap=");
        // Renders entries as {key,value;key,value;} in HashMap iteration order, which is
        // unspecified, and renders a null or empty map as {}.
        StringBuilder stMapBuilder = new StringBuilder("{");
        if (stMap != null && !stMap.isEmpty()) {
            Set<String> set = stMap.keySet();
            for(String s : set) {
                stMapBuilder.append(s).append(',').append(stMap.get(s)).append(';');
            }
        }
        stMapBuilder.append('}');
        sb.append(stMapBuilder).append(',')
          .append(' ').append("isTrace=").append(isTrace).append(',')
          .append(' ').append("isTransparent=").append(isTransparent);
        return sb.toString();
    }
    
    /**
     * @param args
     */
    public static void main(String[] args) {
        // Prints the log line of a reply built with the no-argument constructor.
        System.out.println("Command.main():" + (new TmlSetupQueryCmdR()).toLogString());
    }

}
