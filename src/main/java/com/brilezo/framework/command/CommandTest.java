/*
 * Lets a console user type a short command tag and prints that command in its GC form, filled with
 * fixed sample values. The constructor registers one reusable instance of each command type in
 * mapCalss, with a readable label under the same tag in mapName. The run loop reads a tag,
 * uppercases it, prints the tag and its label, and looks up the instance. If the tag is known, add
 * sets the shared header fields and the fields specific to that type, then print renders it with
 * toGC. A tag that is entered again gets the same object back, and its fields are filled again.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.command.external.ExtAttQueryCmd;
import com.brilezo.framework.command.external.ExtCtrlCmd;
import com.brilezo.framework.command.external.ExtDataReadCmd;
import com.brilezo.framework.command.external.ExtDataWriteCmd;
import com.brilezo.framework.command.external.ExtSetupCmd;
import com.brilezo.framework.command.external.ExtSetupQueryCmd;
import com.brilezo.framework.command.external.ExtStatusQueryCmd;
import com.brilezo.framework.command.terminal.MsgSendCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleRemoveCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleSetupCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleSetupQueryCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleSwitchCmd;
import com.brilezo.framework.command.terminal.ReportHandleCmd;
import com.brilezo.framework.command.terminal.ReportLogicSetupCmd;
import com.brilezo.framework.command.terminal.ReportLogicSetupQueryCmd;
import com.brilezo.framework.command.terminal.ReportLogicSetupRemoveCmd;
import com.brilezo.framework.command.terminal.ReportLogicSwitchCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupQueryCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupRemoveCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupSwitchCmd;
import com.brilezo.framework.command.terminal.TmlAttQueryCmd;
import com.brilezo.framework.command.terminal.TmlCtrlCmd;
import com.brilezo.framework.command.terminal.TmlSetupCmd;
import com.brilezo.framework.command.terminal.TmlSetupQueryCmd;
import com.brilezo.framework.command.terminal.TmlStatusQueryCmd;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.target.Target;
import com.brilezo.framework.utils.Base64Codec;
import com.brilezo.framework.utils.GlobalTime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class CommandTest {
	
	/**
	 * Tag to command instance; run casts each value to Command, so only Command subtypes may be
	 * stored here. Each tag has exactly one instance, which every lookup reuses.
	 */
	public Map<String,Object> mapCalss = new HashMap<String,Object>();
	/**
	 * Tag to a human-readable label for the command, printed next to the tag; it must use the same
	 * keys as mapCalss.
	 */
	public Map<String,String> mapName = new HashMap<String,String>();
	
	/**
	 * Fills both maps with the same tag keys in one block per command type. Adding a command type
	 * takes a put into both maps here and a matching branch in add; without the branch, the
	 * command is found but never printed.
	 */
	public CommandTest() {
		{
			TmlCtrlCmd c = new TmlCtrlCmd();
			mapCalss.put("TC", c);
			mapName.put("TC", "终端控制");
		}
		
		{
			MsgSendCmd c = new MsgSendCmd();
			mapCalss.put("MS", c);
			mapName.put("MS", "消息下发");
		}
		
		{
			ExtCtrlCmd c = new ExtCtrlCmd();
			mapCalss.put("EC", c);
			mapName.put("EC", "外设控制");
		}
		
		{
			ExtDataWriteCmd c = new ExtDataWriteCmd();
			mapCalss.put("EDS", c);
			mapName.put("EDS", "外设数据发送");
		}
		
		{
			ExtDataReadCmd c = new ExtDataReadCmd();
			mapCalss.put("EDG", c);
			mapName.put("EDG", "外设数据获取");
		}
		
		{
			TmlAttQueryCmd c = new TmlAttQueryCmd();
			mapCalss.put("TAQ", c);
			mapName.put("TAQ", "终端属性查询");
		}
		
		{
			ExtAttQueryCmd c = new ExtAttQueryCmd();
			mapCalss.put("EAQ", c);
			mapName.put("EAQ", "外设属性查询");
		}
		
		{
			TmlStatusQueryCmd c = new TmlStatusQueryCmd();
			mapCalss.put("TSQ", c);
			mapName.put("TSQ", "终端状态查询");
		}
		
		{
			ExtStatusQueryCmd c = new ExtStatusQueryCmd();
			mapCalss.put("ESQ", c);
			mapName.put("ESQ", "外设状态查询");
		}
		
		{
			TmlSetupCmd c = new TmlSetupCmd();
			mapCalss.put("TST", c);
			mapName.put("TST", "终端设置");
		}
		
		{
			TmlSetupQueryCmd c = new TmlSetupQueryCmd();
			mapCalss.put("TSTQ", c);
			mapName.put("TSTQ", "终端设置查询");
		}
		
		{
			ExtSetupCmd c = new ExtSetupCmd();
			mapCalss.put("EST", c);
			mapName.put("EST", "外设设置");
		}
		
		{
			ExtSetupQueryCmd c = new ExtSetupQueryCmd();
			mapCalss.put("ESTQ", c);
			mapName.put("ESTQ", "外设设置查询");
		}
		
		{
			PosiPostRuleSetupCmd c = new PosiPostRuleSetupCmd();
			mapCalss.put("PRST", c);
			mapName.put("PRST", "主动位置上报规则设置");
		}
		
		{
			PosiPostRuleRemoveCmd c = new PosiPostRuleRemoveCmd();
			mapCalss.put("PRR", c);
			mapName.put("PRR", "主动位置上报规则移除");
		}
		
		{
			PosiPostRuleSetupQueryCmd c = new PosiPostRuleSetupQueryCmd();
			mapCalss.put("PRQ", c);
			mapName.put("PRQ", "主动位置上报规则查询");
		}
		
		{
			PosiPostRuleSwitchCmd c = new PosiPostRuleSwitchCmd();
			mapCalss.put("PRS", c);
			mapName.put("PRS", "主动位置上报规则开关");
		}
		
		{
			ReportTriggerSetupCmd c = new ReportTriggerSetupCmd();
			mapCalss.put("RTST", c);
			mapName.put("RTST", "报告触发条件设置");
		}
		
		{
			ReportTriggerSetupRemoveCmd c = new ReportTriggerSetupRemoveCmd();
			mapCalss.put("RTR", c);
			mapName.put("RTR", "报告触发条件移除");
		}
		
		{
			ReportTriggerSetupQueryCmd c = new ReportTriggerSetupQueryCmd();
			mapCalss.put("RTQ", c);
			mapName.put("RTQ", "报告触发条件查询");
		}
		
		{
			ReportTriggerSetupSwitchCmd c = new ReportTriggerSetupSwitchCmd();
			mapCalss.put("RTS", c);
			mapName.put("RTS", "报告触发条件开关");
		}
		
		{
			ReportHandleCmd c = new ReportHandleCmd();
			mapCalss.put("RD", c);
			mapName.put("RD", "报告处理");
		}
		
		{
			ReportLogicSetupCmd c = new ReportLogicSetupCmd();
			mapCalss.put("RLST", c);
			mapName.put("RLST", "报告间逻辑关系设置");
		}
		
		{
			ReportLogicSetupRemoveCmd c = new ReportLogicSetupRemoveCmd();
			mapCalss.put("RLR", c);
			mapName.put("RLR", "报告间逻辑关系移除");
		}
		
		{
			ReportLogicSetupQueryCmd c = new ReportLogicSetupQueryCmd();
			mapCalss.put("RLQ", c);
			mapName.put("RLQ", "报告间逻辑关系查询");
		}
		
		{
			ReportLogicSwitchCmd c = new ReportLogicSwitchCmd();
			mapCalss.put("RLS", c);
			mapName.put("RLS", "报告间逻辑关系开关");
		}
		
		
		
	}
	
	/**
	 * Sets the header fields that every command shares, then fills and prints type-specific sample
	 * values. The checks are separate ifs, not else-ifs, so a command that matched two of these
	 * types would be filled and printed once for each match.
	 */
	public void add(Command c){
		// The fixed sequence number, target id and current UTC time are rewritten on every call,
		// so a reused instance always shows the current time.
		c.setSeq(123L);
		ITarget t = new Target();
		t.setTargetId("13900000000");
		c.setTarget(t);
		c.setTime(GlobalTime.globalTimeUtc());
		if(c instanceof TmlCtrlCmd){
			TmlCtrlCmd cmd = (TmlCtrlCmd) c;
			cmd.setAction("CALL");
			print(cmd);
		}
		
		if(c instanceof MsgSendCmd){
			MsgSendCmd cmd = (MsgSendCmd) c;
			cmd.setMName("GAS_TEXT");
			// The content is the bytes of the Base64 text of the message, in the platform default
			// charset, not the raw UTF-8 bytes; contentEncode below names the encoding of the text
			// before Base64.
			byte[] content = Base64Codec.encode("我们是中国人").getBytes();
			cmd.setContent(content);
			cmd.setContentEncode("utf-8");
			cmd.setControlScript("Script");
			print(cmd);
		}
		
		if(c instanceof ExtCtrlCmd){
			ExtCtrlCmd cmd = (ExtCtrlCmd) c;
			cmd.setAction("RESET");
			cmd.setExtId("ext001");
			print(cmd);
		}
		
		if(c instanceof ExtDataWriteCmd){
			ExtDataWriteCmd cmd = (ExtDataWriteCmd) c;
			cmd.setExtId("ext001");
			cmd.setDataName("LED_CONTENT");
			// Same scheme as the message content: the bytes of the Base64 text, with dataEncode
			// naming the encoding of the text before Base64.
			cmd.setData(Base64Codec.encode("数据内容").getBytes());
			cmd.setDataEncode("utf-8");
			cmd.setNeedConfirm(true);
			cmd.setIndex(2);
			print(cmd);
		}
		
		if(c instanceof ExtDataReadCmd){
			ExtDataReadCmd cmd = (ExtDataReadCmd) c;
			cmd.setExtId("ext001");
			cmd.setDataName("PHOTO_GET");
			print(cmd);
		}
		
		if(c instanceof TmlAttQueryCmd){
			TmlAttQueryCmd cmd = (TmlAttQueryCmd) c;
			cmd.setAttName("VER");
			print(cmd);
		}
		
		if(c instanceof ExtAttQueryCmd){
			ExtAttQueryCmd cmd = (ExtAttQueryCmd) c;
			cmd.setAttName("VER");
			cmd.setExtId("ext001");
			print(cmd);
		}
		
		if(c instanceof TmlStatusQueryCmd){
			TmlStatusQueryCmd cmd = (TmlStatusQueryCmd) c;
			cmd.setStatusName("POSITION");
			print(cmd);
		}
		
		if(c instanceof ExtStatusQueryCmd){
			ExtStatusQueryCmd cmd = (ExtStatusQueryCmd) c;
			cmd.setStatusName("LED_STATUS");
			cmd.setExtId("ext001");
			print(cmd);
		}
		
		if(c instanceof TmlSetupCmd){
			TmlSetupCmd cmd = (TmlSetupCmd) c;
			cmd.setStName("MILE");
			cmd.setNeedConfirm(true);
			print(cmd);
		}
		
		if(c instanceof TmlSetupQueryCmd){
			TmlSetupQueryCmd cmd = (TmlSetupQueryCmd) c;
			cmd.setStName("STNAMES");
			print(cmd);
		}
		
		if(c instanceof ExtSetupCmd){
			ExtSetupCmd cmd = (ExtSetupCmd) c;
			cmd.setStName("LED");
			cmd.setExtId("ext001");
			cmd.setNeedConfirm(true);
			print(cmd);
		}
		
		if(c instanceof ExtSetupQueryCmd){
			ExtSetupQueryCmd cmd = (ExtSetupQueryCmd) c;
			cmd.setStName("LED");
			cmd.setExtId("ext001");
			print(cmd);
		}
		
		if(c instanceof PosiPostRuleSetupCmd){
			PosiPostRuleSetupCmd cmd = (PosiPostRuleSetupCmd) c;
			cmd.setRuleId("pr001");
			cmd.setNeedConfirm(true);
			cmd.setRemoveOnEnd(true);
			cmd.setFollowInterval(30);
			cmd.setFollowTimes(1);
			print(cmd);
		}
		
		if(c instanceof PosiPostRuleRemoveCmd){
			PosiPostRuleRemoveCmd cmd = (PosiPostRuleRemoveCmd) c;
			cmd.setRuleId("pr001");
			print(cmd);
		}
		
		if(c instanceof PosiPostRuleSetupQueryCmd){
			PosiPostRuleSetupQueryCmd cmd = (PosiPostRuleSetupQueryCmd) c;
			cmd.setRuleId("pr001");
			print(cmd);
		}
		
		// No fields of its own are set, so it prints with only the header fields from the top of
		// add.
		if(c instanceof PosiPostRuleSwitchCmd){
			PosiPostRuleSwitchCmd cmd = (PosiPostRuleSwitchCmd) c;
			print(cmd);
		}
		
		if(c instanceof ReportTriggerSetupCmd){
			ReportTriggerSetupCmd cmd = (ReportTriggerSetupCmd) c;
			cmd.setRName("EMERGENCY");
			cmd.setRId("r001");
			cmd.setNeedConfirm(false);
			cmd.setOnNow(true);
			cmd.setPriority(0);
			cmd.setTimes(1);
			cmd.setInterval(26);
			print(cmd);
		}
		
		if(c instanceof ReportTriggerSetupRemoveCmd){
			ReportTriggerSetupRemoveCmd cmd = (ReportTriggerSetupRemoveCmd) c;
			cmd.setRName("EMERGENCY");
			cmd.setRId("r001");
			print(cmd);
		}
		
		if(c instanceof ReportTriggerSetupQueryCmd){
			ReportTriggerSetupQueryCmd cmd = (ReportTriggerSetupQueryCmd) c;
			cmd.setRId("r001");
			print(cmd);
		}
		
		if(c instanceof ReportTriggerSetupSwitchCmd){
			ReportTriggerSetupSwitchCmd cmd = (ReportTriggerSetupSwitchCmd) c;
			cmd.setRId("r001");
			cmd.setOn(true);
			print(cmd);
		}
		
		if(c instanceof ReportHandleCmd){
			ReportHandleCmd cmd = (ReportHandleCmd) c;
			cmd.setRId("r001");
			cmd.setAction("CANCEL");
			cmd.setRName("rname");
			print(cmd);
		}
		
		if(c instanceof ReportLogicSetupCmd){
			ReportLogicSetupCmd cmd = (ReportLogicSetupCmd) c;
			cmd.setRlId("rl001");
			cmd.setNeedConfirm(true);
			cmd.setRIdA("r001");
			cmd.setRIdB("r003");
			cmd.setRNameA("rnamea");
			cmd.setRNameB("rnameb");
			cmd.setLogic(true);
			cmd.setLogicB(true);
			cmd.setOnNow(true);
			print(cmd);
		}
		
		if(c instanceof ReportLogicSetupRemoveCmd){
			ReportLogicSetupRemoveCmd cmd = (ReportLogicSetupRemoveCmd) c;
			cmd.setRlId("rl001");
			print(cmd);
		}
		
		if(c instanceof ReportLogicSetupQueryCmd){
			ReportLogicSetupQueryCmd cmd = (ReportLogicSetupQueryCmd) c;
			cmd.setRlId("rl001");
			print(cmd);
		}
		
		if(c instanceof ReportLogicSwitchCmd){
			ReportLogicSwitchCmd cmd = (ReportLogicSwitchCmd) c;
			cmd.setRlId("rl001");
			cmd.setOn(true);
			print(cmd);
		}
		
		
	}
	
	/**
	 * Prints the GC form of the command between two dashed lines. A CommandToGCException only
	 * prints a stack trace, so one failed conversion does not end the input loop in run.
	 */
	public void print(Command cmd){
		try {
			System.out.println("----------------------------------------------");
			// toGC is given null as its argument, so the printout shows what the command produces
			// without one.
			System.out.println(cmd.toGC(null));
			System.out.println("----------------------------------------------");
		} catch (CommandToGCException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Endless prompt loop on standard input; it ends only with the process or an uncaught
	 * exception, because only IOException is caught inside.
	 */
	public void run(){
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		while(true){
			System.out.println("请输入要查询的指令的CMD_TAG：(不区分大小写，我很强的，都把你变成大写的，呵呵)");
			try {
				// Uppercasing makes input such as "tc" and "TC" find the same entry, since every
				// key was registered in uppercase.
				String cmdTag = br.readLine().toUpperCase();
				// For an unknown tag, mapName.get returns null, so the label prints as "null".
				System.out.println("你输入的CMD_TAG："+cmdTag+"\r\n指令名称："+this.mapName.get(cmdTag));
				Command cmd = (Command) mapCalss.get(cmdTag);
				// An unknown tag skips add, and the loop simply prompts again.
				if(cmd != null){
					add(cmd);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Builds the tag registry, then blocks in the input loop.
	 */
	public static void main(String[] args) {
		new CommandTest().run();
	}
}
