/*
 * Models the GC.RD command, which asks a target to apply an action to one report entry identified
 * by rId and rName. Callers set action, rId and rName through setters, then convert the command.
 * toGC and toCM let a builder that reports RD support produce the text, and they keep its output
 * when it is non-blank. Without that output, toGC composes a fixed space-separated line, while
 * toCM throws. The action also feeds getName, so the name shown in logs changes with it.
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
 * <p>
 * 
 * 主动上报处理指令<br>
 * </p>
 *
 */
public final class ReportHandleCmd extends Command {

    /** 主动上报指令标签 **/
    public static final String CMD_TAG = "GC.RD";

    private static final long serialVersionUID = 1L;

    /** 主动上报动作 **/
    protected String action;

    /** 主动上报ID **/
    protected String rId;

    /** 主动上报名称 **/
    protected String rName;

    /**
     * Takes the next value from Seq as the sequence number, whereas the other constructors use the
     * caller's seq.
     */
    public ReportHandleCmd() {
        super(Seq.incrementAndGet());
    }

    public ReportHandleCmd(long seq) {
        super(seq);
    }

    public ReportHandleCmd(long seq, String name) {
        super(seq, name);
    }

    public ReportHandleCmd(long seq, String name, ITarget target) {
        super(seq, name, target);
    }

    public ReportHandleCmd(long seq, String name, ITarget target, ICommander commander) {
        super(seq, name, target, commander);
    }

    public ReportHandleCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
        super(seq, name, target, commander, param);
    }

    @Override
    public int getCmd() {
        return 2097035306;
    }

    @Override
    public String getTag() {
        return CMD_TAG;
    }

    @Override
    public String getName() {
        // The name is the tag, a dot and the action; with no action set this gives GC.RD.null,
        // because string concatenation renders null as null. A name passed to a constructor is not
        // used here.
        return CMD_TAG + "." + action;
    }

    public String getRId() {
        return rId;
    }

    /**
     * The parameter is named id, but it writes only rId; setRName likewise writes only rName.
     */
    public void setRId(String id) {
        this.rId = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getRName() {
        return rName;
    }

    public void setRName(String name) {
        this.rName = name;
    }

    @Override
    public String toString() {
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    @Override
    public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
        // The builder path is tried only when the builder reports RD support, and null or blank
        // output falls through to the line built below.
        if (gcBuilder != null && gcBuilder.supportedRD()) {
            /** 此处调用的是，二期指令内建builder组件指令构建方法 */
            String s = gcBuilder.build(this);
            if (StringUtils.notNullOrBlank(s)) {
                return s;
            }
        }

        // Example: for seq 5, target ID T1, no action, rName alarm and rId 3, the line reads "GC 5
        // T1 GC.RD * alarm 3 {} " followed by the formatted time.
        StringBuilder builder = new StringBuilder("GC");
        builder.append(' ').append(seq);
        builder.append(' ').append(target.getTargetId());
        builder.append(' ').append(CMD_TAG);
        // A null or blank action is written as *, while rName and rId are appended as they are, so
        // unset values appear as the text null.
        builder.append(' ').append(StringUtils.isNullOrBlank(this.action) ? "*" : this.action);
        builder.append(' ').append(this.rName);
        builder.append(' ').append(this.rId);
        builder.append(' ').append("{}");
        // As in the GC.PRS fallback, time is multiplied by 1000 before being formatted with
        // yyMMddHHmmss.
        builder.append(' ').append(DateTimeFormatter.parseTime(time * 1000, "yyMMddHHmmss"));
        String s = builder.toString();
        return s;
    }

    @Override
    public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
        /** 此处调用的是，二期指令内建builder组件指令构建方法 */
        if (cmBuilder != null && cmBuilder.supportedRD()) {
            // No fallback exists here: unless an RD-capable builder returns non-blank text, the
            // method throws CommandToCMException.
            String sendCM = cmBuilder.build(this);
            if (StringUtils.notNullOrBlank(sendCM)) {
                return sendCM;
            }
        }
        throw new CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
    }

    @Override
    public String toLogString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReportHandleCmd@").append(this.hashCode()).append(':').append(' ');
        sb.append("seq").append('=').append(seq).append(',').append(' ');
        // The name goes through getName, so the log shows the tag plus the action, and the raw
        // action, rId and rName are listed further on.
        sb.append("name").append('=').append(this.getName()).append(',').append(' ');
        sb.append("id").append('=').append(target != null ? target.getId() : "null").append(',').append(' ');
        sb.append("targetId").append('=').append(target != null ? target.getTargetId() : "null").append(',').append(' ');
        sb.append("time").append('=').append(time).append(',').append(' ');
        sb.append("commander.Id").append('=').append(commander != null ? commander.getId() : "null").append(',').append(' ');
        sb.append("commander.commanderId").append('=').append(commander != null ? commander.getCommanderId() : "null").append(',').append(' ');
        sb.append("tiids").append('=').append('[');

        if (interfaceIdList != null && !interfaceIdList.isEmpty()) {
            // Each interface ID is followed by a comma, e.g. [a,b,], and an empty or null list
            // prints as [].
            for (String tiid : interfaceIdList) {
                sb.append(tiid).append(',');
            }
        }

        sb.append(']').append(',').append(' ');
        sb.append("timeout").append('=').append(timeout).append(',').append(' ');
        sb.append("reSendTimes").append('=').append(reSendTimes).append(',').append(' ');
        sb.append("cycleTimes").append('=').append(cycleTimes).append(',').append(' ');
        // The param is flattened with TCompress.stringValue and a null second argument before
        // being appended.
        sb.append("param").append('=').append(TCompress.stringValue(param, null)).append(',').append(' ');
        sb.append("fee").append('=').append(fee).append(',').append(' ');
        sb.append("action").append('=').append(action).append(',').append(' ');
        sb.append("rId").append('=').append(rId).append(',').append(' ');
        sb.append("rName").append('=').append(rName).append(',').append(' ');
        sb.append("isTrace").append('=').append(isTrace).append(',').append(' ');
        sb.append("isTransparent").append('=').append(isTransparent).append(',').append(' ');
        sb.append("isNeedReturn").append('=').append(isNeedReturn);

        return sb.toString();
    }

    public static void main(String[] args) {

    }
}
