package com.brilezo.framework.command.external;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.Command;
import com.brilezo.framework.command.CommandToCMException;
import com.brilezo.framework.command.CommandToGCException;
import com.brilezo.framework.command.ICMBuilder;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.command.IGCBuilder;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.StringUtils;

/**
 * GC.EST 对外状态设置指令
 * 
 * @tag GC.EST
 * @pattern GC {seq} {targetId} GC.EST {stName} {extId} {needConfirm} {params} {transceiverTime}
 */
public final class ExtSetupCmd extends Command {

    /** CMD_TAG */
    public static final String CMD_TAG = "GC.EST";

    private static final long serialVersionUID = 1L;
    
    //GC.EST 指令
    public ExtSetupCmd() {
        // Draws the next value from the shared Seq counter. A command whose reply must be matched
        // by sequence number should be built with an explicit seq instead.
        super(Seq.incrementAndGet());
    }
    
    protected String extId;
    protected String stName;
    //接入状态数据
    protected TObject st;
    //是否需要确认
    protected boolean needConfirm;
    
    /**
     * 创建一个 GC.EST 指令实例
     * 
     * @param seq	本指令的映射序列号（有请求应答映射关系的指令，这个序列号需要自行指定）, 如果没有请求应答映射关系的指令，可以采用框架提供的 Seq 计数器生成序列号
     */
    public ExtSetupCmd(long seq) {
        super(seq);
    }

    /**
     * 创建一个 GC.EST 指令实例
     * 
     * @param seq	本指令的映射序列号（有请求应答映射关系的指令，这个序列号需要自行指定）, 如果没有请求应答映射关系的指令，可以采用框架提供的 Seq 计数器生成序列号
     * @param name	指令名称
     */
    public ExtSetupCmd(long seq, String name) {
        super(seq, name);
    }

    /**
     * 创建一个 GC.EST 指令实例
     * 
     * @param seq	本指令的映射序列号（有请求应答映射关系的指令，这个序列号需要自行指定）, 如果没有请求应答映射关系的指令，可以采用框架提供的 Seq 计数器生成序列号
     * @param name	指令名称
     * @param target	本指令的正确的归属 Target
     */
    public ExtSetupCmd(long seq, String name, ITarget target) {
        super(seq, name, target);
    }

    /**
     * 创建一个 GC.EST 指令实例
     * 
     * @param seq	本指令的映射序列号（有请求应答映射关系的指令，这个序列号需要自行指定）, 如果没有请求应答映射关系的指令，可以采用框架提供的 Seq 计数器生成序列号
     * @param name	指令名称
     * @param target	本指令的正确的归属 Target
     * @param commander	本指令原始下发者（执行者）
     */
    public ExtSetupCmd(long seq, String name, ITarget target, ICommander commander) {
        super(seq, name, target, commander);
    }

    /**
     * 创建一个 GC.EST 指令实例
     * 
     * @param seq	本指令的映射序列号（有请求应答映射关系的指令，这个序列号需要自行指定）, 如果没有请求应答映射关系的指令，可以采用框架提供的 Seq 计数器生成序列号
     * @param name	指令名称
     * @param target	本指令的正确的归属 Target
     * @param commander	本指令原始下发者（执行者）
     * @param param	指令参数
     */
    public ExtSetupCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
        super(seq, name, target, commander, param);
    }
    
    @Override
    public int getCmd() {
        // Fixed numeric command code, the same for every instance and different from the one
        // GC.ESTQ returns.
        return 583573102;
    }

    @Override
    public String getTag() {
        return CMD_TAG;
    }
    
    @Override
    public String getName() {
        // The reported name is always the tag plus stName, not the name given to a constructor.
        // With stName unset it reads "GC.EST.null".
        return CMD_TAG + "." + stName;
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
        // A blank name or a null value is ignored and null is returned, so a null result does not
        // tell an ignored call from a new entry.
        if (StringUtils.notNullOrBlank(stName) && st != null) {
            // The container is created lazily on the first accepted item, so st stays null until
            // then.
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
        // Only a map-shaped st is searched. A non-map value installed through setSt gives null for
        // every name.
        if (StringUtils.notNullOrBlank(stName) && st != null && st.isMap()) {
            obj = st.get(stName);
        }
        return obj;
    }

    
    /**
     *获取 设备扩展ID
     * @return extId 
     */
    public String getExtId() {
        return extId;
    }

    /**
     *设置 设备扩展ID
     * @param extId the extId to set
     */
    public void setExtId(String extId) {
        this.extId = extId;
    }

    /**
     * Gets the stName.
     *
     * @return the stName
     */
    public String getStName() {
        return stName;
    }

    /**
     * Sets the stName.
     *
     * @param stName the stName to set
     */
    public void setStName(String stName) {
        this.stName = stName;
    }

    /**
     * Gets the needConfirm.
     *
     * @return the needConfirm
     */
    public boolean isNeedConfirm() {
        return needConfirm;
    }

    /**
     * Sets the needConfirm.
     *
     * @param needConfirm the needConfirm to set
     */
    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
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
        // The full JSON form is produced only while Framework.Debug is set; otherwise the base
        // class text is used.
        if (Framework.Debug) {
            JSONObject json = new JSONObject(this,true);
            return json.toString();
        } else {
            return super.toString();
        }
    }
    
    @Override
    public String toGC(final IGCBuilder gcBuilder) throws CommandToGCException {
        // A builder that supports EST and returns non-blank text takes precedence. Null or blank
        // builder output falls back to the built-in format below.
        if (gcBuilder != null && gcBuilder.supportedEST()) {
            final String gc = gcBuilder.build(this);
            if (StringUtils.notNullOrBlank(gc)) {
                return gc;
            }
        }

        // GC.EST 指令
        // GC {seq} {targetId} GC.EST {stName} {extId} {needConfirm} {params} {transceiverTime}
        StringBuilder sb = new StringBuilder();

        sb.append("GC"); // 默认GC指令

        sb.append(' ');

        sb.append(seq);

        sb.append(' ');

        // target must be set before conversion; it is dereferenced here without a null check.
        sb.append(target.getTargetId());

        sb.append(' ');

        sb.append(CMD_TAG);
        
        sb.append(' ');
        
        // A blank stName is written as "*" so the space-separated fields keep their positions.
        sb.append(StringUtils.isNullOrBlank(stName) ? "*" : stName);

        sb.append(' ');
        
        // Written as is; a null extId appears as the text "null".
        sb.append(extId);

        sb.append(' ');
        
        // needConfirm is carried as a single letter, T or F.
        sb.append(needConfirm ? "T" : "F");

        sb.append(' ');

        // Neither param nor st is written by the built-in format; only a builder can carry them.
        sb.append("{}"); // 参数部分固定写入 {}

        sb.append(' ');
        
        // The 1000L factor keeps the millisecond value in long arithmetic. In int, any time above
        // 2,147,483 would overflow past 2,147,483,647. The output is twelve digits, yyMMddHHmmss.
        sb.append(DateTimeFormatter.parseTime(this.time * 1000L, "yyMMddHHmmss"));

        return sb.toString();
    }

    @Override
    public String toCM(final ICMBuilder cmBuilder) throws CommandToCMException {
        if(cmBuilder != null && cmBuilder.supportedEST()){
            final String sendcm = cmBuilder.build(this);
            if(StringUtils.notNullOrBlank(sendcm)){
                return sendcm;
            }
        }
        
        // There is no built-in CM form. Without a supporting builder that returns non-blank text,
        // conversion always throws.
        throw new CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
    }

    @Override
    public String toLogString() {
        StringBuilder sb = new StringBuilder();

        sb.append(this.getClass().getSimpleName());
        // The hash code tells apart instances that share the same seq in the log.
        sb.append('@').append(hashCode()).append(':').append(' ');

        sb.append("seq=").append(this.seq).append(',').append(' ');

        // Uses getName(), so the log shows the tag together with stName.
        sb.append("name=").append(this.getName()).append(',').append(' ');

        sb.append("id=").append(target != null ? target.getId() : "null").append(',').append(' ');

        sb.append("targetId=").append(target != null ? target.getTargetId() : "null").append(',').append(' ');

        sb.append("time=").append(this.time).append(',').append(' ');

        sb.append("commander.Id=").append(commander != null ? commander.getId() : "null").append(',').append(' ');
        sb.append("commander.commanderId=").append(commander != null ? commander.getCommanderId() : "null").append(',').append(' ');

        sb.append("tiids=").append('[');
        // Each id is followed by a comma, so the list prints as [a,b,]; an empty or null list
        // prints as [].
        if (this.interfaceIdList != null && !this.interfaceIdList.isEmpty()) {
            for (String tiid : this.interfaceIdList) {
                sb.append(tiid).append(',');
            }
        }
        sb.append(']').append(',').append(' ');

        sb.append("timeout=").append(this.timeout).append(',').append(' ');
        
        sb.append("reSendTimes=").append(this.reSendTimes).append(',').append(' ');
        
        sb.append("cycleTimes=").append(this.cycleTimes).append(',').append(' ');

        sb.append("param=").append(TCompress.stringValue(this.param, null)).append(',').append(' ');

        sb.append("fee=").append(this.fee).append(',').append(' ');
        
        sb.append("extId=").append(this.extId).append(',').append(' ');

        sb.append("needConfirm=").append(this.needConfirm).append(',').append(' ');

        sb.append("st=").append(TCompress.stringValue(this.st, null)).append(',').append(' ');

        sb.append("stName=").append(this.stName).append(',').append(' ');
        
        sb.append("isTrace=").append(this.isTrace).append(',').append(' ');

        sb.append("isTransparent=").append(this.isTransparent).append(',').append(' ');

        sb.append("isNeedReturn=").append(this.isNeedReturn);

        return sb.toString();
    }

    public static void main(String[] args) {
    }

}
