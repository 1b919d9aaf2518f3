/*
 * Holds the terminal's reply to a GC.RLST setting, tagged GCR.RLST, carrying the logic group id,
 * both value ids and names, both logic flags, an execution state flag, interval and times. These
 * sit on top of the seq, target, commander, success flag, message and result that the constructors
 * pass up to CommandResponse. The extra fields are set only through the setters, and toString and
 * toLogString read them back, the latter as one comma-separated line.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

public final class ReportLogicSetupCmdR extends CommandResponse {
    private static final long serialVersionUID = 1L;
    /**
     * Reply tag returned by getTag; it differs from the GC.RLST command tag by the R after GC.
     */
    public static final String CMDR_TAG = "GCR.RLST";

    protected String rIdA; //逻辑A收集指令or遥测值
    protected String rNameA;  //逻辑A收集指令名称
    protected String rIdB;   //逻辑B收集指令or遥测值
    protected String rNameB;  //逻辑B收集指令名称
    protected boolean logicB;   //B逻辑判别(T/F)
    protected boolean logic;    //A逻辑判别(T/F)
    /**
     * Named on here, while the command's flag is onNow; isOn and setOn are its accessors.
     */
    protected boolean on;       //执行状态(T/F)
    protected int interval;    //间隔(s)
    protected int times;
    protected String rlId;

    /**
     * Draws nothing from a sequence counter, unlike the command's no-arg constructor, so seq keeps
     * whatever CommandResponse's no-arg constructor leaves.
     */
    public ReportLogicSetupCmdR() {
    }

    public ReportLogicSetupCmdR(long seq) {
        super(seq);
    }

    public ReportLogicSetupCmdR(long seq, ITarget target) {
        super(seq, target);
    }

    public ReportLogicSetupCmdR(long seq, ITarget target, ICommander commander) {
        super(seq, target, commander);
    }

    /**
     * isSuccess and message are handed to CommandResponse, where toLogString later reads them as
     * isSuccess and message.
     */
    public ReportLogicSetupCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
        super(seq, target, commander, isSuccess);
    }

    public ReportLogicSetupCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
        super(seq, target, commander, isSuccess, message);
    }

    /**
     * result is stored by CommandResponse and printed by toLogString through
     * TCompress.stringValue.
     */
    public ReportLogicSetupCmdR(long seq, ITarget target, ICommander commander, TObject result) {
        super(seq, target, commander, result);
    }

    public ReportLogicSetupCmdR(long seq, boolean isSuccess) {
        super(seq, isSuccess);
    }

    public ReportLogicSetupCmdR(long seq, boolean isSuccess, String message) {
        super(seq, isSuccess, message);
    }

    @Override
    public String getTag() {
        return CMDR_TAG;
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

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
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

    public String getRlId() {
        return rlId;
    }

    public void setRlId(String rlId) {
        this.rlId = rlId;
    }

    @Override
    public String toString() {
        // In debug mode the reply is dumped as JSON through JSONObject; otherwise the superclass
        // text is used.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    @Override
    public String toLogString() {
        // Reads the name field directly, whereas the command classes call getName(), so a reply
        // built without a name logs name=null.
        StringBuilder sb = new StringBuilder();
        sb.append("ReportLogicSetupCmdR@");
        sb.append(hashCode());
        sb.append(':').append(' ');
        sb.append("seq=").append(seq).append(',').append(' ');
        sb.append("name=").append(name).append(',').append(' ');
        // target and commander are null-checked because several constructors leave them unset.
        sb.append("id=").append(null != target ? target.getId() : "null").append(',').append(' ');
        sb.append("targetId=").append(null != target ? target.getTargetId() : "null").append(',').append(' ');
        sb.append("time=").append(time).append(',').append(' ');
        sb.append("commander.Id=").append(null != commander ? commander.getId() : "null").append(',').append(' ');
        sb.append("commander.commanderId=").append(null != commander ? commander.getCommanderId() : "null").append(',').append(' ');
        sb.append("isSuccess=").append(isSuccess).append(',').append(' ');
        sb.append("code=").append(code).append(',').append(' ');
        sb.append("message=").append(message).append(',').append(' ');// 失败原因
        // The stored exception is appended through StringBuilder, which prints its toString or
        // null.
        sb.append("e=").append(e).append(',').append(' ');//异常
        sb.append("targetTime=").append(targetTime).append(',').append(' ');
        // result is rendered through TCompress.stringValue with a null second argument, matching
        // how the commands print param.
        sb.append("result=").append(TCompress.stringValue(result, null)).append(',').append(' ');
        sb.append("interval=").append(interval).append(',').append(' ');
        sb.append("logic=").append(logic).append(',').append(' ');//A逻辑判别(T/F)
        sb.append("logicB=").append(logicB).append(',').append(' ');//B逻辑判别(T/F)
        sb.append("on=").append(on).append(',').append(' ');//执行状态(T/F)
        sb.append("rIdA=").append(rIdA).append(',').append(' '); //逻辑A收集指令or遥测值
        sb.append("rIdB=").append(rIdB).append(',').append(' ');//逻辑B收集指令or遥测值
        sb.append("rlId=").append(rlId).append(',').append(' ');//逻辑组对应的上报条件
        sb.append("rNameA=").append(rNameA).append(',').append(' ');//逻辑A收集指令rname or key_name
        sb.append("rNameB=").append(rNameB).append(',').append(' ');//逻辑B收集指令rname or key_name
        sb.append("times=").append(times).append(',').append(' ');//重复次数
        sb.append("isTrace=").append(isTrace).append(',').append(' ');
        // The line ends at isTransparent with no trailing separator; unlike the command logs it
        // has no isNeedReturn or tiids entries.
        sb.append("isTransparent=").append(isTransparent);
        return sb.toString();
    }

    public static void main(String[] args) {
    }
}
