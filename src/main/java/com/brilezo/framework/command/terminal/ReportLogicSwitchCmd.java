/*
 * Builds the command tagged GC.RLS, which carries an rlId and an on flag. toGC prefers text from a
 * supporting IGCBuilder and otherwise builds a GC line with the flag written as T or F. toCM has
 * no built-in form and throws unless a supporting ICMBuilder returns text. The no-argument
 * constructor draws from the shared Seq counter, while the other constructors use the caller's
 * seq. toLogString lists inherited command state followed by on and rlId.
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

public final class ReportLogicSwitchCmd extends Command
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Returned by both getTag and getName, and written as the fourth token of the fallback GC
     * line.
     */
    public static final String CMD_TAG = "GC.RLS";
    
    /**
     * Defaults to false, so a command sent before setOn is called goes out with "F".
     */
    protected boolean on;

    protected String rlId;

    /**
     * Increments the inherited Seq counter, so each no-argument instance gets a new sequence
     * number.
     */
    public ReportLogicSwitchCmd()
    {
        super(Seq.incrementAndGet());
    }

    public ReportLogicSwitchCmd(long seq)
    {
        super(seq);
    }

    public ReportLogicSwitchCmd(long seq, String name)
    {
        super(seq, name);
    }

    public ReportLogicSwitchCmd(long seq, String name, ITarget target)
    {
        super(seq, name, target);
    }

    public ReportLogicSwitchCmd(long seq, String name, ITarget target,
            ICommander commander)
    {
        super(seq, name, target, commander);
    }

    public ReportLogicSwitchCmd(long seq, String name, ITarget target,
            ICommander commander, TObject param)
    {
        super(seq, name, target, commander, param);
    }
    
    public int getCmd()
    {
        // Fixed int code, one higher than the value ReportLogicSetupRemoveCmd returns.
        return 583585377;
    }
    
    public String getTag()
    {
        return CMD_TAG;
    }
    
    /**
     * Ignores any name given to a constructor and reports CMD_TAG.
     */
    public String getName()
    {
        return CMD_TAG;
    }

    public String getRlId()
    {
        return rlId;
    }

    public void setRlId(String rlId)
    {
        this.rlId = rlId;
    }

    public boolean isOn()
    {
        return on;
    }

    public void setOn(boolean on)
    {
        this.on = on;
    }

    @Override
    public String toString()
    {
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }
    
    @Override
    public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
        String s;
        // The builder is tried only if it is non-null and reports RLS support. A null or blank
        // result from it falls back to the format below.
        if(gcBuilder != null && gcBuilder.supportedRLS()){
            s=gcBuilder.build(this);
            if(StringUtils.notNullOrBlank(s)){
                return s;
            }
        }
        // For example, seq 9, targetId "T1", rlId "r3" and on=true give "GC 9 T1 GC.RLS r3 T {} "
        // followed by time*1000 formatted as yyMMddHHmmss. target is read without a null check,
        // and a null rlId is written as "null".
        StringBuilder builder = new StringBuilder("GC").append(' ').append(seq).append(' ').append(target.getTargetId())
                .append(' ').append(CMD_TAG).append(' ').append(rlId).append(' ').append(on ? "T" : "F").append(' ')
                .append("{}").append(' ').append(DateTimeFormatter.parseTime(time*1000L, "yyMMddHHmmss"));
        s=builder.toString();
        return s;
    }
    
    @Override
    public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
        String sendCM;
        // There is no fallback format for CM, so only a supporting builder that returns non-blank
        // text avoids the exception.
        if(cmBuilder!=null&&cmBuilder.supportedRLS()){
            sendCM=cmBuilder.build(this);
            if(StringUtils.notNullOrBlank(sendCM)){
                return sendCM;
            }
        }
        // Thrown when the builder is null, lacks RLS support, or returns null or blank text. The
        // message is prefixed with CMD_TAG.
        throw new CommandToCMException(CMD_TAG+"在此不支持二期指令的内建指令");
    }
    
    @Override
    public String toLogString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("ReportLogicSwitchCmd@").append(hashCode()).append(':').append(' ');
        sb.append("seq=").append(seq).append(',').append(' ');
        sb.append("name=").append(getName()).append(',').append(' ');
        sb.append("id=").append(target != null ? target.getId() : "null").append(',');
        sb.append(' ').append("targetId=").append(target != null ? target.getTargetId() : "null").append(',');
        sb.append(' ').append("time=").append(time).append(',');
        sb.append(' ').append("commander.Id=").append(commander != null ? commander.getId() : "null").append(',');
        sb.append(' ').append("commander.commanderId=").append(commander != null ? commander.getCommanderId() : "null").append(',');
        // Every id is followed by a comma, giving "[a,b,]", and a null or empty list prints "[]".
        sb.append(' ').append("tiids=").append('[');
        if (interfaceIdList != null && !interfaceIdList.isEmpty())
        {
            for (String tiid : interfaceIdList)
            {
                sb.append(tiid).append(',');
            }
        }
        sb.append(']').append(',');
        sb.append(' ').append("timeout=").append(timeout).append(',');
        sb.append(' ').append("reSendTimes=").append(reSendTimes).append(',');
        sb.append(' ').append("cycleTimes=").append(cycleTimes).append(',');
        sb.append(' ').append("param=").append(TCompress.stringValue(param, null)).append(',');
        sb.append(' ').append("fee=").append(fee).append(',');
        // The local fields come after the inherited ones and before the trailing flags, on first
        // and then rlId.
        sb.append(' ').append("on=").append(on).append(',');
        sb.append(' ').append("rlId=").append(rlId).append(',');
        sb.append(' ').append("isTrace=").append(isTrace).append(',');
        sb.append(' ').append("isTransparent=").append(isTransparent).append(',');
        sb.append(' ').append("isNeedReturn=").append(isNeedReturn);
        
        return sb.toString();
    }

    public static void main(String[] args)
    {
        
    }
}
