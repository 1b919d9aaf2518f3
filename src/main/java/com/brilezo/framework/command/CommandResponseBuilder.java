/*
 * Turns a response line that starts with "GCR" into a typed ICommandResponse, or builds an empty
 * response of the matching type for a command that is about to be answered. The line is split on
 * single spaces: token 0 must be "GCR", token 1 is the sequence number, token 2 the target id and
 * token 3 the keyword; later tokens differ by keyword. Both builders switch on the same integer
 * codes, so a parsed response and one built from an ICommand get the same class for the same
 * keyword. Fields every response shares are filled in after the switch, from the tokens or from
 * the command.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.command.external.ExtAttQueryCmdR;
import com.brilezo.framework.command.external.ExtCtrlCmdR;
import com.brilezo.framework.command.external.ExtDataReadCmdR;
import com.brilezo.framework.command.external.ExtDataWriteCmdR;
import com.brilezo.framework.command.external.ExtSetupCmdR;
import com.brilezo.framework.command.external.ExtSetupQueryCmdR;
import com.brilezo.framework.command.external.ExtStatusQueryCmdR;
import com.brilezo.framework.command.terminal.MsgSendCmdR;
import com.brilezo.framework.command.terminal.PosiPostRuleRemoveCmdR;
import com.brilezo.framework.command.terminal.PosiPostRuleSetupCmdR;
import com.brilezo.framework.command.terminal.PosiPostRuleSetupQueryCmdR;
import com.brilezo.framework.command.terminal.PosiPostRuleSwitchCmdR;
import com.brilezo.framework.command.terminal.ReportHandleCmdR;
import com.brilezo.framework.command.terminal.ReportLogicSetupCmdR;
import com.brilezo.framework.command.terminal.ReportLogicSetupQueryCmdR;
import com.brilezo.framework.command.terminal.ReportLogicSetupRemoveCmdR;
import com.brilezo.framework.command.terminal.ReportLogicSwitchCmdR;
import com.brilezo.framework.command.terminal.ReportTriggerSetupCmdR;
import com.brilezo.framework.command.terminal.ReportTriggerSetupQueryCmdR;
import com.brilezo.framework.command.terminal.ReportTriggerSetupRemoveCmdR;
import com.brilezo.framework.command.terminal.ReportTriggerSetupSwitchCmdR;
import com.brilezo.framework.command.terminal.TmlAttQueryCmdR;
import com.brilezo.framework.command.terminal.TmlCtrlCmdR;
import com.brilezo.framework.command.terminal.TmlSetupCmdR;
import com.brilezo.framework.command.terminal.TmlSetupQueryCmdR;
import com.brilezo.framework.command.terminal.TmlStatusQueryCmdR;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.target.Target;
import com.brilezo.framework.utils.Base64Codec;
import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.NumberFormator;
import com.brilezo.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CommandResponseBuilder {
    /**
     * Rejects a null or blank string by throwing ParseGCRToCommandResponseException with an empty
     * message. For any other string it returns null without reading either argument further.
     */
    public final static ICommandResponse build(String gcrStr, Class<? extends ICommandResponse> commandResponseClass) throws ParseGCRToCommandResponseException {
        if (StringUtils.isNullOrBlank(gcrStr)) {
            throw new ParseGCRToCommandResponseException("");
        }
        return null;
    }

    /**
     * Each case picks where the name and timestamp sit in the token array, and some also set extra
     * fields on the typed response. A line with fewer tokens than its case reads throws
     * ArrayIndexOutOfBoundsException, and a null string fails at trim. An unknown keyword still
     * gets a response, with an empty name and an empty time string.
     */
    public final static ICommandResponse build(String gcrStr) throws ParseGCRToCommandResponseException {
        ICommandResponse cmdr;
        String timeStr = "";
        String name = "";
        String argStr;
        ITarget target = new Target();
        // Splitting on one space means a double space yields an empty token, which shifts every
        // later position and makes the cases read the wrong fields.
        String[] gcr = gcrStr.trim().split(" ");
        // The prefix check runs before token 3 is read, so a short line that does not start with
        // GCR fails here with the parse exception, not with an index error.
        if (!gcr[0].equals("GCR")) {
            throw new ParseGCRToCommandResponseException("非GCR开头的指令回应字符串，格式拼写有误");
        }
        // dispatch on the hash code of the command keyword
        switch (gcr[3].hashCode()) {
            // The case is chosen from String.hashCode of token 3, and the keyword text itself is
            // never compared. A keyword whose hash equals a listed code takes that case. Codes
            // here must stay in step with the ones in build(ICommand).
            case 911223771:// PosiPostRuleSetup
                cmdr = new PosiPostRuleSetupCmdR();
                name = gcr[3];
                argStr = gcr[4];
                // The timestamp token moves from case to case (5, 6, 7, 8 or 9), so a format
                // change must update this index together with the tokens before it.
                timeStr = gcr[6];
                ((PosiPostRuleSetupCmdR) cmdr).setRuleId(argStr);
                break;
            case 583583639: // PosiPostRuleSetupQuery
                cmdr = new PosiPostRuleSetupQueryCmdR();
                name = gcr[3];
                argStr = gcr[4];
                timeStr = gcr[7];
                break;
            case 583583640: // PosiPostRuleRemove
                cmdr = new PosiPostRuleRemoveCmdR();
                name = gcr[3];
                String[] ruleIdstr;
                Set<String> ruleIdSet = new HashSet<String>();
                // Drops the first and last character of token 4 and splits the rest on commas. For
                // example, "[a,b,a]" gives the set {a, b}, because duplicates collapse. "[]" gives
                // a set holding one empty string, and a token shorter than two characters makes
                // substring throw.
                ruleIdstr = gcr[4].substring(1, gcr[4].length() - 1).split(",");
                for (String ruleId : ruleIdstr) {
                    ruleIdSet.add(ruleId);
                }
                timeStr = gcr[6];
                ((PosiPostRuleRemoveCmdR) cmdr).setRuleIds(ruleIdSet);
                break;
            case 583583641: // PosiPostRuleSwitch
                cmdr = new PosiPostRuleSwitchCmdR();
                name = gcr[3];
                timeStr = gcr[5];
                break;
            case 583585375: // ReportLogicSetupQuery
                cmdr = new ReportLogicSetupQueryCmdR();
                name = gcr[3];
                argStr = gcr[4];
                timeStr = gcr[7];
                break;
            case 583585376: // ReportLogicSetupRemove
                cmdr = new ReportLogicSetupRemoveCmdR();
                // Same trimming and comma split as the rule-id list above. Here the name takes its
                // suffix from token 5, not token 4.
                String[] rlIdRLRl = gcr[4].substring(1,gcr[4].length()-1).split(",");
                Set<String> rlIdSet = new HashSet<String>();
                for (String rlid: rlIdRLRl) {
                    rlIdSet.add(rlid);
                }
                // The name joins two tokens with a dot. Keyword "K" and token 5 "x" give "K.x".
                name = new StringBuilder(gcr[3]).append('.').append(gcr[5]).toString();
                timeStr = gcr[7];
                break;
            case 911277587://(ReportLogicSetup)
                cmdr = new ReportLogicSetupCmdR();
                name = gcr[3];
                argStr = gcr[4];
                String rlExtraStr = gcr[5];
                timeStr = gcr[7];
                ((ReportLogicSetupCmdR) cmdr).setRlId(argStr);
                break;
            case 583585377: // ReportLogicSwitch
                cmdr = new ReportLogicSwitchCmdR();
                // Cases that build the name this way make it depend on token 4 as well. Cases that
                // assign gcr[3] alone keep the bare keyword as the name.
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                timeStr = gcr[6];
                break;
            case 583586956://(TmlAttQuery)
                cmdr = new TmlAttQueryCmdR();
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                timeStr = gcr[7];
                break;
            case 583587517://(TmlSetup)
                cmdr = new TmlSetupCmdR();
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                timeStr = gcr[6];
                break;
            case 583587514://(TmlStatusQuery)
                cmdr = new TmlStatusQueryCmdR();
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                timeStr = gcr[7];
                break;
            case 910897059://(ExtSetupQuery)
                cmdr = new ExtSetupQueryCmdR();
                name = gcr[3];
                timeStr = gcr[6];
                break;
            case 911343924://(TmlSetupQuery)
                cmdr = new TmlSetupQueryCmdR();
                name = gcr[3];
                timeStr = gcr[6];
                break;
            case 583585623: // ReportTriggerSetupQuery
                cmdr = new ReportTriggerSetupQueryCmdR();
                name = gcr[3];
                String rNameRTQ = gcr[4];
                String extraStr = gcr[5];
                timeStr = gcr[7];
                ((ReportTriggerSetupQueryCmdR) cmdr).setRName(rNameRTQ);
                break;
            case 583585624: // ReportTriggerSetupRemove
                cmdr = new ReportTriggerSetupRemoveCmdR();
                name = gcr[3];
                String ruleIdRTRstr[];
                Set<String> ruleIdSetRTR = new HashSet<String>();
                // Token 4 is read as a bracketed, comma-separated id list, with the same
                // one-character trim on each side as the earlier cases.
                ruleIdRTRstr = gcr[4].substring(1, gcr[4].length() - 1).split(",");
                for (String ruleIdRTR : ruleIdRTRstr) {
                    ruleIdSetRTR.add(ruleIdRTR);
                }
                timeStr = gcr[6];
                break;
            case 583585625: // ReportTriggerSetupSwitch
                cmdr = new ReportTriggerSetupSwitchCmdR();
                name = gcr[3];
                timeStr = gcr[6];
                // Token 4 holds bracketed id:flag pairs. The timestamp comes from token 6, so this
                // switch list occupies token 4 on its own.
                String[] ruleIdRTSstr = gcr[4].substring(1, gcr[4].length() - 1).split(",");
                Map<String, Boolean> idsMap = new HashMap<String, Boolean>();
                for (String rtspstr : ruleIdRTSstr) {
                    // Each entry is split at the colon, and the flag is true only for exactly "T".
                    // "[r1:T,r2:F]" gives r1=true and r2=false. An entry with no colon makes
                    // pair[1] throw, and a repeated id keeps its last flag.
                    String[] pair = rtspstr.split(":");
                    idsMap.put(pair[0], pair[1].equals("T"));
                }
                break;
            case 911285275://(ReportTriggerSetup)
                cmdr = new ReportTriggerSetupCmdR();
                name = gcr[3];
                String rName = gcr[4];
                String rId = gcr[5];
                timeStr = gcr[7];
                ((ReportTriggerSetupCmdR) cmdr).setRName(rName);
                ((ReportTriggerSetupCmdR) cmdr).setRId(rId);
                break;
            case 2097035306://(ReportHandle)
                cmdr = new ReportHandleCmdR();
                // Token 4 is used both as the name suffix and as argStr.
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                argStr = gcr[4];
                String argStr2 = gcr[5];
                timeStr = gcr[7];
                break;
            case 583572624://(ExtDataRead)
                cmdr = new ExtDataReadCmdR();
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                argStr = gcr[5];
                // Token 6 is Base64 text decoded to the raw bytes. Token 7 is kept as a string
                // label of the encoding, and the time sits at token 9, so this format needs at
                // least ten tokens.
                byte[] data = Base64Codec.decode(gcr[6].toCharArray());
                String dataEncode = gcr[7];
                timeStr = gcr[9];
                ((ExtDataReadCmdR) cmdr).setData(data);
                ((ExtDataReadCmdR) cmdr).setDataEncode(dataEncode);
                break;
            case 583572636://(ExtDataWrite)
                cmdr = new ExtDataWriteCmdR();
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                timeStr = gcr[6];
                break;
            case 583572541://(ExtAttQuery)
                cmdr = new ExtAttQueryCmdR();
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                timeStr = gcr[7];
                break;
            case 583573099:// (ExtStatusQuery)
                cmdr = new ExtStatusQueryCmdR();
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                argStr = gcr[5];
                // The time is at token 8 because token 5 is read as an argument and one more token
                // comes before the time.
                timeStr = gcr[8];
                break;
            case 583573102:// (ExtSetup)
                cmdr = new ExtSetupCmdR();
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                if (gcr[5].equals("T")) ;
                timeStr = gcr[7];
                break;
            case 2097034902:// (ExtCtrl)
                cmdr = new ExtCtrlCmdR();
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                timeStr = gcr[6];
                break;
            case 2097035367:// (TmlCtrl)
                cmdr = new TmlCtrlCmdR();
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                timeStr = gcr[6];
                break;
            case 2097035166:// (MsgSend)
                cmdr = new MsgSendCmdR();
                name = new StringBuilder(gcr[3]).append('.').append(gcr[4]).toString();
                timeStr = gcr[6];
                break;
            default:
                // The fallback is a plain CommandResponse. With no case assigning them, name stays
                // "" and timeStr stays "" when they reach the setters below.
                cmdr = new CommandResponse();
                break;
        }
        // Runs for every case, so tokens 1 and 2 must be present and in place whatever the
        // keyword. Token 1 is parsed as a long sequence number, and token 2 becomes the id of the
        // Target created at the start.
        cmdr.setSeq(NumberFormator.parseLong(gcr[1]));
        target.setTargetId(gcr[2]);
        cmdr.setTarget(target);
        cmdr.setName(name);
        // The time string reaches the UTC parser exactly as extracted. For the default case that
        // is the empty string.
        cmdr.setTime(DateTimeFormatter.parseUTC(timeStr));

        return cmdr;
    }

    /**
     * Builds the response shell for an outgoing command. A null command gives null. Otherwise the
     * class is chosen from command.getCmd(), using the codes that the string parser matches
     * against keyword hashes, and the unknown-code fallback is again a plain CommandResponse. No
     * timestamp or payload is set here; only identifying and routing fields are taken from the
     * command.
     */
    public final static ICommandResponse build(ICommand command) {
        if (command == null) return null;
        ICommandResponse commandResponse;
        switch (command.getCmd()) {
            case 583583640: // PosiPostRuleRemove
                commandResponse = new PosiPostRuleRemoveCmdR();
                break;
            case 911223771: // PosiPostRuleSetup
                commandResponse = new PosiPostRuleSetupCmdR();
                break;
            case 583583639: // PosiPostRuleSetupQuery
                commandResponse = new PosiPostRuleSetupQueryCmdR();
                break;
            case 583583641: // PosiPostRuleSwitch
                commandResponse = new PosiPostRuleSwitchCmdR();
                break;
            case 911277587: // ReportLogicSetup
                commandResponse = new ReportLogicSetupCmdR();
                break;
            case 583585376: // ReportLogicSetupRemove
                commandResponse = new ReportLogicSetupRemoveCmdR();
                break;
            case 583585375: // ReportLogicSetupQuery
                commandResponse = new ReportLogicSetupQueryCmdR();
                break;
            case 583585377: // ReportLogicSwitch
                commandResponse = new ReportLogicSwitchCmdR();
                break;
            case 911285275: // ReportTriggerSetup
                commandResponse = new ReportTriggerSetupCmdR();
                break;
            case 583585624: // ReportTriggerSetupRemove
                commandResponse = new ReportTriggerSetupRemoveCmdR();
                break;
            case 583585623: // ReportTriggerSetupQuery
                commandResponse = new ReportTriggerSetupQueryCmdR();
                break;
            case 583585625: // ReportTriggerSetupSwitch
                commandResponse = new ReportTriggerSetupSwitchCmdR();
                break;
            case 910897059:// (ExtSetupQuery)
                commandResponse = new ExtSetupQueryCmdR();
                break;
            case 2097034902: // (ExtCtrl)
                commandResponse = new ExtCtrlCmdR();
                break;
            case 583572624: // (ExtDataRead)
                commandResponse = new ExtDataReadCmdR();
                break;
            case 583572636: // (ExtDataWrite)
                commandResponse = new ExtDataWriteCmdR();
                break;
            case 583572541: // (ExtAttQuery)
                commandResponse = new ExtAttQueryCmdR();
                break;
            case 583573099: // (ExtStatusQuery)
                commandResponse = new ExtStatusQueryCmdR();
                break;
            case 583573102: // (ExtSetup)
                commandResponse = new ExtSetupCmdR();
                break;
            case 2097035367: // (TmlCtrl)
                commandResponse = new TmlCtrlCmdR();
                break;
            case 583587517: // (TmlSetup)
                commandResponse = new TmlSetupCmdR();
                break;
            case 911343924: // (TmlSetupQuery)
                commandResponse = new TmlSetupQueryCmdR();
                break;
            case 583587514: // (TmlStatusQuery)
                commandResponse = new TmlStatusQueryCmdR();
                break;
            case 583586956: // TmlAttQuery
                commandResponse = new TmlAttQueryCmdR();
                break;
            case 2097035166: // MsgSend
                commandResponse = new MsgSendCmdR();
                break;
            case 2097035306: // ReportHandle
                commandResponse = new ReportHandleCmdR();
                break;
            default:
                commandResponse = new CommandResponse();
                break;
        }
        // The trace flag and trace list are taken over only when the command is traced. Otherwise
        // the response keeps whatever trace state its constructor gives it.
        if (command.isTrace()) {
            commandResponse.setTrace(true);
            commandResponse.setTraceList(command.getTraceList());
        }
        // Commander, sequence number, target, name and the transparent flag are passed across, so
        // the reply can be matched back to its command by these values.
        commandResponse.setCommander(command.getCommander());
        commandResponse.setSeq(command.getSeq());
        commandResponse.setTarget(command.getTarget());
        commandResponse.setName(command.getName());
        commandResponse.setTransparent(command.isTransparent());


        return commandResponse;
    }

    /**
     * Prints whether two separately written "aaa" strings have equal hash codes. String.hashCode
     * depends only on the characters, so this prints true, which is the property the keyword
     * switch above relies on.
     */
    public static void main(String[] args) {
        String k = "aaa";
        System.out.println("CommandResponseBuilder.main():" + ((k.hashCode() == "aaa".hashCode()) ? true : false));

    }
}
