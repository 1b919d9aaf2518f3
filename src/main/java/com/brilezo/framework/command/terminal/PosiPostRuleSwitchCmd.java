/*
 * Models the GC.PRS command, which carries a map from switch IDs to on/off states for a target and
 * renders itself as wire text or log text. Callers fill the map with put or setSwitchMap before
 * converting the command. toGC and toCM first hand the command to a builder when that builder
 * reports PRS support, and they keep its output when it is non-blank. Without such output, toGC
 * falls back to a fixed space-separated line, while toCM throws. toString and toLogString give
 * either framework JSON or a flat key=value dump of the inherited fields plus the switch map.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 
 * 定位后置规则开关指令<br>
 * </p>
 *
 */
public final class PosiPostRuleSwitchCmd extends Command {

    /** 定位后置规则开关指令标签 **/
    public static final String CMD_TAG = "GC.PRS";

    private static final long serialVersionUID = 1L;

    /** 开关键值对(key: 开关ID; value: 开关状态)  **/
    protected Map<String, Boolean> switchMap;

    /**
     * Takes the next value from Seq as the sequence number, whereas every other constructor uses
     * the seq the caller passes.
     */
    public PosiPostRuleSwitchCmd() {
        super(Seq.incrementAndGet());
    }

    public PosiPostRuleSwitchCmd(long seq) {
        super(seq);
    }

    public PosiPostRuleSwitchCmd(long seq, String name) {
        super(seq, name);
    }

    public PosiPostRuleSwitchCmd(long seq, String name, ITarget target) {
        super(seq, name, target);
    }

    public PosiPostRuleSwitchCmd(long seq, String name, ITarget target, ICommander commander) {
        super(seq, name, target, commander);
    }

    public PosiPostRuleSwitchCmd(long seq, String name, ITarget target, ICommander commander, TObject param) {
        super(seq, name, target, commander, param);
    }

    /**
     * Returns a fixed numeric code, different from the one ReportHandleCmd returns, alongside the
     * string tag.
     */
    @Override
    public int getCmd() {
        return 583583641;
    }

    @Override
    public String getTag() {
        return CMD_TAG;
    }

    /**
     * The name is always the tag itself, so a name passed to a constructor does not change what
     * getName or toLogString report.
     */
    @Override
    public String getName() {
        return CMD_TAG;
    }

    /**
     * <p>
     * 添加开关数据
     * </p>
     * 
     * @param switchId    开关ID
     * @param switchValue 开关信息
     * 
     * @return 原始开关信息
     */
    public boolean put(String switchId, boolean switchValue) {
        // The result stays false unless an earlier value existed for the ID, so false can mean a
        // blank ID, no prior entry or a prior false. Example: put("gps", true) on a fresh command
        // returns false, and a following put("gps", false) returns true.
        boolean result = false;
        // A null or blank ID is ignored and does not create the map.
        if (StringUtils.notNullOrBlank(switchId)) {
            // The map is created lazily, so getSwitchMap returns null until the first valid put or
            // a setSwitchMap call.
            if (switchMap == null) {
                switchMap = new HashMap<String, Boolean>();
            }

            Boolean previous = switchMap.put(switchId, switchValue);
            // A null previous value, which can come from a map handed to setSwitchMap, is reported
            // as false rather than unboxed.
            if (previous != null) {
                result = previous;
            }
        }

        return result;
    }

    /**
     * <p>
     * 获取开关信息
     * </p>
     * 
     * @param switchId 开关ID
     * 
     * @return 开关信息
     */
    public boolean get(String switchId) {
        boolean result = false;
        // A blank ID, absent map, empty map, unknown key or null value all yield false, so a false
        // result cannot tell an off switch from an unset one.
        if (StringUtils.notNullOrBlank(switchId) && switchMap != null && !switchMap.isEmpty()) {
            if (switchMap.containsKey(switchId)) {
                Boolean value = switchMap.get(switchId);
                if (value != null) {
                    result = value;
                }
            }
        }

        return result;
    }

    public Map<String, Boolean> getSwitchMap() {
        return switchMap;
    }

    public void setSwitchMap(Map<String, Boolean> switchMap) {
        // Stores the caller's map object itself, so later changes on either side are shared and
        // put writes into that map.
        this.switchMap = switchMap;
    }

    @Override
    public String toString() {
        // With Framework.Debug set, the command is rendered through the framework JSONObject;
        // otherwise the inherited string form is used.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    @Override
    public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
        // The builder is consulted only when it reports PRS support, and a null or blank build
        // result falls through to the fallback line below.
        if (gcBuilder != null && gcBuilder.supportedPRS()) {
            /** 此处调用的是，二期指令内建builder组件指令构建方法 */
            String s = gcBuilder.build(this);
            if (StringUtils.notNullOrBlank(s)) {
                return s;
            }
        }

        // The fallback writes GC, seq, target ID, tag, two literal {} tokens and the time, with no
        // switch entries; for seq 12 and target ID T9 it reads "GC 12 T9 GC.PRS {} {} " followed
        // by the time, which is multiplied by 1000 before being formatted as yyMMddHHmmss.
        String s = "GC" + " " + seq + " " + target.getTargetId() + " " + CMD_TAG + " {}" + " {} " + DateTimeFormatter.parseTime(time * 1000, "yyMMddHHmmss");
        return s;
    }

    @Override
    public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
        /** 此处调用的是，二期指令内建builder组件指令构建方法 */
        if (cmBuilder != null && cmBuilder.supportedPRS()) {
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
        // Builds a one-line key=value dump, and a null target or commander prints as the text null
        // instead of failing.
        sb.append("PosiPostRuleSwitchCmd@").append(this.hashCode()).append(':').append(' ');
        sb.append("seq").append('=').append(seq).append(',').append(' ');
        sb.append("name").append('=').append(this.getName()).append(',').append(' ');
        sb.append("id").append('=').append(target != null ? target.getId() : "null").append(',').append(' ');
        sb.append("targetId").append('=').append(target != null ? target.getTargetId() : "null").append(',').append(' ');
        sb.append("time").append('=').append(time).append(',').append(' ');
        sb.append("commander.Id").append('=').append(commander != null ? commander.getId() : "null").append(',').append(' ');
        sb.append("commander.commanderId").append('=').append(commander != null ? commander.getCommanderId() : "null").append(',').append(' ');
        sb.append("tiids").append('=').append('[');

        if (interfaceIdList != null && !interfaceIdList.isEmpty()) {
            // Each interface ID is followed by a comma, so two IDs print as [a,b,] and none print
            // as [].
            for (String tiid : interfaceIdList) {
                sb.append(tiid).append(',');
            }
        }

        sb.append(']').append(',').append(' ');
        sb.append("timeout").append('=').append(timeout).append(',').append(' ');
        sb.append("reSendTimes").append('=').append(reSendTimes).append(',').append(' ');
        sb.append("cycleTimes").append('=').append(cycleTimes).append(',').append(' ');
        sb.append("param").append('=').append(TCompress.stringValue(param, null)).append(',').append(' ');
        sb.append("fee").append('=').append(fee).append(',').append(' ');
        sb.append("switchMap").append('=');
        StringBuilder builder = new StringBuilder("{");
        // Entries print as key,value; inside braces, e.g. {gps,true;wifi,false;}, in the map's
        // iteration order, which for a HashMap is unspecified.
        if (switchMap != null && !switchMap.isEmpty()) {
            Set<String> keys = switchMap.keySet();
            for (String key : keys) {
                builder.append(key);
                builder.append(',');
                builder.append(switchMap.get(key));
                builder.append(';');
            }
        }
        builder.append('}');
        sb.append(builder);
        sb.append(',').append(' ');

        sb.append("isTrace").append('=').append(isTrace).append(',').append(' ');
        sb.append("isTransparent").append('=').append(isTransparent).append(',').append(' ');
        sb.append("isNeedReturn").append('=').append(isNeedReturn);
        return sb.toString();
    }

    public static void main(String[] args) {

    }
}
