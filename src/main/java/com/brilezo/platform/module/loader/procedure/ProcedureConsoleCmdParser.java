/*
 * Daemon thread that reads console lines from standard input and executes them as module commands.
 * run reads until a non-blank line arrives, passes it to parseInput, then starts over with a new
 * reader. parseInput dispatches on the first word: it can stop the loader, print the Looker status
 * report, print the starter's version, run -G platform and -M module commands, trigger garbage
 * collection, or print help for anything else.
 */
package com.brilezo.platform.module.loader.procedure;

import com.brilezo.framework.utils.RuntimeHelper;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.config.Cfg;
import com.brilezo.platform.config.ConfigPool;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.platform.looker.report.ILookReport;
import com.brilezo.platform.module.IModuleVersion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * <p>类描述:Windows平台下命令行解析器</p>
 */
public class ProcedureConsoleCmdParser extends Thread {
	private IProcedureStarter starter;
	private ProcedureModuleCfg moduleCfg;
	private IProcedureLoader loader;
	private ProcedureLoaderCfg loaderCfg;
	
	/**
	 * 构造函数
	 * @param starter 引导配置参数
	 * @param moduleCfg 模块配置参数
	 * @param loader 模块加载器
	 * @param loaderCfg 模块加载器参数
	 */
	public ProcedureConsoleCmdParser(IProcedureStarter starter,ProcedureModuleCfg moduleCfg,IProcedureLoader loader,ProcedureLoaderCfg loaderCfg){
		this.starter=starter;
		this.moduleCfg=moduleCfg;
		this.loader=loader;
		this.loaderCfg=loaderCfg;
		// As a daemon, a thread blocked reading the console does not keep the JVM alive.
		this.setDaemon(true);
		this.setName("Windows下进程类模块命令行命令解析器");
	}
	
	/**
	 * 覆盖父类run方法，用于设置一个线程启动后执行的过程
	 */
	public void run(){
		Logoo.info("进程类模块命令行解析器成功启动 ...");
		try{
			for(;;){
				BufferedReader in = new BufferedReader (new InputStreamReader(System.in));
				// readCount counts consecutive blank lines since the last command and starts again
				// at zero after each parsed command.
				int readCount=0;
				for(;;){
					String str=in.readLine();
					if(!StringUtils.isNullOrBlank(str)){
						parseInput(str);
						break;
					} else {
						//连续多次读到空输入时退出解析
						if(readCount++>30){
							throw new IOException("");
						}
					}
				}
			}
		}catch (IOException e) {
			Logoo.warn("",e);
			Logoo.info("进程类模块命令行解析器已经停止！");
		}
	}
	
	/**
	 * 等待命令行解析线程结束（最多1毫秒）
	 */
	public void stopParser(){
		try {
			// Waits at most one millisecond and does not interrupt the thread, so the thread may
			// still be running when this returns.
			this.join(1);
		} catch(InterruptedException e){
			Logoo.warn("",e);
		}
	}
	
	/**
	 * 解析命令行输入
	 * @param cmdStr 命令行输入
	 */
	private void parseInput(String cmdStr){
		// The command word is the first token; only rcmd uses the tokens after it.
		String[] cmds=StringUtils.splitToArray(cmdStr, null,true);
		if(cmds.length>0){
			String rcmd=cmds[0];
			if("stop".equals(rcmd)==true){
				Logoo.info("模块从命令行获得停止模块命令 ...");
				loader.stopModule();
			}
			else if("status".equals(rcmd)){
				ILookReport report= Looker.report();
				if(report!=null){
					Logoo.info("模块运行状态：\r\n"+report.toSummaryTree());
				} else {
					Logoo.warn("模块无法获取运行状态！");
				}
			}
			else if("version".equals(rcmd)){
				IModuleVersion version=starter.moduleVersion();
				if(version!=null){
					Logoo.info("模块版本信息："+version.getVersionString());
				} else {
					Logoo.warn("模块未提供版本信息！");
				}
			}
			else if("rcmd".equals(rcmd)){ //远程命令：-G平台命令，-M模块命令
				// The command word is replaced with null before the whole array, options included,
				// is passed to the string-pair provider.
				cmds[0]=null;
				Cfg cmdCfg=new Cfg();
				if(ConfigPool.fillCfg(cmdCfg, "com.brilezo.platform.config.provider.StringPairCfgProvider", new BlurObject(cmds))==false){
					//解析命令参数失败
					Logoo.warn("");
				} else {
					//读取平台和模块命令
					Map<String,BlurObject> gCmdMap= cmdCfg.getMap("G");
					boolean executePlatformCmd=false;
					if(gCmdMap!=null && gCmdMap.isEmpty()==false){
						executePlatformCmd=true;
					}
					Map<String,BlurObject> mCmdMap= cmdCfg.getMap("M");
					boolean executeModuleCmd=false;
					if(mCmdMap!=null && mCmdMap.isEmpty()==false){
						executeModuleCmd=true;
					}
					// If neither group has entries, nothing is executed; when both do, platform
					// results come first in the same output.
					if(executePlatformCmd==true || executeModuleCmd==true){
						StringBuffer rcmdResultStr=new StringBuffer();
						if(executePlatformCmd==true){
							Map<String,String> gResultMap=loader.platformCmd(gCmdMap);
							if(gResultMap!=null && gResultMap.isEmpty()==false){
								rcmdResultStr.append("\r\n执行平台命令成功，返回执行结果：");
								// Result keys are sorted, so the keys status and mem print as
								// -Gmem and then -Gstatus.
								SortedSet<String> gResultSortedKeys=new TreeSet<String>();
								gResultSortedKeys.addAll((Collection) gResultMap.keySet());
								for(String cmd:gResultSortedKeys){
									rcmdResultStr.append("\r\n-G"+cmd+": "+gResultMap.get(cmd));
								}
							} else {
								rcmdResultStr.append("平台执行命令没有返回，请确认当前平台支持给定命令");
							}
						}
						if(executeModuleCmd==true){
							// Module commands go to the starter, while platform commands go to the
							// loader.
							Map<String,String> mResultMap=starter.moduleCmd(mCmdMap);
							if(mResultMap!=null && mResultMap.isEmpty()==false){
								rcmdResultStr.append("\r\n执行模块命令成功，返回执行结果：");
								SortedSet<String> mResultSortedKeys=new TreeSet<String>();
								mResultSortedKeys.addAll((Collection) mResultMap.keySet());
								for(String cmd:mResultSortedKeys){
									rcmdResultStr.append("\r\n-M"+cmd+": "+mResultMap.get(cmd));
								}
							} else {
								rcmdResultStr.append("模块执行命令没有返回，请确认当前模块支持给定命令");
							}
						}
						Logoo.info(rcmdResultStr.toString());
					} else {
						Logoo.warn("未提供任何需要执行的模块(-M*)或平台(-G*)命令");
					}
				}
			}
			else if("gc".equals(rcmd)){
				Logoo.info("模块gc垃圾收集后释放内存："+RuntimeHelper.gc()+" 字节");
			}
			else if("cfg".equals(rcmd)){
				Logoo.warn("暂不支持查看配置信息");
			}
			else {
				// Any unknown word, including a misspelled command, prints the module help and
				// then the platform help; a null or empty list from either prints a none-available
				// line instead.
				StringBuffer helpStr=new StringBuffer();
				List<String> moduleHelpLineList=starter.moduleParamHelp();
				if(moduleHelpLineList!=null && moduleHelpLineList.isEmpty()==false){
					helpStr.append("\r\n模块启动(b)或远程(r)命令帮助：\r\n");
					for(String moduleHelpLine:moduleHelpLineList){
						helpStr.append("  "+moduleHelpLine);
						helpStr.append('\r');
						helpStr.append('\n');
					}
				} else {
					helpStr.append("模块无启动或远程命令！\r\n");
				}
				List<String> platformHelpLineList=loader.platformCmdHelp();
				if(platformHelpLineList!=null && platformHelpLineList.isEmpty()==false){
					helpStr.append("\r\n平台启动(b)或远程(r)命令帮助：\r\n");
					for(String platformHelpLine:platformHelpLineList){
						helpStr.append("  "+platformHelpLine);
						helpStr.append('\r');
						helpStr.append('\n');
					}
				} else {
					helpStr.append("平台无启动或远程命令！\r\n");
				}
				Logoo.info(helpStr.toString());
			} 
		}
		
	}
	/**
	 * 程序入口函数
	 * @param args 参数
	 */
	public static void main(String[] args) {

	}
}
