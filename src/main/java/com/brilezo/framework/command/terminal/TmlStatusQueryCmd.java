/*
 * Builds a status-query command for a target, which may name one status. Both encoders first ask
 * the supplied builder, and accept its text only when the builder is non-null, reports
 * supportedTSQ and returns non-blank text. If that fails, toCM always throws, while toGC writes a
 * built-in space-separated line that puts "*" in place of a blank statusName. toLogString lists
 * the command fields for logs.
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

public final class TmlStatusQueryCmd extends Command {
    
    private static final long serialVersionUID = 1L;
    
    public final static String CMD_TAG = "GC.TSQ";
    
    /**
     * Null or blank makes toGC's built-in line ask with "*".
     */
    protected String statusName;

    public TmlStatusQueryCmd() {
        // Only this constructor takes its sequence number from the shared Seq counter; every other
        // constructor uses the seq passed in.
        super(Seq.incrementAndGet());
    }

    public TmlStatusQueryCmd(long seq) {
        super(seq);
    }

    public TmlStatusQueryCmd(long seq, String name) {
        super(seq, name);
    }

    public TmlStatusQueryCmd(long seq, String name, ITarget target) {
        super(seq, name, target);
    }

    public TmlStatusQueryCmd(long seq, String name, ITarget target, ICommander commander) {
        super(seq, name, target, commander);
    }

    public TmlStatusQueryCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
        super(seq, name, target, commander, param);
    }

    @Override
    public int getCmd() {
        // Fixed numeric command code for this command type.
        return 583587514;
    }

    @Override
    public String getTag() {
        return CMD_TAG;
    }

    /**
     * Always returns the tag, whatever name was passed to a constructor, so the log line shows
     * name=GC.TSQ.
     */
    @Override
    public String getName() {
        return CMD_TAG;
    }

    /**
     * @return the statusName
     */
    public String getStatusName() {
        return statusName;
    }

    /**
     * @param statusName the statusName to set
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    @Override
    public String toString() {
        if (Framework.Debug) {
            return (new JSONObject(this, true)).toString();
        }
        return super.toString();
    }

    @Override
    public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
        // Builder output counts only if it is non-blank; null or blank falls through to the
        // exception below.
        if (cmBuilder != null && cmBuilder.supportedTSQ()) {
            String sendCM = cmBuilder.build(this);
            if (StringUtils.notNullOrBlank(sendCM)) {
                return sendCM;
            }
        }
        // There is no built-in CM form, so any case the builder does not handle ends here.
        throw new CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
    }

    @Override
    public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
        // Same acceptance rule as toCM: a non-null builder that supports this command and returns
        // non-blank text.
        if (gcBuilder != null && gcBuilder.supportedTSQ()) {
            String sendGC = gcBuilder.build(this);
            if (StringUtils.notNullOrBlank(sendGC)) {
                return sendGC;
            }
        }
        // built-in format when the builder gives nothing
        StringBuilder builder = new StringBuilder();
        // Produces "GC <seq> <targetId> GC.TSQ <statusName or *> {} <time as yyMMddHHmmss>". time
        // is multiplied by 1000 before formatting, so it is treated as seconds. target must be
        // non-null here, because getTargetId is called without a check.
        builder.append("GC").append(' ').append(this.seq).append(' ').append(target.getTargetId()).append(' ').append(CMD_TAG).append(' ').append((StringUtils.isNullOrBlank(statusName) ? "*" : statusName)).append(' ').append("{}").append(' ').append(DateTimeFormatter.parseTime(this.time * 1000L, "yyMMddHHmmss"));
        return builder.toString();
    }

    @Override
    public String toLogString() {
        StringBuilder sb = new StringBuilder();
        // Null target or commander prints "null" instead of its ids.
        sb.append(this.getClass().getSimpleName()).append('@').append(this.hashCode()).append(':')
          .append(' ').append("seq=").append(seq).append(',')
          .append(' ').append("name=").append(getName()).append(',')
          .append(' ').append("id=").append(target != null ? target.getId() : "null").append(',')
          .append(' ').append("targetId=").append(target != null ? target.getTargetId() : "null").append(',')
          .append(' ').append("time=").append(time).append(',')
          .append(' ').append("commander.Id=").append(commander != null ? commander.getId() : "null").append(',')
          .append(' ').append("commander.commanderId=").append(commander != null ? commander.getCommanderId() : "null").append(',')
          .append(' ').append("tiids=").append('[');
        // Each interface id is followed by a comma, so the list ends as [a,b,]; a null or empty
        // list prints [].
        if (interfaceIdList != null && !interfaceIdList.isEmpty()) {
            for(String tiid : interfaceIdList) {
                sb.append(tiid).append(',');
            }
        }
        sb.append(']').append(',')
          .append(' ').append("timeout=").append(timeout).append(',')
          .append(' ').append("reSendTimes=").append(reSendTimes).append(',')
          .append(' ').append("cycleTimes=").append(cycleTimes).append(',')
          .append(' ').append("param=").append(TCompress.stringValue(param, null)).append(',')
          .append(' ').append("fee=").append(fee).append(',')
          .append(' ').append("statusName=").append(statusName).append(',')
          .append(' ').append("isTrace=").append(isTrace).append(',')
          .append(' ').append("isTransparent=").append(isTransparent).append(',')
          .append(' ').append("isNeedReturn=").append(isNeedReturn);
        return sb.toString();
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
    }

}
