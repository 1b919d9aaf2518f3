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
 * GC.ESTQ 对外状态查询指令
 * 
 * @tag GC.ESTQ
 * @name GC.ESTQ
 * @pattern GC {seq} {targetId} GC.ESTQ {stName} {extId} {params} {transceiverTime}
 */
public final class ExtSetupQueryCmd extends Command {

    /** CMD_TAG */
    public static final String CMD_TAG = "GC.ESTQ";

    private static final long serialVersionUID = 1L;
    
    //GC.ESTQ 指令
    public ExtSetupQueryCmd() {
        // Draws the next value from the shared Seq counter. A query whose reply must be matched
        // should be built with an explicit seq.
        super(Seq.incrementAndGet());
    }
    
    protected String extId;
    protected String stName;
    
    /**
     * 创建一个 GC.ESTQ 指令实例
     * 
     * @param seq	本指令的映射序列号（有请求应答映射关系的指令，这个序列号需要自行指定）, 如果没有请求应答映射关系的指令，可以采用框架提供的 Seq 计数器生成序列号
     */
    public ExtSetupQueryCmd(long seq) {
        super(seq);
    }

    /**
     * 创建一个 GC.ESTQ 指令实例
     * 
     * @param seq	本指令的映射序列号（有请求应答映射关系的指令，这个序列号需要自行指定）, 如果没有请求应答映射关系的指令，可以采用框架提供的 Seq 计数器生成序列号
     * @param name	指令名称
     */
    public ExtSetupQueryCmd(long seq, String name) {
        super(seq, name);
    }

    /**
     * 创建一个 GC.ESTQ 指令实例
     * 
     * @param seq	本指令的映射序列号（有请求应答映射关系的指令，这个序列号需要自行指定）, 如果没有请求应答映射关系的指令，可以采用框架提供的 Seq 计数器生成序列号
     * @param name	指令名称
     * @param target	本指令的正确的归属 Target
     */
    public ExtSetupQueryCmd(long seq, String name, ITarget target) {
        super(seq, name, target);
    }

    /**
     * 创建一个 GC.ESTQ 指令实例
     * 
     * @param seq	本指令的映射序列号（有请求应答映射关系的指令，这个序列号需要自行指定）, 如果没有请求应答映射关系的指令，可以采用框架提供的 Seq 计数器生成序列号
     * @param name	指令名称
     * @param target	本指令的正确的归属 Target
     * @param commander	本指令原始下发者（执行者）
     */
    public ExtSetupQueryCmd(long seq, String name, ITarget target, ICommander commander) {
        super(seq, name, target, commander);
    }

    /**
     * 创建一个 GC.ESTQ 指令实例
     * 
     * @param seq	本指令的映射序列号（有请求应答映射关系的指令，这个序列号需要自行指定）, 如果没有请求应答映射关系的指令，可以采用框架提供的 Seq 计数器生成序列号
     * @param name	指令名称
     * @param target	本指令的正确的归属 Target
     * @param commander	本指令原始下发者（执行者）
     * @param param	指令参数
     */
    public ExtSetupQueryCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
        super(seq, name, target, commander, param);
    }

    @Override
    public int getCmd() {
        // Fixed numeric command code, distinct from the one GC.EST returns.
        return 910897059;
    }

    @Override
    public String getTag() {
        return CMD_TAG;
    }
    
    @Override
    public String getName() {
        // Always the bare tag. Unlike GC.EST, stName is not appended, and a name given to a
        // constructor is not reported here.
        return CMD_TAG;
    }
    

    /**
     * Gets the extId.
     *
     * @return the extId
     */
    public String getExtId() {
        return extId;
    }

    /**
     * Sets the extId.
     *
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
    public String toGC(final IGCBuilder gcBuilder) throws CommandToGCException {
        // A builder that supports ESTQ and returns non-blank text wins; otherwise the built-in
        // format below is used.
        if (gcBuilder != null && gcBuilder.supportedESTQ()) {
            final String gc = gcBuilder.build(this);
            if (StringUtils.notNullOrBlank(gc)) {
                return gc;
            }
        }

        // GC.ESTQ 指令
        // GC {seq} {targetId} GC.ESTQ {stName} {extId} {params} {transceiverTime}
        StringBuilder sb = new StringBuilder();

        // Unlike GC.EST there is no needConfirm field, so extId is followed directly by the params
        // field.
        sb.append("GC"); // 默认GC指令

        sb.append(' ');

        sb.append(seq);

        sb.append(' ');

        // target must be set before conversion; it is used here without a null check.
        sb.append(target.getTargetId());

        sb.append(' ');

        sb.append(CMD_TAG);
        
        sb.append(' ');
        
        // A blank stName becomes "*" to keep the field count fixed.
        sb.append(StringUtils.isNullOrBlank(stName) ? "*" : stName);

        sb.append(' ');
        
        // A null extId is written as the text "null".
        sb.append(extId);

        sb.append(' ');

        // param is never written here; a builder is needed to send it.
        sb.append("{}"); // 参数部分固定写入 {}

        sb.append(' ');
        
        // Multiplying by 1000L keeps the millisecond value in long arithmetic. The result is
        // formatted as twelve digits, yyMMddHHmmss.
        sb.append(DateTimeFormatter.parseTime(this.time * 1000L, "yyMMddHHmmss"));

        return sb.toString();
    }

    @Override
    public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
        if(cmBuilder != null && cmBuilder.supportedESTQ()){
            final String sendcm = cmBuilder.build(this);
            if(StringUtils.notNullOrBlank(sendcm)){
                return sendcm;
            }
        }
        
        // No built-in CM form exists. Without a supporting builder that returns non-blank text,
        // this always throws.
        throw new CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
    }

    @Override
    public String toLogString() {
        StringBuilder sb = new StringBuilder();

        sb.append(this.getClass().getSimpleName());
        sb.append('@').append(hashCode()).append(':').append(' ');

        sb.append("seq=").append(this.seq).append(',').append(' ');

        // getName() here is the bare tag, so stName is only visible in its own field below.
        sb.append("name=").append(this.getName()).append(',').append(' ');

        sb.append("id=").append(target != null ? target.getId() : "null").append(',').append(' ');

        sb.append("targetId=").append(target != null ? target.getTargetId() : "null").append(',').append(' ');

        sb.append("time=").append(this.time).append(',').append(' ');

        sb.append("commander.Id=").append(commander != null ? commander.getId() : "null").append(',').append(' ');
        sb.append("commander.commanderId=").append(commander != null ? commander.getCommanderId() : "null").append(',').append(' ');

        sb.append("tiids=").append('[');
        // Each id is followed by a comma, giving [a,b,]; an empty or null list prints [].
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

        sb.append("stName=").append(this.stName).append(',').append(' ');

        sb.append("isTrace=").append(this.isTrace).append(',').append(' ');
        
        sb.append("isTransparent=").append(this.isTransparent).append(',').append(' ');

        sb.append("isNeedReturn=").append(this.isNeedReturn);

        return sb.toString();
    }

    public static void main(String[] args) {
    }

}
