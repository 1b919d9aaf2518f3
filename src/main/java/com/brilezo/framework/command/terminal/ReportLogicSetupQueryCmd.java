/*
 * Models the GC.RLQ command, which asks a target for one logic group by its rlId. toGC lets a
 * supplied IGCBuilder produce the text when it supports RLQ and returns something non-blank, and
 * otherwise joins seven space-separated tokens itself. toCM has no such fallback and throws unless
 * an ICMBuilder produces the text. Inherited fields such as seq, target and time come from
 * Command, and toLogString prints them with rlId on one line.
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
 * 下发设置可转报逻辑互检的逻辑组查询指令
 * 指令编码表达式：GC SEQ TARGET_ID GC.RLQ RL_ID {} yyMMddHHmmss
 */
public final class ReportLogicSetupQueryCmd extends Command {
    private static final long serialVersionUID = 1L;
    public static final String CMD_TAG = "GC.RLQ";

    /**
     * The only field of this command, and the fifth token of the built-in GC string; a null value
     * is written as the text null.
     */
    protected String rlId;

    public ReportLogicSetupQueryCmd() {
        // Advances the shared Command.Seq counter and uses the incremented value as seq.
        super(Command.Seq.incrementAndGet());
    }

    public ReportLogicSetupQueryCmd(long seq) {
        super(seq);
    }

    public ReportLogicSetupQueryCmd(long seq, String name) {
        super(seq, name);
    }

    public ReportLogicSetupQueryCmd(long seq, String name, ITarget target) {
        super(seq, name, target);
    }

    public ReportLogicSetupQueryCmd(long seq, String name, ITarget target, ICommander commander) {
        super(seq, name, target, commander);
    }

    public ReportLogicSetupQueryCmd(long seq, String name, ITarget target, ICommander commander,
                       TObject param) {
        super(seq, name, target, commander, param);
    }

    @Override
    public int getCmd() {
        return 583585375;
    }

    @Override
    public String getTag() {
        return CMD_TAG;
    }

    @Override
    public String getName() {
        // Always returns the tag, ignoring any name given to a constructor.
        return CMD_TAG;
    }

    public String getRlId() {
        return rlId;
    }

    public void setRlId(String rlId) {
        this.rlId = rlId;
    }

    @Override
    public String toString() {
        // In debug mode the fields are dumped as JSON; otherwise the superclass text is used.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    @Override
    public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
        String gcCode;
        // The builder is tried only when it is present and reports RLQ support, and its output
        // counts only if it is not blank.
        if (null != gcBuilder && gcBuilder.supportedRLQ()) {
            gcCode = gcBuilder.build(this);
            if (StringUtils.notNullOrBlank(gcCode)) {
                return gcCode;
            }
        }
        // e.g. seq 7, target T01, rlId R1 gives "GC 7 T01 GC.RLQ R1 {} " followed by the
        // yyMMddHHmmss form of time multiplied by 1000; target must be set, as it is dereferenced
        // without a check.
        gcCode = "GC" + " " + seq + " " + target.getTargetId() + " " + CMD_TAG + " "
                + rlId + " " + "{}" + " "
                + DateTimeFormatter.parseTime(time * 1000L, "yyMMddHHmmss");
        return gcCode;
    }

    @Override
    public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
        if (null != cmBuilder && cmBuilder.supportedRLQ()) {
            String sendCM = cmBuilder.build(this);
            if (StringUtils.notNullOrBlank(sendCM)) {
                return sendCM;
            }
        }
        // Thrown when the builder is null, does not support RLQ, or returns blank text.
        throw new CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
    }

    @Override
    public String toLogString() {
        // Same layout as the setup command's log line, with rlId as the only field specific to
        // this class.
        StringBuilder sb = new StringBuilder();
        sb.append("ReportLogicSetupQueryCmd@");
        sb.append(hashCode());
        sb.append(':').append(' ');
        sb.append("seq=").append(seq).append(',').append(' ');
        sb.append("name=").append(getName()).append(',').append(' ');
        sb.append("id=").append(null != target ? target.getId() : "null").append(',').append(' ');
        sb.append("targetId=").append(null != target ? target.getTargetId() : "null").append(',').append(' ');
        sb.append("time=").append(time).append(',').append(' ');
        sb.append("commander.Id=").append(null != commander ? commander.getId() : "null").append(',').append(' ');
        sb.append("commander.commanderId=").append(null != commander ? commander.getCommanderId() : "null").append(',').append(' ');
        sb.append("tiids=");
        sb.append('[');
        // Each id is followed by a comma, so ids x and y print as [x,y,] and an empty or null list
        // prints as [].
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
        sb.append("param=").append(TCompress.stringValue(param, null)).append(',').append(' ');
        sb.append("fee=").append(fee).append(',').append(' ');
        sb.append("rlId=").append(rlId).append(',').append(' ');
        sb.append("isTrace=").append(isTrace).append(',').append(' ');
        sb.append("isTransparent=").append(isTransparent).append(',').append(' ');
        // The last pair has no trailing separator.
        sb.append("isNeedReturn=").append(isNeedReturn);
        return sb.toString();
    }

    public static void main(String[] args) {
    }
}
