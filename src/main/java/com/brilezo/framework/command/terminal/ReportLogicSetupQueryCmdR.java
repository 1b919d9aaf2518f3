/*
 * Holds the reply tagged GCR.RLQ. Besides the success flag, code, message and result inherited
 * from CommandResponse, it keeps two id/name pairs (rIdA/rNameA and rIdB/rNameB), three flags
 * (logic, logicB, on) and two counts (times, interval). Every constructor only forwards to
 * CommandResponse, so these local fields stay false, null or 0 until their setters are called.
 * getTag reports CMDR_TAG, toString depends on Framework.Debug, and toLogString puts the inherited
 * and local state on one log line.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

public final class ReportLogicSetupQueryCmdR extends CommandResponse
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Returned by getTag and used as the response's identity; it pairs with a command tag of the
     * same suffix under the GC prefix.
     */
    public static final String CMDR_TAG = "GCR.RLQ";
    
    protected boolean logic;
    
    protected boolean logicB;

    protected boolean on;

    /**
     * The A and B id/name fields are set and read one at a time, and nothing here checks that an
     * id and its name agree or are both present.
     */
    protected String rIdA;
    
    protected String rNameA;
    
    protected String rIdB;
    
    protected String rNameB;
    
    /**
     * times and interval are plain ints with no range check, so any value, including 0 or a
     * negative, is kept and logged as given.
     */
    protected int times;

    protected int interval;

    /**
     * Unlike the command classes, this no-argument form passes no sequence number up, so the
     * response gets whatever default seq CommandResponse sets.
     */
    public ReportLogicSetupQueryCmdR()
    {
        super();
    }

    public ReportLogicSetupQueryCmdR(long seq)
    {
        super(seq);
    }

    public ReportLogicSetupQueryCmdR(long seq, ITarget target)
    {
        super(seq, target);
    }

    public ReportLogicSetupQueryCmdR(long seq, ITarget target,
            ICommander commander)
    {
        super(seq, target, commander);
    }

    public ReportLogicSetupQueryCmdR(long seq, ITarget target,
            ICommander commander, boolean isSuccess)
    {
        super(seq, target, commander, isSuccess);
    }

    public ReportLogicSetupQueryCmdR(long seq, ITarget target,
            ICommander commander, boolean isSuccess, String message)
    {
        super(seq, target, commander, isSuccess, message);
    }

    public ReportLogicSetupQueryCmdR(long seq, ITarget target,
            ICommander commander, TObject result)
    {
        super(seq, target, commander, result);
    }

    public ReportLogicSetupQueryCmdR(long seq, boolean isSuccess)
    {
        super(seq, isSuccess);
    }

    public ReportLogicSetupQueryCmdR(long seq, boolean isSuccess, String message)
    {
        super(seq, isSuccess, message);
    }
    
    @Override
    public String getTag()
    {
        return CMDR_TAG;
    }

    public String getRIdA()
    {
        return rIdA;
    }

    public void setRIdA(String idA)
    {
        this.rIdA = idA;
    }
    
    public String getRNameA()
    {
        return rNameA;
    }

    /**
     * The parameter is called typeA, but the value is stored in rNameA and read back by getRNameA.
     */
    public void setRNameA(String typeA)
    {
        this.rNameA = typeA;
    }
    
    public String getRIdB()
    {
        return rIdB;
    }

    public void setRIdB(String idB)
    {
        this.rIdB = idB;
    }
    
    public String getRNameB()
    {
        return rNameB;
    }

    public void setRNameB(String typeB)
    {
        // As with setRNameA, the typeB argument ends up in rNameB.
        this.rNameB = typeB;
    }
    

    public boolean isLogicB()
    {
        return logicB;
    }

    public void setLogicB(boolean logicB)
    {
        this.logicB = logicB;
    }
    
    public boolean isLogic()
    {
        return logic;
    }

    public void setLogic(boolean logic)
    {
        this.logic = logic;
    }

    public boolean isOn()
    {
        return on;
    }

    public void setOn(boolean on)
    {
        this.on = on;
    }

    public int getInterval()
    {
        return interval;
    }

    public void setInterval(int interval)
    {
        this.interval = interval;
    }

    public int getTimes()
    {
        return times;
    }

    public void setTimes(int times)
    {
        this.times = times;
    }

    @Override
    public String toString()
    {
        // With Framework.Debug on, a JSONObject built from this object with the true flag gives
        // the text. Otherwise the plain superclass toString is used, so the local fields only show
        // up in the debug form.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }
    
    @Override
    public String toLogString()
    {
        StringBuilder sb = new StringBuilder();
        // The identity hash code separates instances on the same line, e.g.
        // "ReportLogicSetupQueryCmdR@12345: seq=7, ...".
        sb.append("ReportLogicSetupQueryCmdR@").append(hashCode()).append(':').append(' ');
        sb.append("seq=").append(seq).append(',').append(' ');
        sb.append("name=").append(name).append(',').append(' ');
        // target and commander may be null. Each is checked before use and written as "null", so
        // logging a half-built response does not throw.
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
        // result goes through TCompress.stringValue with a null second argument rather than being
        // appended directly.
        sb.append(' ').append("result=").append(TCompress.stringValue(result, null)).append(',');
        // The local fields follow every inherited field, in the order interval, logic, logicB, on,
        // rIdA, rIdB, rNameA, rNameB, times, which does not match their declaration order.
        sb.append(' ').append("interval=").append(interval).append(',');
        sb.append(' ').append("logic=").append(logic).append(',');
        sb.append(' ').append("logicB=").append(logicB).append(',');
        sb.append(' ').append("on=").append(on).append(',');
        sb.append(' ').append("rIdA=").append(rIdA).append(',');
        sb.append(' ').append("rIdB=").append(rIdB).append(',');
        sb.append(' ').append("rNameA=").append(rNameA).append(',');
        sb.append(' ').append("rNameB=").append(rNameB).append(',');
        sb.append(' ').append("times=").append(times).append(',');
        sb.append(' ').append("isTrace=").append(isTrace).append(',');
        // The last entry has no trailing comma, so the line ends right after the isTransparent
        // value.
        sb.append(' ').append("isTransparent=").append(isTransparent);
        
        return sb.toString();
    }

    public static void main(String[] args)
    {
        
    }
}
