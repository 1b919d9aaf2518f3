package com.brilezo.framework.command.external;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.StringUtils;

/**
 * GCR.EST 对外状态设置指令应答
 * 
 * @tag GCR.EST
 */
public final class ExtSetupCmdR extends CommandResponse {

    /** CMDR_TAG */
    public static final String CMDR_TAG = "GCR.EST";

    private static final long serialVersionUID = 1L;
    //GCR.EST 指令应答
    public ExtSetupCmdR() {
        // Leaves seq to the base class default. Use a seq constructor to tie the reply to its
        // source command.
        super();
    }

    /**
     * 创建一个 GCR.EST Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     */
    public ExtSetupCmdR(long seq) {
        super(seq);
    }

    /**
     * 创建一个 GCR.EST Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     * @param target
     *            本指令应答的上报者
     */
    public ExtSetupCmdR(long seq, ITarget target) {
        super(seq, target);
    }

    /**
     * 创建一个 GCR.EST Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     * @param target
     *            本指令应答的上报者
     * @param commander
     *            本指令应答的接收者
     */
    public ExtSetupCmdR(long seq, ITarget target, ICommander commander) {
        super(seq, target, commander);
    }

    /**
     * 创建一个 GCR.EST Unicast 指令应答实例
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
    public ExtSetupCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
        super(seq, target, commander, isSuccess);
    }

    /**
     * 创建一个 GCR.EST Unicast 指令应答实例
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
    public ExtSetupCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
        super(seq, target, commander, isSuccess, message);
    }

    /**
     * 创建一个 GCR.EST Unicast 指令应答实例
     * 
     * @param seq	关联的源指令序列号
     * @param target	本指令应答的上报者
     * @param commander	本指令应答的接收者
     * @param result 请求的运行结果
     */
    public ExtSetupCmdR(long seq,ITarget target, ICommander commander, TObject result) {
        super(seq, target, commander, result);
    }
    
    /**
     * 创建一个 GCR.EST Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     * @param isSuccess
     *            请求结果标记
     */
    public ExtSetupCmdR(long seq, boolean isSuccess) {
        super(seq, isSuccess);
    }

    /**
     * 创建一个 GCR.EST Unicast 指令应答实例
     * 
     * @param seq
     *            关联的源指令序列号
     * @param isSuccess
     *            请求结果标记
     * @param message
     *            请求结果说明
     */
    public ExtSetupCmdR(long seq, boolean isSuccess, String message) {
        super(seq, isSuccess, message);
    }
    
    /**
     * Status data returned with the reply; null until putSt or setSt supplies it.
     */
    protected TObject st;
    

    @Override
    public String getTag() {
        return CMDR_TAG;
    }
    
    /**
     * 向 st中放置指定名称的状态数据项
     * 
     * @param stName 状态数据项名称
     * @param st 状态数据项的值
     * @return 返回该状态数据项的原有值，如不存在，返回null
     */
    public TObject putSt(String stName, TObject st) {
        TObject obj = null;
        // Blank names and null values are skipped and return null, the same result as for a name
        // with no earlier value.
        if (StringUtils.notNullOrBlank(stName) && st != null) {
            // Created on the first accepted item only.
            if (this.st == null) {
                this.st = new TObject();
            }
            obj = this.st.put(stName, st);
        }
        return obj;
    }

    /**
     * 从 st中取出指定名称的状态数据项
     * 
     * @param stName 状态数据项名称
     * @return 状态数据项的值，不存在时返回null
     */
    public TObject takeSt(String stName) {
        TObject obj = null;
        // Lookups succeed only when st is map-shaped. A non-map value from setSt gives null for
        // every name.
        if (StringUtils.notNullOrBlank(stName) && st != null && st.isMap()) {
            obj = st.get(stName);
        }
        return obj;
    }

    /**
     * Gets the st.
     *
     * @return the st
     */
    public TObject getSt() {
        return st;
    }

    /**
     * Sets the st.
     *
     * @param st the st to set
     */
    public void setSt(TObject st) {
        this.st = st;
    }

    @Override
    public String toString() {
        // JSON output is produced only while Framework.Debug is set.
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

        // Reads the name field directly, unlike the command classes, which log getName().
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

        // st is rendered through TCompress, the same way as result above.
        sb.append("st=").append(TCompress.stringValue(this.st, null)).append(',').append(' ');

        sb.append("isTrace=").append(this.isTrace).append(',').append(' ');
        
        // The last field carries no trailing separator.
        sb.append("isTransparent=").append(this.isTransparent);

        return sb.toString();
    }

    public static void main(String[] args) {
    }

}
