/*
 * Represents the reply to a GC.PRS command under the tag GCR.PRS. It carries the inherited
 * response state, such as the success flag, code, message and result. Every constructor passes its
 * arguments unchanged to CommandResponse, so the class adds only its tag and two renderings: debug
 * JSON or the inherited toString, and a one-line log dump.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

/**
 * @description 定位后置规则开关指令响应
 * 
 */
public class PosiPostRuleSwitchCmdR extends CommandResponse {
    /** 定位后置规则开关指令响应标签 **/
    public static final String CMDR_TAG = "GCR.PRS";

    private static final long serialVersionUID = 1L;

    /**
     * Leaves the sequence number to CommandResponse's no-argument constructor instead of drawing
     * one from Seq as the command's no-argument constructor does.
     */
    public PosiPostRuleSwitchCmdR() {
        super();
    }

    public PosiPostRuleSwitchCmdR(long seq) {
        super(seq);
    }

    public PosiPostRuleSwitchCmdR(long seq, ITarget target) {
        super(seq, target);
    }

    public PosiPostRuleSwitchCmdR(long seq, ITarget target, ICommander commander) {
        super(seq, target, commander);
    }

    public PosiPostRuleSwitchCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
        super(seq, target, commander, isSuccess);
    }

    public PosiPostRuleSwitchCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
        super(seq, target, commander, isSuccess, message);
    }

    public PosiPostRuleSwitchCmdR(long seq, ITarget target, ICommander commander, TObject result) {
        super(seq, target, commander, result);
    }

    public PosiPostRuleSwitchCmdR(long seq, boolean isSuccess) {
        super(seq, isSuccess);
    }

    public PosiPostRuleSwitchCmdR(long seq, boolean isSuccess, String message) {
        super(seq, isSuccess, message);
    }

    /**
     * Returns GCR.PRS rather than the command's GC.PRS, so a request and its reply can be told
     * apart by tag.
     */
    @Override
    public String getTag() {
        return CMDR_TAG;
    }

    @Override
    public String toString() {
        // With Framework.Debug set, the reply is rendered through the framework JSONObject;
        // otherwise the inherited string form is used.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    public static void main(String[] args) {

    }

    @Override
    public String toLogString() {
        StringBuilder sb = new StringBuilder();
        // Unlike the command's dump, this reads the name field directly rather than through
        // getName, and adds isSuccess, code, message, e, targetTime and result; a null target or
        // commander prints as null.
        sb.append("PosiPostRuleSwitchCmdR@").append(this.hashCode()).append(':').append(' ');
        sb.append("seq").append('=').append(seq).append(',').append(' ');
        sb.append("name").append('=').append(name).append(',').append(' ');
        sb.append("id").append('=').append(target != null ? target.getId() : "null").append(',').append(' ');
        sb.append("targetId").append('=').append(target != null ? target.getTargetId() : "null").append(',').append(' ');
        sb.append("time").append('=').append(time).append(',').append(' ');
        sb.append("commander.Id").append('=').append(commander != null ? commander.getId() : "null").append(',').append(' ');
        sb.append("commander.commanderId").append('=').append(commander != null ? commander.getCommanderId() : "null").append(',').append(' ');
        sb.append("isSuccess").append('=').append(isSuccess).append(',').append(' ');
        sb.append("code").append('=').append(code).append(',').append(' ');
        sb.append("message").append('=').append(message).append(',').append(' ');
        sb.append("e").append('=').append(e).append(',').append(' ');
        sb.append("targetTime").append('=').append(targetTime).append(',').append(' ');
        // The result is flattened through TCompress.stringValue with a null second argument, the
        // same call the commands use for param.
        sb.append("result").append('=').append(TCompress.stringValue(result, null)).append(',').append(' ');
        sb.append("isTrace").append('=').append(isTrace).append(',').append(' ');
        // The last entry has no trailing separator, and unlike the request dump there is no
        // isNeedReturn entry.
        sb.append("isTransparent").append('=').append(isTransparent);
        return sb.toString();
    }
}
