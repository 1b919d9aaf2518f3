/*
 * Models the GC.RLST command, which sets up one logic group pairing an A value and a B value for a
 * cross-check on a target, and turns it into outgoing text. Callers create it with a constructor,
 * fill the fields through the setters, then call toGC or toCM. toGC first offers the work to a
 * supplied IGCBuilder and otherwise writes the space-separated layout from the class Javadoc
 * itself, while toCM depends on the ICMBuilder alone. The seq, target, time and other inherited
 * fields come from Command, and toLogString flattens both those and this class's fields into one
 * line.
 */
package com.brilezo.framework.command.terminal;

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
 * 下发可转报逻辑互检的逻辑组设置<br>
 * 指令编码表达式：<br>
 *         <code>GC SEQ TARGET_ID GC.RLST rl_id need A_id B_id A_name B_name logic_A logic_B on_now {} yyMMddHHmmss</code><br>
 * 其中：<br>
 *      <code>rl_id</code>用于唯一标识的逻辑检查记录条目，可通过查询指令 GC.RLQ 去查询某个逻辑组设置<br>
 *      <code>need</code>为 T表示需要上报逻辑检查结果<br>
 *      <code>A_id</code>表示需要进行逻辑检查的A值（数组）对应的标识<br>
 *      <code>B_id</code>表示需要进行逻辑检查的B值（数组）对应的标识<br>
 *      <code>A_name</code>表示需要进行逻辑检查所使用的A值（数组），为空时输出null<br>
 *      <code>B_name</code>表示需要进行逻辑检查所使用的B值（数组），为空时输出null<br>
 *      <code>logic_A</code>表示逻辑A：T为正逻辑，F为负逻辑<br>
 *      <code>logic_B</code>表示逻辑B：T为正逻辑，F为负逻辑<br>
 *      <code>on_now</code>是否立即下发（T为立即下发，F为不立即下发）<br>
 */
public final class ReportLogicSetupCmd extends Command {
    private static final long serialVersionUID = 1L;
    /**
     * Written as the fourth token of the built-in GC string and returned by both getTag and
     * getName.
     */
    public static final String CMD_TAG = "GC.RLST";

    /**
     * Written as the fifth token, right after the tag; a null value is appended as the text null.
     */
    protected String rlId; //逻辑组标识

    protected boolean needConfirm; //是否需要回送逻辑判别结果
    protected boolean onNow; //是否立即下发设置
    /**
     * Appended to the GC string unchanged, so a null id becomes the literal text null and the
     * token count stays the same.
     */
    protected String rIdA; //逻辑A收集指令or遥测值（数组）
    protected String rNameA; //逻辑A收集指令rname or key_name（数组）
    protected String rIdB;  //逻辑B收集指令or遥测值（数组）
    protected String rNameB; //逻辑B收集指令rname or key_name（数组）
    protected boolean logic;   //A逻辑判别(T/F)
    protected boolean logicB;  //B逻辑判别(T/F)

    /**
     * interval, times and priority are carried on the object and shown by toLogString, but the
     * built-in toGC layout does not write them.
     */
    protected int interval;    //间隔(s)
    protected int times;       //重复次数

    protected int priority; //优先级

    /**
     * Advances the shared Command.Seq counter and uses the incremented value as seq, so a command
     * built this way needs no caller-supplied sequence number.
     */
    public ReportLogicSetupCmd() {
        super(Command.Seq.incrementAndGet());
    }

    public ReportLogicSetupCmd(long seq) {
        super(seq);
    }

    public ReportLogicSetupCmd(long seq, String name) {
        super(seq, name);
    }

    public ReportLogicSetupCmd(long seq, String name, ITarget target) {
        super(seq, name, target);
    }

    public ReportLogicSetupCmd(long seq, String name, ITarget target, ICommander commander) {
        super(seq, name, target, commander);
    }

    public ReportLogicSetupCmd(long seq, String name, ITarget target, ICommander commander,
                       TObject param) {
        super(seq, name, target, commander, param);
    }

    @Override
    public int getCmd() {
        return 911277587;
    }

    @Override
    public String getTag() {
        return CMD_TAG;
    }

    @Override
    public String getName() {
        // Returns the tag whatever name was passed to a constructor, so logs and lookups by name
        // always see GC.RLST.
        return CMD_TAG;
    }

    public String getRlId() {
        return rlId;
    }

    public void setRlId(String rlId) {
        this.rlId = rlId;
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    public String getRIdA() {
        return rIdA;
    }

    public void setRIdA(String idA) {
        this.rIdA = idA;
    }

    public String getRNameA() {
        return rNameA;
    }

    public void setRNameA(String typeA) {
        this.rNameA = typeA;
    }

    public String getRIdB() {
        return rIdB;
    }

    public void setRIdB(String idB) {
        this.rIdB = idB;
    }

    public String getRNameB() {
        return rNameB;
    }

    public void setRNameB(String typeB) {
        this.rNameB = typeB;
    }

    public boolean isLogicB() {
        return logicB;
    }

    public void setLogicB(boolean logicB) {
        this.logicB = logicB;
    }

    public boolean isLogic() {
        return logic;
    }

    public void setLogic(boolean logic) {
        this.logic = logic;
    }

    public boolean isOnNow() {
        return onNow;
    }

    public void setOnNow(boolean onNow) {
        this.onNow = onNow;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    @Override
    public String toString() {
        // In debug mode this dumps the fields through JSONObject; otherwise it falls back to the
        // superclass text.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
        String gcCode;
        // A builder is used only if it is present and reports RLST support; otherwise the built-in
        // layout below is produced.
        if (null != gcBuilder && gcBuilder.supportedRLST()) {
            gcCode = gcBuilder.build(this);
            // A null or blank result from the builder is not returned, and the built-in layout is
            // used instead of failing.
            if (StringUtils.notNullOrBlank(gcCode)) {
                return gcCode;
            }
        }
        // Fifteen space-separated tokens in the Javadoc order; e.g. seq 12, target T01, rlId R1,
        // needConfirm true, rIdA a1, rIdB b1, blank rNameA, rNameB nb, logic true, logicB false,
        // onNow true gives "GC 12 T01 GC.RLST R1 T a1 b1 null nb T F T {} " followed by the time.
        StringBuilder builder = new StringBuilder();
        builder.append("GC");
        builder.append(' ');
        builder.append(seq);
        builder.append(' ');
        // target has to be set before toGC is called, because unlike toLogString this line does no
        // null check.
        builder.append(target.getTargetId());
        builder.append(' ');
        builder.append(CMD_TAG);
        builder.append(' ');
        builder.append(rlId);
        builder.append(' ');
        // Each boolean is written as a single T or F so that it fills exactly one token.
        builder.append(needConfirm ? "T" : "F");
        builder.append(' ');
        builder.append(rIdA);
        builder.append(' ');
        builder.append(rIdB);
        builder.append(' ');
        // Blank or null names are written as null so that an empty string cannot collapse two
        // separators and shift the later tokens.
        builder.append(StringUtils.isNullOrBlank(rNameA) ? "null" : rNameA);
        builder.append(' ');
        builder.append(StringUtils.isNullOrBlank(rNameB) ? "null" : rNameB);
        builder.append(' ');
        builder.append(logic ? "T" : "F");
        builder.append(' ');
        builder.append(logicB ? "T" : "F");
        builder.append(' ');
        builder.append(onNow ? "T" : "F");
        builder.append(' ');
        // An empty-object placeholder that holds the fourteenth position, just before the
        // timestamp.
        builder.append("{}");
        builder.append(' ');
        // time is multiplied by 1000 as a long before being formatted with the pattern
        // yyMMddHHmmss, giving a twelve-digit final token.
        builder.append(DateTimeFormatter.parseTime(time * 1000L, "yyMMddHHmmss"));
        return builder.toString();
    }

    @Override
    public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
        // The CM form has no built-in layout: only a builder that supports RLST and returns
        // non-blank text can produce it.
        if (null != cmBuilder && cmBuilder.supportedRLST()) {
            String sendCM = cmBuilder.build(this);
            if (StringUtils.notNullOrBlank(sendCM)) {
                return sendCM;
            }
        }
        // Reached when the builder is null, does not support RLST, or returns blank text, so
        // callers of toCM must handle CommandToCMException.
        throw new CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
    }

    @Override
    public String toLogString() {
        // Produces one line of comma-and-space separated name=value pairs, starting with the class
        // name and hash code, inherited fields first and then this class's fields.
        StringBuilder sb = new StringBuilder();
        sb.append("ReportLogicSetupCmd@");
        sb.append(hashCode());
        sb.append(':').append(' ');
        sb.append("seq=").append(seq).append(',').append(' ');
        sb.append("name=").append(getName()).append(',').append(' ');
        // target and commander may be unset here, and each one is printed as null rather than
        // dereferenced.
        sb.append("id=").append(null != target ? target.getId() : "null").append(',').append(' ');
        sb.append("targetId=").append(null != target ? target.getTargetId() : "null").append(',').append(' ');
        sb.append("time=").append(time).append(',').append(' ');
        sb.append("commander.Id=").append(null != commander ? commander.getId() : "null").append(',').append(' ');
        sb.append("commander.commanderId=").append(null != commander ? commander.getCommanderId() : "null").append(',').append(' ');
        sb.append("tiids=");
        sb.append('[');
        // Each id is followed by a comma, so the ids x and y print as [x,y,] and an empty or null
        // list prints as [].
        if (null != interfaceIdList && !interfaceIdList.isEmpty()) {
            for (String tiid : interfaceIdList) {
                sb.append(tiid);
                sb.append(',');
            }
        }
        sb.append(']');
        sb.append(',').append(' ');
        sb.append("timeout=").append(timeout).append(',').append(' ');
        sb.append("reSendTimes=").append(reSendTimes).append(',').append(' ');
        sb.append("cycleTimes=").append(cycleTimes).append(',').append(' ');
        // param is rendered through TCompress.stringValue with a null second argument instead of
        // being appended directly.
        sb.append("param=").append(TCompress.stringValue(param, null)).append(',').append(' ');
        sb.append("fee=").append(fee).append(',').append(' ');
        sb.append("interval=").append(interval).append(',').append(' ');
        sb.append("logic=").append(logic).append(',').append(' '); //A逻辑判别(T/F)
        sb.append("logicB=").append(logicB).append(',').append(' '); //B逻辑判别(T/F)
        sb.append("needConfirm=").append(needConfirm).append(',').append(' '); //是否需要回送逻辑判别结果
        sb.append("onNow=").append(onNow).append(',').append(' '); //是否立即下发设置
        sb.append("priority=").append(priority).append(',').append(' '); //优先级
        sb.append("rIdA=").append(rIdA).append(',').append(' '); //逻辑A收集指令or遥测值（数组）
        sb.append("rIdB=").append(rIdB).append(',').append(' '); //逻辑B收集指令or遥测值（数组）
        sb.append("rlId=").append(rlId).append(',').append(' ');
        sb.append("rNameA=").append(rNameA).append(',').append(' '); //逻辑A收集指令rname or key_name（数组）
        sb.append("rNameB=").append(rNameB).append(',').append(' '); //逻辑B收集指令rname or key_name（数组）
        sb.append("times=").append(times).append(',').append(' '); //重复次数
        sb.append("isTrace=").append(isTrace).append(',').append(' ');
        sb.append("isTransparent=").append(isTransparent).append(',').append(' ');
        // The last pair has no trailing separator, so the line ends with the value of
        // isNeedReturn.
        sb.append("isNeedReturn=").append(isNeedReturn);
        return sb.toString();
    }

    public static void main(String[] args) {
    }

}
