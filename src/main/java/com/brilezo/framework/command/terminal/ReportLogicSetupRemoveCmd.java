/*
 * Builds the command tagged GC.RLR, which carries a single rlId. toGC first asks a given
 * IGCBuilder for text and otherwise builds a space-separated GC line itself. toCM has no fallback
 * and throws unless a given ICMBuilder produces text. The no-argument constructor takes its
 * sequence number from the shared Seq counter, while the other constructors take one from the
 * caller.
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

public class ReportLogicSetupRemoveCmd extends Command
{
    private static final long serialVersionUID = 1L;
    
    /**
     * getTag and getName both return this tag, and it is also the fourth token of the fallback GC
     * line.
     */
    public static final String CMD_TAG = "GC.RLR";
    
    /**
     * rlId is written as-is into the GC line, so a null value appears there as the text "null".
     */
    private String rlId;

    public ReportLogicSetupRemoveCmd()
    {
        // Each no-argument instance uses up the next value of the inherited Seq counter, main
        // included.
        super(Seq.incrementAndGet());
    }

    public ReportLogicSetupRemoveCmd(long seq)
    {
        super(seq);
    }

    public ReportLogicSetupRemoveCmd(long seq, String name)
    {
        super(seq, name);
    }

    public ReportLogicSetupRemoveCmd(long seq, String name, ITarget target)
    {
        super(seq, name, target);
    }

    public ReportLogicSetupRemoveCmd(long seq, String name, ITarget target,
            ICommander commander)
    {
        super(seq, name, target, commander);
    }

    public ReportLogicSetupRemoveCmd(long seq, String name, ITarget target,
            ICommander commander, TObject param)
    {
        super(seq, name, target, commander, param);
    }
    
    /**
     * Returns a fixed int code. ReportLogicSwitchCmd returns the value one higher.
     */
    public int getCmd()
    {
        return 583585376;
    }
    
    public String getTag()
    {
        return CMD_TAG;
    }
    
    /**
     * Whatever name was passed to a constructor, this always reports CMD_TAG, and toLogString
     * shows this value rather than the stored name.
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

    @Override
    public String toString()
    {
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }
    
    @Override
    public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
        String s;
        // The builder is used only when it exists and says it supports RLR. A null or blank result
        // also falls through to the built-in format.
        if(gcBuilder != null && gcBuilder.supportedRLR()){
            s=gcBuilder.build(this);
            if(StringUtils.notNullOrBlank(s)){
                return s;
            }
        }
        
        // For example, seq 7, targetId "T1" and rlId "r3" give "GC 7 T1 GC.RLR r3 {} " followed by
        // time formatted as yyMMddHHmmss. time is multiplied by 1000 first, and target must be
        // non-null here because it is read without a check.
        s=new StringBuilder("GC").append(" ").append(seq).append(" ").append(target.getTargetId()).append(" ").append(CMD_TAG).append(" ").append(rlId).append(" {} ").append(DateTimeFormatter.parseTime(time * 1000L, "yyMMddHHmmss")).toString();
        return s;
    }
    
    @Override
    public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
        String sendCM;
        // Unlike toGC, there is no built-in format here, so text comes only from a supporting
        // builder that returns something non-blank.
        if(cmBuilder!=null&&cmBuilder.supportedRLR()){
            sendCM=cmBuilder.build(this);
            if(StringUtils.notNullOrBlank(sendCM)){
                return sendCM;
            }
        }
        // Reached when the builder is null, reports no RLR support, or returns null or blank text.
        // The message starts with CMD_TAG.
        throw new CommandToCMException(CMD_TAG+"在此不支持二期指令的内建指令");
    }
    
    @Override
    public String toLogString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("ReportLogicSetupRemoveCmd@").append(hashCode()).append(':').append(' ');
        sb.append("seq=").append(seq).append(',').append(' ');
        sb.append("name=").append(getName()).append(',').append(' ');
        sb.append("id=").append(target != null ? target.getId() : "null").append(',');
        sb.append(' ').append("targetId=").append(target != null ? target.getTargetId() : "null").append(',');
        sb.append(' ').append("time=").append(time).append(',');
        sb.append(' ').append("commander.Id=").append(commander != null ? commander.getId() : "null").append(',');
        sb.append(' ').append("commander.commanderId=").append(commander != null ? commander.getCommanderId() : "null").append(',');
        // Each interface id is followed by a comma, so ["a","b"] logs as "[a,b,]", and a null or
        // empty list logs as "[]".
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
        sb.append(' ').append("rlId=").append(rlId).append(',');
        sb.append(' ').append("isTrace=").append(isTrace).append(',');
        sb.append(' ').append("isTransparent=").append(isTransparent).append(',');
        sb.append(' ').append("isNeedReturn=").append(isNeedReturn);
        
        return sb.toString();
    }
    
    public static void main(String[] args)
    {
        // Prints the log line of a fresh instance built with the counter-based constructor.
        System.out.println("Command.main():"+new ReportLogicSetupRemoveCmd().toLogString());
    }
}
