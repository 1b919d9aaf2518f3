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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * GCR.ESTQ 对外状态查询指令应答
 * 
 * @tag GCR.ESTQ
 */
public final class ExtSetupQueryCmdR extends CommandResponse {

    /** CMDR_TAG */
    public static final String CMDR_TAG = "GCR.ESTQ";

    private static final long serialVersionUID = 1L;
    //GCR.ESTQ 指令应答
    public ExtSetupQueryCmdR() {
        super();
    }
    
    /**
     * Status items keyed by name. Unlike GCR.EST, which holds a single TObject, each name maps to
     * its own value here. Null until putSt or setStMap supplies a map.
     */
    protected Map<String, TObject> stMap;

    /**
     * 创建一个 GCR.ESTQ Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     */
    public ExtSetupQueryCmdR(long seq) {
        super(seq);
    }

    /**
     * 创建一个 GCR.ESTQ Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     * @param target
     *            本指令应答的上报者
     */
    public ExtSetupQueryCmdR(long seq, ITarget target) {
        super(seq, target);
    }

    /**
     * 创建一个 GCR.ESTQ Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     * @param target
     *            本指令应答的上报者
     * @param commander
     *            本指令应答的接收者
     */
    public ExtSetupQueryCmdR(long seq, ITarget target, ICommander commander) {
        super(seq, target, commander);
    }

    /**
     * 创建一个 GCR.ESTQ Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     * @param target
     *            本指令应答的上报者
     * @param commander
     *            本指令应答的接收者
     * @param isSuccess
     *            请求结果标记
     */
    public ExtSetupQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
        super(seq, target, commander, isSuccess);
    }

    /**
     * 创建一个 GCR.ESTQ Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     * @param target
     *            本指令应答的上报者
     * @param commander
     *            本指令应答的接收者
     * @param isSuccess
     *            请求结果标记
     * @param message
     *            请求结果说明
     */
    public ExtSetupQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
        super(seq, target, commander, isSuccess, message);
    }

    /**
     * 创建一个 GCR.ESTQ Unicast 指令应答实例
     * 
     * @param seq	关联的源指令序列号
     * @param target	本指令应答的上报者
     * @param commander	本指令应答的接收者
     * @param result 请求的运行结果
     */
    public ExtSetupQueryCmdR(long seq,ITarget target, ICommander commander, TObject result) {
        super(seq, target, commander, result);
    }

    /**
     * 创建一个 GCR.ESTQ Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     * @param isSuccess
     *            请求结果标记
     */
    public ExtSetupQueryCmdR(long seq, boolean isSuccess) {
        super(seq, isSuccess);
    }

    /**
     * 创建一个 GCR.ESTQ Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     * @param isSuccess
     *            请求结果标记
     * @param message
     *            请求结果说明
     */
    public ExtSetupQueryCmdR(long seq, boolean isSuccess, String message) {
        super(seq, isSuccess, message);
    }

    @Override
    public String getTag() {
        return CMDR_TAG;
    }
    
    /**
     * 向 stMap中放置指定名称的状态数据项
     * 
     * @param stName 状态数据项名称
     * @param st 状态数据项的值
     * @return 返回该状态数据项的原有值，如不存在，返回null
     */
    public TObject putSt(String stName, TObject st) {
        TObject obj = null;
        // Blank names and null values are skipped and return null.
        if (StringUtils.notNullOrBlank(stName) && st != null) {
            // The HashMap is created on the first accepted item only.
            if (this.stMap == null) {
                this.stMap = new HashMap<String, TObject>();
            }
            // HashMap.put returns the value previously stored under the name, or null if the name
            // is new.
            obj = this.stMap.put(stName, st);
        }
        return obj;
    }

    /**
     * 从 stMap中取出指定名称的状态数据项
     * 
     * @param stName 状态数据项名称
     * @return 状态数据项的值，不存在时返回null
     */
    public TObject takeSt(String stName) {
        TObject obj = null;
        // Null when the map is unset or empty, or the name is absent.
        if (StringUtils.notNullOrBlank(stName) && (stMap != null && !stMap.isEmpty())) {
            obj = stMap.get(stName);
        }
        return obj;
    }

    /**
     * 从 stMap中提取指定名称的状态项，如果其值是Map结构，则进一步提取其中指定名称的数据
     * 
     * @param stName 状态数据项名称
     * @param itemName 状态数据项中Map结构的子项名称
     * @return 子项的值，不存在时返回null
     */
    public TObject takeSt(String stName, String itemName) {
        TObject obj = null;
        // Both names must be non-blank and the outer name present. Example: with "a" mapped to a
        // map holding "x", takeSt("a", "x") gives that value. takeSt("a", "y") gives null, and so
        // does any lookup where "a" holds a non-map value.
        if (StringUtils.notNullOrBlank(stName) && StringUtils.notNullOrBlank(itemName) && (stMap != null && !stMap.isEmpty()) && stMap.containsKey(stName)) {
            TObject stObj = stMap.get(stName);
            if (stObj != null && stObj.isMap()) {
                obj = stObj.get(itemName);
            }
        }
        return obj;
    }
    
    
    /**
     *获取 状态数据
     * @return stMap 
     */
    public Map<String, TObject> getStMap() {
        // Returns the held map itself, so changes made through it alter this response.
        return stMap;
    }

    /**
     *设置 状态数据
     * @param stMap the stMap to set
     */
    public void setStMap(Map<String, TObject> stMap) {
        // Keeps the given map; later putSt calls write into it.
        this.stMap = stMap;
    }

    @Override
    public String toString() {
        if (Framework.Debug) {
            JSONObject json = new JSONObject(this,true);
            return json.toString();
        } else {
            return super.toString();
        }
    }

    @Override
    public String toLogString() {
        StringBuilder sb = new StringBuilder();

        sb.append(this.getClass().getSimpleName());
        sb.append('@').append(hashCode()).append(':').append(' ');

        sb.append("seq=").append(this.seq).append(',').append(' ');

        // Reads the name field directly rather than through a getter.
        sb.append("name=").append(this.name).append(',').append(' ');

        sb.append("id=").append(target != null ? target.getId() : "null").append(',').append(' ');

        sb.append("targetId=").append(target != null ? target.getTargetId() : "null").append(',').append(' ');

        sb.append("time=").append(this.time).append(',').append(' ');

        sb.append("commander.Id=").append(commander != null ? commander.getId() : "null").append(',').append(' ');
        sb.append("commander.commanderId=").append(commander != null ? commander.getCommanderId() : "null").append(',').append(' ');

        sb.append("isSuccess=").append(this.isSuccess).append(',').append(' ');
        sb.append("code=").append(this.code).append(',').append(' ');
        sb.append("message=").append(this.message).append(',').append(' ');
        sb.append("e=").append(this.e).append(',').append(' ');

        sb.append("targetTime=").append(this.targetTime).append(',').append(' ');

        sb.append("result=").append(TCompress.stringValue(this.result, null)).append(',').append(' ');

        StringBuilder stMapSB = new StringBuilder("{");
        if (stMap != null && !stMap.isEmpty()) {
            //按 key 逐项输出 Map 数据
            Set<String> keys = new HashSet<String>(stMap.keySet());
            for (String key : keys) {
                // Each entry prints as key,value followed by a semicolon, e.g. {a,v1;b,v2;}. An
                // empty or null map prints {}. Values use their own toString rather than
                // TCompress.
                stMapSB.append(key).append(',').append(stMap.get(key)).append(';');
            }
        }
        stMapSB.append('}');

        // stMap数据的log信息
        sb.append("stMap=").append(stMapSB).append(',').append(' ');

        sb.append("isTrace=").append(this.isTrace).append(',').append(' ');
        
        sb.append("isTransparent=").append(this.isTransparent);

        return sb.toString();
    }

    public static void main(String[] args) {
    }

}
