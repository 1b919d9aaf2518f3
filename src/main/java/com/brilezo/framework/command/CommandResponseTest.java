/*
 * Runs CommandResponseBuilder from the console in two modes, using a fixed set of sample response
 * lines. The constructor fills three maps that share one set of uppercase tags: a sample response
 * line, a display name, and a command object whose getCmd() value later decides how a parsed
 * response is cast and printed. run() builds a requested number of responses by cycling through
 * the samples and prints how long the builds took. start() handles one sample or hand-typed line
 * per round and prints its space-separated fields and some getters of the parsed object. main asks
 * for the mode and makes a fresh instance for each choice. Every console read goes through the one
 * static CONSOLE_IN reader, so both modes read from the same System.in.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.command.external.ExtAttQueryCmd;
import com.brilezo.framework.command.external.ExtAttQueryCmdR;
import com.brilezo.framework.command.external.ExtCtrlCmd;
import com.brilezo.framework.command.external.ExtCtrlCmdR;
import com.brilezo.framework.command.external.ExtDataReadCmd;
import com.brilezo.framework.command.external.ExtDataReadCmdR;
import com.brilezo.framework.command.external.ExtDataWriteCmd;
import com.brilezo.framework.command.external.ExtDataWriteCmdR;
import com.brilezo.framework.command.external.ExtSetupCmd;
import com.brilezo.framework.command.external.ExtSetupCmdR;
import com.brilezo.framework.command.external.ExtSetupQueryCmd;
import com.brilezo.framework.command.external.ExtSetupQueryCmdR;
import com.brilezo.framework.command.external.ExtStatusQueryCmd;
import com.brilezo.framework.command.external.ExtStatusQueryCmdR;
import com.brilezo.framework.command.terminal.MsgSendCmd;
import com.brilezo.framework.command.terminal.MsgSendCmdR;
import com.brilezo.framework.command.terminal.PosiPostRuleRemoveCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleRemoveCmdR;
import com.brilezo.framework.command.terminal.PosiPostRuleSetupCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleSetupCmdR;
import com.brilezo.framework.command.terminal.PosiPostRuleSetupQueryCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleSetupQueryCmdR;
import com.brilezo.framework.command.terminal.PosiPostRuleSwitchCmd;
import com.brilezo.framework.command.terminal.PosiPostRuleSwitchCmdR;
import com.brilezo.framework.command.terminal.ReportHandleCmd;
import com.brilezo.framework.command.terminal.ReportHandleCmdR;
import com.brilezo.framework.command.terminal.ReportLogicSetupCmd;
import com.brilezo.framework.command.terminal.ReportLogicSetupCmdR;
import com.brilezo.framework.command.terminal.ReportLogicSetupQueryCmd;
import com.brilezo.framework.command.terminal.ReportLogicSetupQueryCmdR;
import com.brilezo.framework.command.terminal.ReportLogicSetupRemoveCmd;
import com.brilezo.framework.command.terminal.ReportLogicSetupRemoveCmdR;
import com.brilezo.framework.command.terminal.ReportLogicSwitchCmd;
import com.brilezo.framework.command.terminal.ReportLogicSwitchCmdR;
import com.brilezo.framework.command.terminal.ReportTriggerSetupCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupCmdR;
import com.brilezo.framework.command.terminal.ReportTriggerSetupQueryCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupQueryCmdR;
import com.brilezo.framework.command.terminal.ReportTriggerSetupRemoveCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupRemoveCmdR;
import com.brilezo.framework.command.terminal.ReportTriggerSetupSwitchCmd;
import com.brilezo.framework.command.terminal.ReportTriggerSetupSwitchCmdR;
import com.brilezo.framework.command.terminal.TmlAttQueryCmd;
import com.brilezo.framework.command.terminal.TmlAttQueryCmdR;
import com.brilezo.framework.command.terminal.TmlCtrlCmd;
import com.brilezo.framework.command.terminal.TmlCtrlCmdR;
import com.brilezo.framework.command.terminal.TmlSetupCmd;
import com.brilezo.framework.command.terminal.TmlSetupCmdR;
import com.brilezo.framework.command.terminal.TmlSetupQueryCmd;
import com.brilezo.framework.command.terminal.TmlSetupQueryCmdR;
import com.brilezo.framework.command.terminal.TmlStatusQueryCmd;
import com.brilezo.framework.command.terminal.TmlStatusQueryCmdR;
import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.GlobalTime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 类功能描述：指令回应测试类
 */
public class CommandResponseTest {
	/**
	 * 存放CMD_TAG和对应指令回应串的map
	 */
	Map<String,String> mapcmdr=new HashMap<String,String>();
	/**
	 * 存放CMD_TAG和CMD_TAG对应名字的map
	 */
	public Map<String,String> mapName=new HashMap<String,String>();
	/**
	 * 存放CMD_TAG和对应指令对象的map
	 */
	public Map<String,Object> mapCalss=new HashMap<String,Object>();
	/**
	 * 共用的从控制台读取的缓冲字符输入流
	 */
	private static final BufferedReader CONSOLE_IN=new BufferedReader(new InputStreamReader(System.in));
	
	/**
	 * Puts the same tags into all three maps, so a tag found in one map is found in the other two.
	 * run() walks mapName's keys and looks each one up in mapcmdr. start() looks up all three maps
	 * with the uppercased tag. Each sample is one line of tokens separated by single spaces and
	 * ending in CR LF. run() passes a sample to build exactly as stored, while show() trims it
	 * before splitting.
	 */
	public CommandResponseTest(){
		// The TC sample has one brace block after its CALL word, and its nested braces contain no
		// spaces, so the whole block stays one token when the line is split on spaces.
		mapcmdr.put("TC", "GCR 123 13800000001 GCR.TC CALL {c:0,m:null,p:{lon:8D25770,lat:19FFC82A,alt:10},s:45,d:10,m:1001} 081105134935 1DC8\r\n");
		mapName.put("TC", "终端控制响应");
		// The MS, EDS and RLR samples put TEST: in front of the number in the third token; the
		// other samples carry the bare number.
		mapcmdr.put("MS", "GCR 123 TEST:13800000001 GCR.MS GAS_TEXT {c:0,m:null} 081105134935 10CD\r\n");
		mapName.put("MS", "消息下发响应");
		mapcmdr.put("EC", "GCR 123 13800000001 GCR.EC RESET {c:0,m:null} 081105134935 11BB\r\n");
		mapName.put("EC", "外设控制");
		mapcmdr.put("EDS", "GCR 123 TEST:13800000001 GCR.EDS LED_CONTENT {c:0,m:null,d:MTAwMDAwMTEwMTAwMDAw,de:null,tr:2,m:0,f:5,s:2,i:10,ts:5,tn:20,bl:3,tp:2,t:[{b:081028140030,e:081028170030},{b:081029140030,e:081029170030}]} 081105134935 3A3D\r\n");
		mapName.put("EDS", "外设数据发送");
		mapcmdr.put("EDG", "GCR 123 13800000001 GCR.EDG PHOTO_GET ext001 MTAwMDAwMTEwMTAwMDAw null {c:0,m:null} 081105134935 1BE5\r\n");
		mapName.put("EDG", "外设数据获取");
		// The TAQ sample has two brace blocks after its VER word, while the TC sample has only
		// one, so the number of tokens differs from tag to tag.
		mapcmdr.put("TAQ", "GCR 123 13800000001 GCR.TAQ VER {sV:test1,hV:test1} {c:0,m:null} 081105134935 16A2\r\n");
		mapName.put("TAQ", "终端属性查询");
		mapcmdr.put("EAQ", "GCR 123 13800000001 GCR.EAQ DESC {d:null} {c:0,m:null} 081105134935 1517\r\n");
		mapName.put("EAQ", "外设属性查询");
		mapcmdr.put("TSQ", "GCR 123 13800000001 GCR.TSQ POSITION {p:{lon:1BE51D00,lat:44AA200,atl:10},s:10,d:10,m:1001} {c:0,m:null} 081105134935 203F\r\n");
		mapName.put("TSQ", "终端状态查询");
		mapcmdr.put("ESQ", "GCR 123 13800000001 GCR.ESQ LED_STATUS ext001 {listname1:{name1:value,name2:value}} {c:0,m:null} 081105134935 2208\r\n");
		mapName.put("ESQ", "外设状态查询");
		mapcmdr.put("TST", "GCR 123 13800000001 GCR.TST MILE {c:0,m:null,mi:100} 081105134935 119D\r\n");
		mapName.put("TST", "终端设置");
		mapcmdr.put("TSTQ", "GCR 123 13800000001 GCR.TSTQ {MILE:100} {c:0,m:null} 081105134935 11E4\r\n");
		mapName.put("TSTQ", "终端设置查询");
		mapcmdr.put("EST", "GCR 123 13800000001 GCR.EST LED T {c:0,m:null,bT:081105180000,eT:081106060000,l:5} 081105134935 1961\r\n");
		mapName.put("EST", "外设设置");
		mapcmdr.put("ESTQ", "GCR 123 13800000001 GCR.ESTQ {LED:{bT:081105180000,eT:081106060000,l:5}} {c:0,m:null} 081105134935 1BB0\r\n");
		mapName.put("ESTQ", "外设设置查询");
		mapcmdr.put("PRST", "GCR 123 13800000001 GCR.PRST pr001 {c:0,m:null,ar:F,ts:1,i:30,bM:{2:100},tM:{3:5},eM:{1:20}} 081105134935 1D41\r\n");
		mapName.put("PRST", "主动位置上报规则设置");
		mapcmdr.put("PRR", "GCR 123 13800000001 GCR.PRR [pr001,pr002,pr003] {c:0,m:null} 081105134935 140E\r\n");
		mapName.put("PRR", "主动位置上报规则移除");
		mapcmdr.put("PRQ", "GCR 123 13800000001 GCR.PRQ pr001 {ar:F,ts:1,i:30,bM:{2:100},iM:{3:5},eM:{1:20}} {c:0,m:null} 081105134935 1DCC\r\n");
		mapName.put("PRQ", "主动位置上报规则查询");
		mapcmdr.put("PRS", "GCR 123 13800000001 GCR.PRS {c:0,m:null} 081105134935 E83\r\n");
		mapName.put("PRS", "主动位置上报规则开关");
		mapcmdr.put("RTST", "GCR 123 13800000001 GCR.RTST EMERGENCY r001 {c:0,m:null,oN:T,p:0,ts:1,i:20} 081105134935 17E9\r\n");
		mapName.put("RTST", "报告触发条件设置");
		mapcmdr.put("RTR", "GCR 123 13800000001 GCR.RTR [r001,r002,r003] {c:0,m:null} 081105134935 12C2\r\n");
		mapName.put("RTR", "报告触发条件移除");
		// The RTQ sample has one extra space after its CR LF. show() removes it with trim, but
		// run() hands it to build as is.
		mapcmdr.put("RTQ", "GCR 123 13800000001 GCR.RTQ EMERGENCY r001 {c:0,m:null,oN:T,p:0,ts:1,i:20} 081105134935 17E9\r\n ");
		mapName.put("RTQ", "报告触发条件查询");
		mapcmdr.put("RTS", "GCR 123 13800000001 GCR.RTS {r001:T} {c:0,m:null} 081105134935 10FC\r\n");
		mapName.put("RTS", "报告触发条件开关");
		mapcmdr.put("RD", "GCR 123 13800000001 GCR.RD CANCEL r001 {c:0,m:null} 081105134935 10DD\r\n");
		mapName.put("RD", "报告处理");
		mapcmdr.put("RLST", "GCR 123 13800000001 GCR.RLST RLID RNAME {c:0,m:null,rA:r001,rB:r003,tA:null,tB:null,l:T,lB:T,on:T} 081105134935 1E5B\r\n");
		mapName.put("RLST", "报告间逻辑关系设置");
		mapcmdr.put("RLR", "GCR 123 TEST:13800000001 GCR.RLR [rl001,rl002,rl003] RUNNING {c:0,m:null,tY:2} 081105134935 13FE\r\n");
		mapName.put("RLR", "报告间逻辑关系移除");
		mapcmdr.put("RLQ", "GCR 123 13800000001 GCR.RLQ rl001 {rA:r001,rB:r003,tA:null,tB:null,l:T,lB:T,on:T} {c:0,m:null} 081105134935 1EE5\r\n");
		mapName.put("RLQ", "报告间逻辑关系查询");
		mapcmdr.put("RLS", "GCR 123 13800000001 GCR.RLS TTT {c:0,m:null} 081105134935 E7F\r\n");
		mapName.put("RLS", "报告间逻辑关系开关");
		//GAS_CMD_TML_CTRL
		//创建TmlCtrlCmd对象
		TmlCtrlCmd tmlCtrlCmd=new TmlCtrlCmd();
		// mapCalss is read only in start(), which calls getCmd() on the stored object to pick a
		// switch case; run() never reads this map.
		mapCalss.put("TC", tmlCtrlCmd);
		//创建GAS_CMD_MSG_SEND对象
		MsgSendCmd msgSendCmd=new MsgSendCmd();
		mapCalss.put("MS", msgSendCmd);
		//创建GAS_CMD_EXT_CTRL对象
		ExtCtrlCmd extCtrlCmd=new ExtCtrlCmd();
		mapCalss.put("EC", extCtrlCmd);
		//创建GAS_CMD_EXT_DATA_WRITE对象
		ExtDataWriteCmd extDataWriteCmd=new ExtDataWriteCmd();
		mapCalss.put("EDS", extDataWriteCmd);
		//创建GAS_CMD_EXT_DATA_READ对象
		ExtDataReadCmd extDataReadCmd=new ExtDataReadCmd();
		mapCalss.put("EDG", extDataReadCmd);
		//创建GAS_CMD_TML_ATT_QUERY对象
		TmlAttQueryCmd tmlAttQueryCmd=new TmlAttQueryCmd();
		mapCalss.put("TAQ", tmlAttQueryCmd);
		//创建GAS_CMD_EXT_ATT_QUERY对象
		ExtAttQueryCmd extAttQueryCmd=new ExtAttQueryCmd();
		mapCalss.put("EAQ", extAttQueryCmd);
		//创建GAS_CMD_TML_STATUS_QUERY对象
		TmlStatusQueryCmd tmlStatusQueryCmd=new TmlStatusQueryCmd();
		mapCalss.put("TSQ", tmlStatusQueryCmd);
		//创建GAS_CMD_EXT_STATUS_QUERY对象
		ExtStatusQueryCmd extStatusQueryCmd=new ExtStatusQueryCmd();
		mapCalss.put("ESQ", extStatusQueryCmd);
		//创建GAS_CMD_TML_STATUS_SETUP对象
		TmlSetupCmd tmlSetupCmd=new TmlSetupCmd();
		mapCalss.put("TST", tmlSetupCmd);
		//创建GAS_CMD_TML_STATUS_SETUP_QUERY对象
		TmlSetupQueryCmd tmlSetupQueryCmd=new TmlSetupQueryCmd();
		mapCalss.put("TSTQ", tmlSetupQueryCmd);
		//创建GAS_CMD_EXT_SETUP对象
		ExtSetupCmd extSetupCmd=new ExtSetupCmd();
		mapCalss.put("EST", extSetupCmd);
		//创建GAS_CMD_EXT_SETUP_QUERY对象
		ExtSetupQueryCmd extSetupQueryCmd=new ExtSetupQueryCmd();
		mapCalss.put("ESTQ", extSetupQueryCmd);
		//创建GAS_CMD_POSI_POST_RULE_SETUP对象
		PosiPostRuleSetupCmd posiPostRuleSetupCmd=new PosiPostRuleSetupCmd();
		mapCalss.put("PRST", posiPostRuleSetupCmd);
		//创建GAS_CMD_POSI_POST_RULE_REMOVE对象
		PosiPostRuleRemoveCmd posiPostRuleRemoveCmd=new PosiPostRuleRemoveCmd();
		mapCalss.put("PRR", posiPostRuleRemoveCmd);
		//创建GAS_CMD_POSI_POST_RULE_SETUP_QUERY对象
		PosiPostRuleSetupQueryCmd posiPostRuleSetupQueryCmd=new PosiPostRuleSetupQueryCmd();
		mapCalss.put("PRQ", posiPostRuleSetupQueryCmd);
		//创建GAS_CMD_POSI_POST_RULE_SWITCH对象
		PosiPostRuleSwitchCmd posiPostRuleSwitchCmd=new PosiPostRuleSwitchCmd();
		mapCalss.put("PRS", posiPostRuleSwitchCmd);
		//创建GAS_CMD_REPORT_TRIGGER_SETUP对象
		ReportTriggerSetupCmd reportTriggerSetupCmd=new ReportTriggerSetupCmd();
		mapCalss.put("RTST", reportTriggerSetupCmd);
		//创建GAS_CMD_REPORT_TRIGGER_SETUP_REMOVE对象
		ReportTriggerSetupRemoveCmd reportTriggerSetupRemoveCmd=new ReportTriggerSetupRemoveCmd();
		mapCalss.put("RTR", reportTriggerSetupRemoveCmd);
		//创建GAS_CMD_REPORT_TRIGGER_SETUP_QUERY对象
		ReportTriggerSetupQueryCmd reportTriggerSetupQueryCmd=new ReportTriggerSetupQueryCmd();
		mapCalss.put("RTQ", reportTriggerSetupQueryCmd);
		//创建GAS_CMD_REPORT_TRIGGER_SETUP_SWITCH对象
		ReportTriggerSetupSwitchCmd reportTriggerSetupSwitchCmd=new ReportTriggerSetupSwitchCmd();
		mapCalss.put("RTS", reportTriggerSetupSwitchCmd);
		//创建GAS_CMD_REPORT_HANDLE对象
		ReportHandleCmd reportHandleCmd=new ReportHandleCmd();
		mapCalss.put("RD", reportHandleCmd);
		//创建GAS_CMD_REPORT_LOGIC_SETUP对象
		ReportLogicSetupCmd reportLogicSetupCmd=new ReportLogicSetupCmd();
		mapCalss.put("RLST", reportLogicSetupCmd);
		//创建GAS_CMD_REPORT_LOGIC_SETUP_REMOVE对象
		ReportLogicSetupRemoveCmd reportLogicSetupRemoveCmd=new ReportLogicSetupRemoveCmd();
		mapCalss.put("RLR", reportLogicSetupRemoveCmd);
		//创建GAS_CMD_REPORT_LOGIC_SETUP_QUERY对象
		ReportLogicSetupQueryCmd reportLogicSetupQueryCmd=new ReportLogicSetupQueryCmd();
		mapCalss.put("RLQ", reportLogicSetupQueryCmd);
		//创建GAS_CMD_REPORT_LOGIC_SWITCH对象
		ReportLogicSwitchCmd reportLogicSwitchCmd=new ReportLogicSwitchCmd();
		// If a tag is added to mapcmdr and mapName but not here, start() throws a
		// NullPointerException at getCmd() for that tag, and its catch prints the exception.
		mapCalss.put("RLS", reportLogicSwitchCmd);
	}
	
	/**
	 * 方法功能描述：模拟测试
	 * 此方法仅用于测试！！！
	 * 将固定的指令串进行从上到下转换输出测试
	 * 输入插入指令的条数
	 * @param  无
	 * @exception 无
	 * @return 无
	 */
	public  void run(){
		//使用共用的从控制台读取的缓冲字符输入流
		BufferedReader br=CONSOLE_IN;
		//创建一个装CMD_TAG的set集合
		Set<String> setName=new HashSet<String>();
		//将mapName中存放CMD_TAG的key赋给setName，方便循环
		setName=mapName.keySet();
		// BEGIN_NUM is the number of the next build to be counted. After k successful builds it
		// equals k+1.
		int BEGIN_NUM=1;//指令开始的以1开始
		// INSERT_NUM stays 0 if the count line cannot be read or is not an integer. The while loop
		// then never runs and only the summary is printed.
		int INSERT_NUM=0;//要发射的指令数
		String timeStrStart="";//开始的时间字符串
		// timelongSart stays 0 unless at least one pass of the loop starts, and the elapsed-time
		// line further down depends on that.
		long timelongSart=0;//开始的时间，long类型，用来计算程序处理时间
		System.out.println("-------------------------------------");
		System.out.println("输入要插的条数");
		try {
			// At end of input readLine returns null, and Integer.parseInt(null) throws
			// NumberFormatException, which the first catch prints.
			INSERT_NUM=Integer.parseInt(br.readLine());//读取要插的条数
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// Worked example with the 26 tags here and INSERT_NUM 30: the first pass builds 26
		// responses and BEGIN_NUM reaches 27. The second pass builds 4 more. On the 30th build the
		// equality branch raises BEGIN_NUM to 31 and breaks, and 31<=30 ends the loop.
		while(BEGIN_NUM<=INSERT_NUM){
			// The start time is taken only while BEGIN_NUM is still 1, which is at the head of the
			// first pass. Reading the count is therefore not part of the measured time.
			if(BEGIN_NUM==1){
				timelongSart=GlobalTime.globalTimeMillis();//获取系统开始的时间
				timeStrStart=DateTimeFormatter.parseTime(timelongSart, "yyMMddHHmmss");//将系统时间转为字符串
			}
			// Tags come in HashMap key order, not in the order the constructor inserted them.
			// Every pass reuses the same sample strings.
			for(String cmd_tag:setName){
				// Because both maps hold the same keys, cmdr is never null here, and build always
				// receives one of the stored samples.
				String cmdr=mapcmdr.get(cmd_tag);
			try {
				//调用CommandResponseBuilder类的Build方法将指令回应字符串转为CommandResponse对象，转换过程在CommandResponseBuilder的Build方法中已经处理
				//其实build出来的对象没有用，只用来测试指令装载系统的转换速度
				@SuppressWarnings("unused")
				CommandResponse cr=(CommandResponse)CommandResponseBuilder.build(cmdr);
				// When BEGIN_NUM reaches INSERT_NUM, this branch stops the inner for loop in the
				// middle of a pass. After it raises BEGIN_NUM past INSERT_NUM, the while condition
				// fails, so the number of successful builds equals INSERT_NUM.
				if(BEGIN_NUM==INSERT_NUM){
					System.out.println("----------------------------------------------");
					System.out.println("这是最后一条了，第"+BEGIN_NUM+"条");
					BEGIN_NUM++;
					break;//解析了指定条后退出循环
				}
				BEGIN_NUM++;
				// The check runs after the increment. After 9,999 builds BEGIN_NUM becomes 10,000
				// and this line prints, so each progress line shows the number of the next build
				// and the raw millisecond clock value.
				if(BEGIN_NUM%10000==0){
					System.out.println("现在已经是第"+BEGIN_NUM+"条，当前时间："+GlobalTime.globalTimeMillis());
				}
			} catch (ParseGCRToCommandResponseException e) {
				// A failed build skips both increments and is not counted. The next tag is then
				// tried under the same number.
				e.printStackTrace();
			}
			}
		}
		// The reported total is the requested INSERT_NUM, not a separate count of the builds that
		// ran.
		System.out.println("共发送指令串："+INSERT_NUM+"条");
		// The end time is taken after the loop and after the summary line above, so the measured
		// time includes the last build and these few prints.
		long timelEnd=GlobalTime.globalTimeMillis();//获取系统结束的时间
		// Both time strings use the yyMMddHHmmss pattern, so the start and end lines print in the
		// same format.
		String timeStrEnd=DateTimeFormatter.parseTime(timelEnd, "yyMMddHHmmss");//将系统时间转为字符串
		System.out.println("结束时间："+timeStrEnd);
		System.out.println("开始时间："+timeStrStart);
		// With no build run, timelongSart is 0 and the elapsed time is reported as 0.
		long time=timelongSart==0?0:timelEnd-timelongSart;//取出程序执行的时间
		System.out.println("结束发送的毫秒数"+timelEnd);
		System.out.println("开始发送的毫秒数"+timelongSart);
		// time is in milliseconds, and the integer division by 1000 drops the remainder. For
		// example, 3,725,400 ms becomes 3725 s, which secToTime turns into 01：02:5.
		System.out.println("发送指令串："+INSERT_NUM+"条用时："+secToTime(time/1000));//将用的时间转换为xx:xx:xx
		System.out.println("*****************************************************");
	}
	
	/**
	 * 方法功能描述：单个指令处理
	 * 该方法用于控制台手动输入cmd_tag或手动输入指令，然后进行解析，并显示解析结果
	 * 根据cmd_tag找到对应的指令回应类；输入要查询的指令的CMD_TAG，根据CMD_TAG输出响应的指令串，根据指令串和指令回应类，选择性输出报文内容信息
	 * @param  无
	 * @exception 无
	 * @return 无
	 */
	public void start(){
		//使用共用的从控制台读取的缓冲字符输入流
		BufferedReader br=CONSOLE_IN;
		// Each round reads a tag line, then a choice line, and for choice 2 one more line. start()
		// returns only from the null check below.
		while(true){
		//输入要查询的指令的CMD_TAG；
		System.out.println("*********************************************************");
		System.out.println("请输入要查询的指令的CMD_TAG：(不区分大小写，我很强的，都把你变成大写的，呵呵)");
		// Both strings are reset at the start of each round, so a value from an earlier round is
		// never reused.
		String cmd_tag="";//指令的CMD_TAG
		String cmdr="";//指令串
		//循环读取控制台输入
		try {
			String line=br.readLine();
			if(line==null){
				return;//输入结束
			}
			// All map keys are uppercase, so uppercasing lets an input of "tc" find the TC
			// entries. For an unknown tag, mapName.get gives null and the name prints as null.
			cmd_tag=line.toUpperCase();
		
		
		//输出输入的CMD_TAG和对应的指令名称
		System.out.println("你输入的CMD_TAG："+cmd_tag+"\r\n指令名称："+mapName.get(cmd_tag));//输出你输入的CMD_TAG
			System.out.println("请选择：\n自动指令串请按-----1\n手写指令串请按-----2");
			// Choice 1 and any number other than 2 both print the stored sample. The default
			// branch repeats case 1 exactly.
			switch(Integer.parseInt(br.readLine())){
			case 1:
				// For an unknown tag this is null, and show() then throws a NullPointerException
				// at trim.
				cmdr=(mapcmdr.get(cmd_tag));
				System.out.println("指令串为："+cmdr);
				System.out.println("-----------------------");
				break;
			case 2:
				// The hand-typed string is passed on as typed, so field names such as c and m
				// keep their case.
				cmdr=br.readLine();
				// If input ends here, readLine returns null. show() then throws a
				// NullPointerException, and the outer catch prints it.
				System.out.println("你输入的指令串为：\n"+cmdr);
				System.out.println("-----------------------");
				break;
				default:
					cmdr=(mapcmdr.get(cmd_tag));
					System.out.println("指令串为："+cmdr);
					System.out.println("-----------------------");
					break;
			}
		
		//调用方法输出指令串的第i个字段
		show(cmd_tag,cmdr);
		//下面将转换外部数组中的对应的指令回应对象GCR Command指令
		System.out.println("下面输入相应指令回应的对象信息");
		// The case is chosen by the getCmd() value of the command object mapped to the tag, not by
		// what cmdr contains. If a hand-typed line of another kind is entered, build returns a
		// different response type, and the cast in the chosen case throws ClassCastException. For
		// an unknown tag, mapCalss.get returns null and getCmd() throws.
		switch(((Command)mapCalss.get(cmd_tag)).getCmd()){
		//GAS_CMD_TML_CTRL(终端控制)转换-----------------------------------------------------------------------------------
		case 2097035367:
			// Each case follows the same steps: build cmdr, cast the result to the response class
			// for this case, then print name, time, seq and the target id. A few cases print extra
			// fields.
			TmlCtrlCmdR tmlCtrlCmdR=new TmlCtrlCmdR();
			tmlCtrlCmdR=(TmlCtrlCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(tmlCtrlCmdR.getName());
			System.out.println(tmlCtrlCmdR.getTime());
			System.out.println(tmlCtrlCmdR.getSeq());
			// getTarget() is read without a null check, so a parsed response without a target
			// throws here, and the outer catch prints it.
			System.out.println(tmlCtrlCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_MSG_SEND（消息下发）转换-----------------------------------------------------------------------------------
		case 2097035166:
			MsgSendCmdR msgSendCmdR=new MsgSendCmdR();
			msgSendCmdR=(MsgSendCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(msgSendCmdR.getName());
			System.out.println(msgSendCmdR.getTime());
			System.out.println(msgSendCmdR.getSeq());
			System.out.println(msgSendCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_EXT_CTRL（外设控制下发）转换-----------------------------------------------------------------------------------
		case 2097034902:
			ExtCtrlCmdR extCtrlCmdR=new ExtCtrlCmdR();
			extCtrlCmdR=(ExtCtrlCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(extCtrlCmdR.getName());
			System.out.println(extCtrlCmdR.getTime());
			System.out.println(extCtrlCmdR.getSeq());
			System.out.println(extCtrlCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_EXT_DATA_WRITE（外设数据发送）转换-----------------------------------------------------------------------------------
		case 583572636:
			ExtDataWriteCmdR extDataWriteCmdR=new ExtDataWriteCmdR();
			extDataWriteCmdR=(ExtDataWriteCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(extDataWriteCmdR.getName());
			System.out.println(extDataWriteCmdR.getTime());
			System.out.println(extDataWriteCmdR.getSeq());
			System.out.println(extDataWriteCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_EXT_DATA_READ（外设数据获取）转换-----------------------------------------------------------------------------------
		case 583572624:
			ExtDataReadCmdR extDataReadCmdR=new ExtDataReadCmdR();
			extDataReadCmdR=(ExtDataReadCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(extDataReadCmdR.getName());
			System.out.println(extDataReadCmdR.getTime());
			System.out.println(extDataReadCmdR.getSeq());
			System.out.println(extDataReadCmdR.getTarget().getTargetId());
			// The EDG case also prints the data encoding and the data bytes. new String(byte[])
			// decodes the bytes with the platform default charset.
			System.out.println(extDataReadCmdR.getDataEncode());
			System.out.println(new String((extDataReadCmdR.getData())));
			break;
		//GAS_CMD_TML_ATT_QUERY（终端属性查询）转换-----------------------------------------------------------------------------------
		case 583586956:
			TmlAttQueryCmdR tmlAttQueryCmdR=new TmlAttQueryCmdR();
			tmlAttQueryCmdR=(TmlAttQueryCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(tmlAttQueryCmdR.getName());
			System.out.println(tmlAttQueryCmdR.getTime());
			System.out.println(tmlAttQueryCmdR.getSeq());
			System.out.println(tmlAttQueryCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_EXT_ATT_QUERY（外设属性查询）转换-----------------------------------------------------------------------------------
		case 583572541:
			ExtAttQueryCmdR extAttQueryCmdR=new ExtAttQueryCmdR();
			extAttQueryCmdR=(ExtAttQueryCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(extAttQueryCmdR.getName());
			System.out.println(extAttQueryCmdR.getTime());
			System.out.println(extAttQueryCmdR.getSeq());
			System.out.println(extAttQueryCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_TML_STATUS_QUERY（终端状态查询）转换-----------------------------------------------------------------------------------
		case 583587514:
			TmlStatusQueryCmdR tmlStatusQueryCmdR=new TmlStatusQueryCmdR();
			tmlStatusQueryCmdR=(TmlStatusQueryCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(tmlStatusQueryCmdR.getName());
			System.out.println(tmlStatusQueryCmdR.getTime());
			System.out.println(tmlStatusQueryCmdR.getSeq());
			System.out.println(tmlStatusQueryCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_EXT_STATUS_QUERY（外设状态查询）转换-----------------------------------------------------------------------------------
		case 583573099:
			ExtStatusQueryCmdR extStatusQueryCmdR=new ExtStatusQueryCmdR();
			extStatusQueryCmdR=(ExtStatusQueryCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(extStatusQueryCmdR.getName());
			System.out.println(extStatusQueryCmdR.getTime());
			System.out.println(extStatusQueryCmdR.getSeq());
			System.out.println(extStatusQueryCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_TML_STATUS_SETUP（终端设置）转换-----------------------------------------------------------------------------------
		case 583587517:
			TmlSetupCmdR tmlSetupCmdR=new TmlSetupCmdR();
			tmlSetupCmdR=(TmlSetupCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(tmlSetupCmdR.getName());
			System.out.println(tmlSetupCmdR.getTime());
			System.out.println(tmlSetupCmdR.getSeq());
			System.out.println(tmlSetupCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_TML_STATUS_SETUP_QUERY（终端设置查询）转换-----------------------------------------------------------------------------------
		case 911343924:
			TmlSetupQueryCmdR tmlSetupQueryCmdR=new TmlSetupQueryCmdR();
			tmlSetupQueryCmdR=(TmlSetupQueryCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(tmlSetupQueryCmdR.getName());
			System.out.println(tmlSetupQueryCmdR.getTime());
			System.out.println(tmlSetupQueryCmdR.getSeq());
			System.out.println(tmlSetupQueryCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_EXT_SETUP（外设设置）转换-----------------------------------------------------------------------------------
		case 583573102:
			ExtSetupCmdR extSetupCmdR=new ExtSetupCmdR();
			extSetupCmdR=(ExtSetupCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(extSetupCmdR.getName());
			System.out.println(extSetupCmdR.getTime());
			System.out.println(extSetupCmdR.getSeq());
			System.out.println(extSetupCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_EXT_SETUP_QUERY（外设设置查询）转换-----------------------------------------------------------------------------------
		case 910897059:
			ExtSetupQueryCmdR extSetupQueryCmdR=new ExtSetupQueryCmdR();
			extSetupQueryCmdR=(ExtSetupQueryCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(extSetupQueryCmdR.getName());
			System.out.println(extSetupQueryCmdR.getTime());
			System.out.println(extSetupQueryCmdR.getSeq());
			System.out.println(extSetupQueryCmdR.getTarget().getTargetId());
			break;
		
		//GAS_CMD_POSI_POST_RULE_SETUP（主动位置上报规则设置）转换-----------------------------------------------------------------------------------
		case 911223771:
			PosiPostRuleSetupCmdR posiPostRuleSetupCmdR=new PosiPostRuleSetupCmdR();
			posiPostRuleSetupCmdR=(PosiPostRuleSetupCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(posiPostRuleSetupCmdR.getName());
			System.out.println(posiPostRuleSetupCmdR.getTime());
			System.out.println(posiPostRuleSetupCmdR.getSeq());
			System.out.println(posiPostRuleSetupCmdR.getTarget().getTargetId());
			// The PRST case also prints the rule id of the parsed response.
			System.out.println(posiPostRuleSetupCmdR.getRuleId());
			break;
		//GAS_CMD_POSI_POST_RULE_REMOVE（主动位置上报规则移除）转换-----------------------------------------------------------------------------------
		case 583583640:
			PosiPostRuleRemoveCmdR posiPostRuleRemoveCmdR=new PosiPostRuleRemoveCmdR();
			posiPostRuleRemoveCmdR=(PosiPostRuleRemoveCmdR) CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(posiPostRuleRemoveCmdR.getName());
			System.out.println(posiPostRuleRemoveCmdR.getTime());
			System.out.println(posiPostRuleRemoveCmdR.getSeq());
			System.out.println(posiPostRuleRemoveCmdR.getTarget().getTargetId());
			Set<String> set =new HashSet<String>();
			// The loop prints each rule id in the iteration order of the returned set. That order
			// need not match the bracketed order in the string.
			set=posiPostRuleRemoveCmdR.getRuleIds();
			for(String s:set){
				System.out.println(s);
			}
			break;
		//GAS_CMD_POSI_POST_RULE_SETUP_QUERY（主动位置上报规则查询）转换-----------------------------------------------------------------------------------
		case 583583639:
			PosiPostRuleSetupQueryCmdR posiPostRuleSetupQueryCmdR=new PosiPostRuleSetupQueryCmdR();
			posiPostRuleSetupQueryCmdR=(PosiPostRuleSetupQueryCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(posiPostRuleSetupQueryCmdR.getName());
			System.out.println(posiPostRuleSetupQueryCmdR.getTime());
			System.out.println(posiPostRuleSetupQueryCmdR.getSeq());
			System.out.println(posiPostRuleSetupQueryCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_POSI_POST_RULE_SWITCH（主动位置上报规则开关）转换-----------------------------------------------------------------------------------
		case 583583641:
			PosiPostRuleSwitchCmdR posiPostRuleSwitchCmdR=new PosiPostRuleSwitchCmdR();
			posiPostRuleSwitchCmdR=(PosiPostRuleSwitchCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(posiPostRuleSwitchCmdR.getName());
			System.out.println(posiPostRuleSwitchCmdR.getTime());
			System.out.println(posiPostRuleSwitchCmdR.getSeq());
			System.out.println(posiPostRuleSwitchCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_REPORT_TRIGGER_SETUP（报告触发条件设置）转换-----------------------------------------------------------------------------------
		case 911285275:
			ReportTriggerSetupCmdR reportTriggerSetupCmdR=new ReportTriggerSetupCmdR();
			reportTriggerSetupCmdR=(ReportTriggerSetupCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(reportTriggerSetupCmdR.getName());
			System.out.println(reportTriggerSetupCmdR.getTime());
			System.out.println(reportTriggerSetupCmdR.getSeq());
			System.out.println(reportTriggerSetupCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_REPORT_TRIGGER_SETUP_REMOVE（报告触发条件移除）转换-----------------------------------------------------------------------------------
		case 583585624:
			ReportTriggerSetupRemoveCmdR reportTriggerSetupRemoveCmdR=new ReportTriggerSetupRemoveCmdR();
			reportTriggerSetupRemoveCmdR=(ReportTriggerSetupRemoveCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(reportTriggerSetupRemoveCmdR.getName());
			System.out.println(reportTriggerSetupRemoveCmdR.getTime());
			System.out.println(reportTriggerSetupRemoveCmdR.getSeq());
			System.out.println(reportTriggerSetupRemoveCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_REPORT_TRIGGER_SETUP_QUERY（报告触发条件查询）转换-----------------------------------------------------------------------------------
		case 583585623:
			ReportTriggerSetupQueryCmdR reportTriggerSetupQueryCmdR=new ReportTriggerSetupQueryCmdR();
			reportTriggerSetupQueryCmdR=(ReportTriggerSetupQueryCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(reportTriggerSetupQueryCmdR.getName());
			System.out.println(reportTriggerSetupQueryCmdR.getTime());
			System.out.println(reportTriggerSetupQueryCmdR.getSeq());
			System.out.println(reportTriggerSetupQueryCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_REPORT_TRIGGER_SETUP_SWITCH（报告触发条件开关）转换-----------------------------------------------------------------------------------
		case 583585625:
			ReportTriggerSetupSwitchCmdR reportTriggerSetupSwitchCmdR=new ReportTriggerSetupSwitchCmdR();
			reportTriggerSetupSwitchCmdR=(ReportTriggerSetupSwitchCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(reportTriggerSetupSwitchCmdR.getName());
			System.out.println(reportTriggerSetupSwitchCmdR.getTime());
			System.out.println(reportTriggerSetupSwitchCmdR.getSeq());
			System.out.println(reportTriggerSetupSwitchCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_REPORT_HANDLE转换-----------------------------------------------------------------------------------
		case 2097035306:
			// The RD case prints only the same four header values as the plain cases.
			ReportHandleCmdR reportHandleCmdR=new ReportHandleCmdR();
			reportHandleCmdR=(ReportHandleCmdR) CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(reportHandleCmdR.getName());
			System.out.println(reportHandleCmdR.getTime());
			System.out.println(reportHandleCmdR.getSeq());
			System.out.println(reportHandleCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_REPORT_LOGIC_SETUP转换-----------------------------------------------------------------------------------
		case 911277587:
			ReportLogicSetupCmdR reportLogicSetupCmdR=new ReportLogicSetupCmdR();
			reportLogicSetupCmdR=(ReportLogicSetupCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(reportLogicSetupCmdR.getName());
			System.out.println(reportLogicSetupCmdR.getTime());
			System.out.println(reportLogicSetupCmdR.getSeq());
			System.out.println(reportLogicSetupCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_REPORT_LOGIC_SETUP_REMOVE转换-----------------------------------------------------------------------------------
		case 583585376:
			ReportLogicSetupRemoveCmdR reportLogicSetupRemoveCmdR=new ReportLogicSetupRemoveCmdR();
			reportLogicSetupRemoveCmdR=(ReportLogicSetupRemoveCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(reportLogicSetupRemoveCmdR.getName());
			System.out.println(reportLogicSetupRemoveCmdR.getTime());
			System.out.println(reportLogicSetupRemoveCmdR.getSeq());
			System.out.println(reportLogicSetupRemoveCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_REPORT_LOGIC_SETUP_QUERY转换-----------------------------------------------------------------------------------
		case 583585375:
			ReportLogicSetupQueryCmdR reportLogicSetupQueryCmdR=new ReportLogicSetupQueryCmdR();
			reportLogicSetupQueryCmdR=(ReportLogicSetupQueryCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(reportLogicSetupQueryCmdR.getName());
			System.out.println(reportLogicSetupQueryCmdR.getTime());
			System.out.println(reportLogicSetupQueryCmdR.getSeq());
			System.out.println(reportLogicSetupQueryCmdR.getTarget().getTargetId());
			break;
		//GAS_CMD_REPORT_LOGIC_SWITCH转换-----------------------------------------------------------------------------------
		case 583585377:
			ReportLogicSwitchCmdR reportLogicSwitchCmdR=new ReportLogicSwitchCmdR();
			reportLogicSwitchCmdR=(ReportLogicSwitchCmdR)CommandResponseBuilder.build(cmdr);//GCR转换出GCR Command对象
			System.out.println(reportLogicSwitchCmdR.getName());
			System.out.println(reportLogicSwitchCmdR.getTime());
			System.out.println(reportLogicSwitchCmdR.getSeq());
			System.out.println(reportLogicSwitchCmdR.getTarget().getTargetId());
			break;
		// For a getCmd() value not listed above, nothing more is printed, and the while loop asks
		// for the next tag.
		default:
			CommandResponse cr=new CommandResponse();
		}
		
		}catch (Exception e1) {
			// Any failure in one round is printed and the loop asks for a new tag. This covers an
			// unknown tag, a non-numeric choice, and a parse or cast error. start() returns only
			// when input ends.
			e1.printStackTrace();
		}
	}//end while
	}
	
	/**
	 * 方法功能描述：将传进来的时间（秒）转
	 * 换为时：分：秒字符串格式
	 * @param  time  时间（秒）
	 * @exception 无
	 * @return 时：分：秒字符串
	 */
	public String secToTime(long time) {
        // Splits whole seconds into hours, minutes and seconds by repeated division. For 3725:
        // hh=1 gives "01"; time2=125; mm=2 gives "：02"; ss=5 gives ":5". The result is "01：02:5".
        String timeStr="";
        int hh=0;
        int mm=0;
        int ss=0;
        // Hours are the seconds divided by 3600, rounded down. A value of 100 hours or more prints
        // all its digits, with no two-digit limit.
        hh=(int) (time/60/60);
        // Hours below 10 get a leading zero, so 1 prints as 01 and 12 prints as 12.
        if(hh<10){
        	timeStr+="0"+hh;
        }else{
        	timeStr+=hh;
        }
       
        // time2 holds the seconds left over after the whole hours are taken away, which is always
        // under 3600 for non-negative input.
        long time2=(time-hh*60*60);
        mm=(int) (time2/60);
        // The minutes are padded to two digits and follow a full-width colon, while the seconds
        // further down use an ASCII colon.
        if(mm<10){
        	timeStr+="：0"+mm;
        }else{
        	timeStr+="："+mm;
        }
        // ss is what remains after the whole minutes are taken away. For non-negative input it
        // lies between 0 and 59, and it is added without zero padding.
        ss=(int) (time2-mm*60);
        timeStr+=":"+ss;
        return timeStr;
    }
	
	/**
	 * 方法功能描述：该方法是展示指令回应字符串的第i个字段
	 * @param  cmd_tag  指令的CMD_TAG
	 * @param  cmdr  指令回应串
	 * @exception 无
	 * @return 无
	 */
	public void show(String cmd_tag,String cmdr){
		System.out.println("下面的信息是：将指令回应串变成数组输出");
		// trim removes the trailing CR LF and any extra space, so the last element is the final
		// token. split(" ") gives one element per single-space gap, and two spaces next to each
		// other would give an empty element. The TC sample becomes eight elements, from gcr[0]=GCR
		// through gcr[7]=1DC8.
		String []gcr=cmdr.trim().split(" ");
		for(int i=0;i<gcr.length;i++){
			// The index label and the token are printed with no separator, so the first line reads
			// gcr[0]GCR.
			System.out.println("gcr["+i+"]"+gcr[i]);
		}
		System.out.println("-----------------------");
	}
	
	/**
	 * 方法功能描述：主函数
	 * 主要是用于调用CommandResponseTest的方法
	 * @param  无
	 * @exception 无
	 * @return 无
	 */
	public static void main(String args[]){
		//使用共用的从控制台读取的缓冲字符输入流
		BufferedReader br=CONSOLE_IN;
		// start() loops until input ends, so choosing 2 returns to this menu only then, while choosing 1
		// returns after one timed run. Each choice builds a fresh instance, so all three maps are
		// rebuilt every time.
		while(true){
		// The menu is printed again after every choice, and after every exception caught below.
		System.out.println("请选择：1是模拟测试。2是单个测试");
		try {
		// When readLine returns null at end of input, main returns, which ends the program.
		String line=br.readLine();
		if(line==null){
			return;
		}
		// toUpperCase does not change digits. A non-integer line throws NumberFormatException,
		// which the catch below prints before the menu repeats.
		int an=Integer.parseInt(line.toUpperCase());
		// A number other than 1 or 2 matches no case, so nothing runs and the menu is shown again.
		switch(an){
		case 1:
			// run() returns after a single timed batch, and control then comes back to this menu.
			new CommandResponseTest().run();
			break;
		case 2:
			new CommandResponseTest().start();
			break;
		}
		}catch (Exception e) {
			// The exception is printed and the loop continues, so a bad menu line does not end the
			// program.
			e.printStackTrace();
		}
		}
	}

}
