/*
 * Holds the reply tagged GCR.RLR, which adds no fields of its own to CommandResponse. Every
 * constructor forwards its arguments unchanged to the matching superclass constructor. getTag
 * gives CMDR_TAG so the response can be told apart from other replies, toString switches on
 * Framework.Debug, and toLogString writes the inherited state on one line.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

public final class ReportLogicSetupRemoveCmdR extends CommandResponse
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Reported by getTag, and it shares the RLR suffix with the GC.RLR command tag.
     */
    public static final String CMDR_TAG = "GCR.RLR";

    /**
     * No sequence number is passed here, so seq is whatever CommandResponse sets by default.
     */
    public ReportLogicSetupRemoveCmdR()
    {
        super();
    }

    public ReportLogicSetupRemoveCmdR(long seq)
    {
        super(seq);
    }

    public ReportLogicSetupRemoveCmdR(long seq, ITarget target)
    {
        super(seq, target);
    }

    public ReportLogicSetupRemoveCmdR(long seq, ITarget target,
            ICommander commander)
    {
        super(seq, target, commander);
    }

    public ReportLogicSetupRemoveCmdR(long seq, ITarget target,
            ICommander commander, boolean isSuccess)
    {
        super(seq, target, commander, isSuccess);
    }

    public ReportLogicSetupRemoveCmdR(long seq, ITarget target,
            ICommander commander, boolean isSuccess, String message)
    {
        super(seq, target, commander, isSuccess, message);
    }

    public ReportLogicSetupRemoveCmdR(long seq, ITarget target,
            ICommander commander, TObject result)
    {
        super(seq, target, commander, result);
    }

    public ReportLogicSetupRemoveCmdR(long seq, boolean isSuccess)
    {
        super(seq, isSuccess);
    }

    public ReportLogicSetupRemoveCmdR(long seq, boolean isSuccess, String message)
    {
        super(seq, isSuccess, message);
    }

    @Override
    public String getTag()
    {
        return CMDR_TAG;
    }

    @Override
    public String toString()
    {
        // Debug mode renders the object through JSONObject with the true flag. Otherwise the
        // superclass text is returned.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }
    
    @Override
    public String toLogString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("ReportLogicSetupRemoveCmdR@").append(hashCode()).append(':').append(' ');
        sb.append("seq=").append(seq).append(',').append(' ');
        // Unlike the command classes, which log getName(), this logs the inherited name field
        // directly, so it may be null.
        sb.append("name=").append(name).append(',').append(' ');
        // Both target and commander are null-checked, so a response built from only seq and
        // isSuccess still logs without error.
        sb.append("id=").append(target != null ? target.getId() : "null").append(',');
        sb.append(' ').append("targetId=").append(target != null ? target.getTargetId() : "null").append(',');
        sb.append(' ').append("time=").append(time).append(',');
        sb.append(' ').append("commander.Id=").append(commander != null ? commander.getId() : "null").append(',');
        sb.append(' ').append("commander.commanderId=").append(commander != null ? commander.getCommanderId() : "null").append(',');
        sb.append(' ').append("isSuccess=").append(isSuccess).append(',');
        sb.append(' ').append("code=").append(code).append(',');
        sb.append(' ').append("message=").append(message).append(',');
        sb.append(' ').append("e=").append(e).append(',');
        sb.append(' ').append("targetTime=").append(targetTime).append(',');
        // result is rendered through TCompress.stringValue with a null second argument.
        sb.append(' ').append("result=").append(TCompress.stringValue(result, null)).append(',');
        sb.append(' ').append("isTrace=").append(isTrace).append(',');
        // Last entry, with no trailing comma.
        sb.append(' ').append("isTransparent=").append(isTransparent);
        
        return sb.toString();
    }

    public static void main(String[] args)
    {
        
    }
}
