/*
 * Runs a telnet-style remote console for managing module daemons and the modules under them.
 * initModule builds the shared concurrent maps and loads the daemon host list, and it must run
 * before runModule, which starts the reconnect thread and then blocks accepting connections on the
 * configured port. The reconnect thread calls refresh every three seconds. refresh connects to
 * each daemon over a management client, pulls its module list, merges that list into per-host maps
 * and then connects to each ready module. Each accepted socket gets its own TelnetSession thread,
 * which reads command lines and acts on those same maps. stopModule interrupts the reconnect
 * thread and sets the flag that the accept loop checks.
 */
package com.brilezo.platform.module.manage.center.telnet;

import com.brilezo.framework.utils.Base64Codec;
import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.MD5;
import com.brilezo.framework.utils.SocketUtils;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.config.Cfg;
import com.brilezo.platform.config.ConfigPool;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.platform.metalist.IMeta;
import com.brilezo.platform.metalist.IMetaList;
import com.brilezo.platform.metalist.MetaListLoadException;
import com.brilezo.platform.metalist.MetaListLoaderFactory;
import com.brilezo.platform.module.ModuleInfo;
import com.brilezo.platform.module.loader.LoaderCfg;
import com.brilezo.platform.module.loader.LoaderFactory;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;
import com.brilezo.platform.module.loader.procedure.ProcedureStarter;
import com.brilezo.platform.module.manage.IProcedureModuleManage;
import com.brilezo.platform.module.manage.ModuleManageException;
import com.brilezo.platform.module.manage.center.ModuleManageDeamonInfo;
import com.brilezo.platform.module.manage.client.ConnectServerTimeoutException;
import com.brilezo.platform.module.manage.client.IManageClientListener;
import com.brilezo.platform.module.manage.client.IProcedureManageClient;
import com.brilezo.platform.module.manage.client.ManageClientException;
import com.brilezo.platform.module.manage.client.ManageClientListenerAdapter;
import com.brilezo.platform.module.manage.client.ModuleNotRunningException;
import com.brilezo.platform.module.manage.client.ProcedureManageClient;
import com.brilezo.platform.module.manage.deamon.jmx.IModuleManageDeamonMBean;
import com.brilezo.platform.module.manage.deamon.jmx.ModuleManageDeamonMClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块管理中心 手工RemoteShell启动器
 */
public class MMCTelnetStarter extends ProcedureStarter {
	/**
	 * Holds the single config instance. getModuleCfg hands it out, and initModule and runModule
	 * read mmdMetaListCfgPath and telnetPort from it.
	 */
	private final MMCCfg cfg = new MMCCfg();
	/**
	 * Returns the same object on every call, so the values filled in through it are the ones
	 * initModule and runModule later read.
	 */
	@Override
	public ProcedureModuleCfg getModuleCfg() {
		return this.cfg;
	}

	/** IP:索引信息映射 */
	private Map<String,ModuleManageDeamonInfo> mmdInfoMap;
	/** IP:MBEAN映射 */
	private Map<String,IModuleManageDeamonMBean> mmdMBeanMap;
	/** IP:客户端映射 */
	private Map<String,ModuleManageDeamonMClient> mmdMClientMap;
	/** IP:模块信息映射的映射 */
	private Map<String,Map<String,ModuleInfo>> hostModuleInfoMap;
	/** IPMODULEID:MBEAN映射 */
	private Map<String,IProcedureModuleManage> hostModuleMBeanMap;
	/** IPMODULEID:客户端映射 */
	private Map<String,IProcedureManageClient> hostModuleMClientMap;
	
	/** 会话索引 */
	private long sessionIndex;
	/** 会话映射 */
	private Map<Long,TelnetSession> sessionMap;
	
	/** 存活重连接线程 */
	private AutoRecnnectThread autoRecnnectThread;
	
	/** 服务端Socket */
	private ServerSocket serverSocket;
	/** 停止标记 */
	private volatile boolean stoped;
	
	/**
	 * Creates every shared map as a ConcurrentHashMap because the reconnect thread, the accept
	 * loop and each session thread read and write them at the same time. It registers each map
	 * with Looker and loads the daemon list. It creates the reconnect thread but does not start
	 * it; runModule starts it.
	 */
	@Override
	public void initModule(LoaderCfg loaderCfg)throws ModuleLoadException {
		this.mmdInfoMap=new ConcurrentHashMap<String,ModuleManageDeamonInfo>();
		Looker.reg(this.getClass(), "模块管理伺服信息映射", this.mmdInfoMap);
		this.mmdMBeanMap=new ConcurrentHashMap<String,IModuleManageDeamonMBean>();
		Looker.reg(this.getClass(), "模块管理伺服管理MBean映射", this.mmdMBeanMap);
		this.mmdMClientMap=new ConcurrentHashMap<String,ModuleManageDeamonMClient>();
		Looker.reg(this.getClass(), "模块管理伺服管理客户端映射", this.mmdMClientMap);
		this.hostModuleInfoMap=new ConcurrentHashMap<String,Map<String,ModuleInfo>>();
		Looker.reg(this.getClass(), "主机下模块信息映射的映射", this.hostModuleInfoMap);
		this.hostModuleMBeanMap=new ConcurrentHashMap<String,IProcedureModuleManage>();
		Looker.reg(this.getClass(), "主机下模块管理MBean映射", this.hostModuleMBeanMap);
		this.hostModuleMClientMap=new ConcurrentHashMap<String,IProcedureManageClient>();
		Looker.reg(this.getClass(), "主机下模块管理客户端映射", this.hostModuleMClientMap);
		this.sessionMap=new ConcurrentHashMap<Long,TelnetSession>();
		Looker.reg(this.getClass(), "Telnet连接会话映射", this.sessionMap);
		
		/** 装载MMD定义列表主机 */
		try{
			// Loads the metadata list from the configured path. Each entry's key is used as the
			// daemon host IP, and that IP is the key of every host-level map.
			IMetaList metaList = MetaListLoaderFactory.newLoader().load(new BlurObject(this.cfg.mmdMetaListCfgPath));
			String metaListId=metaList.getId();
			String metaListDesc=metaList.getDescription();
			String metaListVersion=metaList.getVersion();
			Logoo.info("开始从元描述列表 "+metaListId+"("+metaListVersion+") :"+metaListDesc+" 装载模块管理伺服信息列表映射 ...");
	
			for(IMeta metaItem : metaList){
				String hostIp=metaItem.key();
				String hostName=metaItem.property("name").asString();
				
				// A disabled entry is skipped before its daemon properties are read, so it never
				// enters mmdInfoMap and is never connected, listed or booted.
				if(metaItem.isDisable()){
					Logoo.warn("MMD 模块管理伺服 "+hostIp+":"+hostName+" 元描述被禁用，不予使用");
					continue;
				}
				
				String mmdId=metaItem.property("mmdid").asString();
				String mmdName=metaItem.property("mmdname").asString();
				String jmxUrl=metaItem.property("jmxurl").asString();
				ModuleManageDeamonInfo info=new ModuleManageDeamonInfo(hostIp, hostName, mmdId, mmdName, jmxUrl);
				// Keyed by IP, so a later entry with the same IP replaces an earlier one.
				this.mmdInfoMap.put(hostIp, info);
				Logoo.info("成功装载 MMD "+hostIp+":"+hostName+" 元描述信息");
			}
		}catch(MetaListLoadException e){
			// A load failure is wrapped, so initModule fails before the reconnect thread is
			// created.
			throw new ModuleLoadException("",e);
		}
		
		// Made a daemon thread so that it does not keep the JVM alive on its own.
		this.autoRecnnectThread=new AutoRecnnectThread(this);
		this.autoRecnnectThread.setDaemon(true);
	}

	/**
	 * Blocks the caller in the accept loop until the stop flag is seen, then closes the server
	 * socket.
	 */
	@Override
	public void runModule()throws ModuleLoadException {
		/** 启动自动重连接线程 */
		this.autoRecnnectThread.start();
		
		/** 启动TCP服务端 */
		try{
			this.serverSocket=new ServerSocket();
			// The 10-second accept timeout is what lets the loop notice the stop flag, so a stop
			// can take up to 10 s to end the loop.
			this.serverSocket.setSoTimeout(1000*10);
			this.serverSocket.bind(new InetSocketAddress(this.cfg.telnetPort));
			for(;;){
				try{
					Socket socket=this.serverSocket.accept();
					// sessionIndex is pre-incremented, so the first session gets index 1, and the
					// put below uses the same value the session was given. Only this loop changes
					// sessionIndex.
					TelnetSession session=new TelnetSession(++sessionIndex, socket, this);
					// The session is registered before it starts, so the removal it performs when
					// it ends always finds its own entry.
					this.sessionMap.put(sessionIndex, session);
					session.setDaemon(true);
					session.start();
				}catch(SocketTimeoutException e){
					if(this.stoped){
						break;
					}
				}
			}
		}catch(IOException e){
			// Any other I/O failure, such as a bind error on the port, ends the loop and is
			// logged.
			Logoo.error(""+e.getMessage(),e);
		}finally{
			// The server socket is closed on every exit path, and the field is cleared afterwards.
			try{
				this.serverSocket.close();
			}catch(IOException e){
				;
			}finally{
				this.serverSocket=null;
			}
		}
	}

	/**
	 * Interrupting the reconnect thread ends its loop whether it is in the 3 s wait or in one of
	 * refresh's 50 ms pauses. Sessions that are already open are not closed here.
	 */
	@Override
	public void stopModule()throws ModuleLoadException {
		this.autoRecnnectThread.interrupt();
		
		/** 停止Telnet监控 */
		this.stoped=true;
	}
	
	/**
	 * 刷模块管理伺服列表
	 * @throws InterruptedException 
	 */
	private synchronized void refresh()throws InterruptedException{
		Iterator<String> mmdIterator=this.mmdInfoMap.keySet().iterator();
		while(mmdIterator.hasNext()){
			String hostIp=mmdIterator.next();
			/** 暂停50ms */
			Thread.sleep(50L);
			
			ModuleManageDeamonInfo info=this.mmdInfoMap.get(hostIp);
			IModuleManageDeamonMBean mBean=null;
			// A daemon not marked ready gets a fresh client. A ready daemon reuses the MBean
			// stored by an earlier pass.
			if(!info.isReady()){
				ModuleManageDeamonMClient client=new ModuleManageDeamonMClient(
						info.getMmdId(),
						info.getMmdName(),
						info.getJmxUrl());
				try{
					// The anonymous adapter takes the daemon info through a setter that returns
					// itself. When the remote end breaks the connection, it marks that daemon not
					// ready, so the next pass builds a new client.
					client.setListener(new ManageClientListenerAdapter(){
						private ModuleManageDeamonInfo info;
						public IManageClientListener setModuleManageDeamonInfo(ModuleManageDeamonInfo info){
							this.info=info;
							return this;
						}
						@Override
						public void clientBroken(){
							this.info.setReady(false);
							
							Logoo.info("到模块管理伺服 "+this.info.getIp()+":"+this.info.getMmdId()+" 连接被远程断开！");
						}
					}.setModuleManageDeamonInfo(info));
					// The client and MBean are stored, and the daemon is marked ready, only after
					// both connect and getModuleManage return without throwing.
					client.connect();
					mBean=client.getModuleManage();
					this.mmdMClientMap.put(hostIp, client);
					this.mmdMBeanMap.put(hostIp, mBean);
					
					Logoo.info("到模块管理伺服 "+hostIp+":"+info.getMmdId()+" 连接成功建立 ...");
					
					info.setReady(true);
				}catch(ModuleNotRunningException e){
					Logoo.warn("模块管理伺服 "+hostIp+":"+info.getMmdId()+" 未成功启动，连接失败");
					info.setReady(false);
					continue;
				}catch(ConnectServerTimeoutException e){
					Logoo.warn("连接到模块管理伺服 "+hostIp+":"+info.getMmdId()+" 超时失败");
					info.setReady(false);
					continue;
				}catch(ManageClientException e){
					Logoo.warn("建立到远程管理失败",e);
					info.setReady(false);
					continue;
				}
			}else{
				mBean=this.mmdMBeanMap.get(hostIp);
			}
			/**
			 *开始刷模块管理伺服列库
			 */
			if(mBean==null){
				this.mmdMBeanMap.remove(hostIp);
				ModuleManageDeamonMClient client=this.mmdMClientMap.remove(hostIp);
				if(client!=null){
					try{
						client.close();
					}catch(ManageClientException e){
						Logoo.warn("",e);
					}finally{
						client=null;
					}
				}
				Logoo.warn("");
				continue;
			}
			
			Map<String,ModuleInfo> map=null;
			try{
				// A failure inside the remote proxy surfaces as UndeclaredThrowableException. The
				// daemon is then marked not ready, so the next pass reconnects instead of reusing
				// the broken MBean.
				map=mBean.moduleInfoMap();
			}catch(UndeclaredThrowableException e){
				/** 
				 * en:mbean connect error
				 * cn:MBEAN连接断开
				 * */
				Logoo.warn("到 MMD "+hostIp+" 的JMX连接 "+info.getJmxUrl()+" 已经断开，无法执行远程管理",e);
				info.setReady(false);
				continue;
			}
			final Map<String,ModuleInfo> infoMap=map;
			
			// A non-empty report is merged into this host's map, which is created the first time
			// the host reports modules.
			if(infoMap!=null && !infoMap.isEmpty()){
				Map<String,ModuleInfo> moduleInfoMap=this.hostModuleInfoMap.get(hostIp);
				if(moduleInfoMap==null){
					moduleInfoMap=new ConcurrentHashMap<String,ModuleInfo>();
					this.hostModuleInfoMap.put(hostIp, moduleInfoMap);
				}
				
				Set<String> moduleIds=infoMap.keySet();
				for(final String moduleId : moduleIds){
					final ModuleInfo moduleInfo=infoMap.get(moduleId);
					// A known module keeps its existing ModuleInfo object, so its connected flag
					// and the listener that refers to it stay valid. Ready state and heartbeat are
					// copied only when the reported heartbeat is newer. Example: local heartbeat
					// 1000 and not ready (stamped by clientBroken), report of 900 and ready, so
					// the module stays not ready; a report of 1200 makes it ready with heartbeat
					// 1200.
					if(moduleInfoMap.containsKey(moduleId)){
						ModuleInfo nowerInfo=moduleInfoMap.get(moduleId);
						if(nowerInfo!=null){
							if(moduleInfo.getLastHeartbeatTime()>nowerInfo.getLastHeartbeatTime()){
								nowerInfo.setReady(moduleInfo.isReady());
								nowerInfo.setLastHeartbeatTime(moduleInfo.getLastHeartbeatTime());
							}
							// Descriptive fields are copied on every pass, whatever the heartbeat
							// comparison gives.
							nowerInfo.setFrom(moduleInfo.getFrom());
							nowerInfo.setHostIp(hostIp);
							String jmxUrl=moduleInfo.getJmxUrl();
							if(StringUtils.notNullOrBlank(jmxUrl)){
								jmxUrl=jmxUrl.replaceAll("127.0.0.1", hostIp);
								nowerInfo.setJmxUrl(jmxUrl);
							}
							nowerInfo.setModuleId(moduleInfo.getModuleId());
							nowerInfo.setModuleName(moduleInfo.getModuleName());
							nowerInfo.setModuleStartScript(moduleInfo.getModuleStartScript());
							nowerInfo.setOnWondows(moduleInfo.isOnWondows());
							nowerInfo.setScriptDir(moduleInfo.getScriptDir());
							nowerInfo.setScriptEnvs(moduleInfo.getScriptEnvs());
						}
					}else{
						// A new module is stored as the received object itself, after the same
						// host IP and URL rewrite.
						moduleInfo.setHostIp(hostIp);
						String jmxUrl=moduleInfo.getJmxUrl();
						if(StringUtils.notNullOrBlank(jmxUrl)){
							moduleInfo.setJmxUrl(jmxUrl.replaceAll("127.0.0.1", hostIp));
						}
						moduleInfoMap.put(moduleId,moduleInfo);
					}
				}
				// Drops modules the daemon no longer reports. The ConcurrentHashMap key set allows
				// removal while it is being iterated.
				Set<String> nowerModuleIds=moduleInfoMap.keySet();
				for(final String moduleId : nowerModuleIds){
					if(!infoMap.containsKey(moduleId)){
						moduleInfoMap.remove(moduleId);
					}
				}
				Logoo.info("从 MMD "+hostIp+" 成功更新接入模块 "+infoMap.size()+" 个");
			}else{
				// An empty report clears the host's modules, while a null report leaves them as
				// they were. The per-module client and MBean maps are not changed here.
				if(infoMap!=null){
					Map<String,ModuleInfo> moduleInfoMap=this.hostModuleInfoMap.get(hostIp);
					if(moduleInfoMap!=null){
						moduleInfoMap.clear();
					}
				}
				Logoo.warn("当前 MMD "+hostIp+" 上不存在任何接入的模块");
			}
		}
		
		// Phase two runs over every host that has ever reported modules, including hosts whose
		// daemon failed in phase one this pass.
		Iterator<String> hostIterator=this.hostModuleInfoMap.keySet().iterator();
		while(hostIterator.hasNext()){
			String hostIp=hostIterator.next();
			/** 暂停50ms */
			Thread.sleep(50L);
			
			Map<String,ModuleInfo> moduleInfoMap=this.hostModuleInfoMap.get(hostIp);
			if(moduleInfoMap==null || moduleInfoMap.isEmpty()){
				Logoo.warn("当前主机 "+hostIp+" 上不存在任何模块");
				continue;
			}
			
			Set<String> moduleIds=moduleInfoMap.keySet();
			for(String moduleId : moduleIds){
				ModuleInfo info=moduleInfoMap.get(moduleId);
				// Modules not marked ready are skipped. Any client already stored for them is
				// neither used nor closed here.
				if(!info.isReady()){
					Logoo.warn("主机 "+hostIp+" 上模块 "+moduleId+" 未就绪，无须连接到模块");
					continue;
				}
				final IProcedureModuleManage mBean;
				if(!info.isConnected()){
					IProcedureManageClient client=new ProcedureManageClient(
							moduleId,
							info.getModuleName(),
							info.getJmxUrl());
					try{
						// On a remote break, the module is marked disconnected and not ready, and
						// its heartbeat is stamped with the current global time. Phase one then
						// restores ready only when the daemon later reports an even newer
						// heartbeat.
						client.setListener(new ManageClientListenerAdapter(){
							private ModuleInfo info;
							public IManageClientListener setModuleInfo(ModuleInfo info){
								this.info=info;
								return this;
							}
							@Override
							public void clientBroken(){
								this.info.setConnected(false);
								this.info.setReady(false);
								this.info.setLastHeartbeatTime(GlobalTime.globalTimeMillis());
								
								Logoo.info("到主机 "+this.info.getHostIp()+" 上模块 "+this.info.getModuleId()+" 连接被远程断开！");
							}
						}.setModuleInfo(info));
						client.connect();
						mBean=client.getModuleManage();
						this.hostModuleMClientMap.put(hostIp+moduleId, client);
						this.hostModuleMBeanMap.put(hostIp+moduleId, mBean);
						
						Logoo.info("到主机 "+hostIp+" 上模块 "+moduleId+" 连接成功建立 ...");
						
						info.setConnected(true);
					}catch(ModuleNotRunningException e){
						Logoo.warn("主机 "+hostIp+" 上模块 "+moduleId+" 未启动，无法连接到模块");
						info.setConnected(false);
						info.setReady(false);
						continue;
					}catch(ManageClientException e){
						Logoo.warn("",e);
						info.setConnected(false);
						info.setReady(false);
						continue;
					}
				}else{
					mBean=this.hostModuleMBeanMap.get(hostIp+moduleId);
				}
				
				// With no MBean for a module, its stored client and MBean are removed and the
				// client is closed. The module's flags are not changed here.
				if(mBean==null){
					this.hostModuleMBeanMap.remove(hostIp+moduleId);
					IProcedureManageClient client=this.hostModuleMClientMap.remove(hostIp+moduleId);
					if(client!=null){
						try{
							client.close();
						}catch(ManageClientException e){
							Logoo.warn("",e);
						}finally{
							client=null;
						}
					}
					Logoo.warn("");
					continue;
				}
			}
		}
	}

	/**
	 * 存活重连接线程
	 */
	private class AutoRecnnectThread extends Thread{
		/**
		 * The starter whose refresh this thread drives.
		 */
		private MMCTelnetStarter starter;
		private AutoRecnnectThread(MMCTelnetStarter starter){
			this.starter=starter;
			this.setName("");
		}
		
		@Override
		public void run(){
			try{
				while(true){
					starter.refresh();
					// sleep is the static Thread.sleep, so it pauses the current thread, which is
					// this one.
					this.sleep(1000*3);
				}
			}catch(InterruptedException e){
				;
			}
		}
	}
	
	/**
	 * 到服务端的Telnet会话
	 */
	private class TelnetSession extends Thread{
		/** 管理员登录命令md5 */
		public static final String ADMIN_CODE="NDFiOWRmNGEyMTdiYjNjMTBiMWMzMzkzNTgxMTFiMGQ=";
		private MMCTelnetStarter starter;
		private long index;
		private Socket socket;
		private BufferedReader in;
		private PrintStream out;
		/**
		 * Set by bind and cleared by unbind, together with bindedIp. They are the fallback target
		 * for stop, status, info and gc, and the only target for ctrl and rcmd.
		 */
		private String bindedModuleId;
		private String bindedIp;
		/**
		 * Toggled by the admin line. In this class it only changes the prompt suffix from ">" to
		 * "$".
		 */
		private boolean isAdmin;
		
		private TelnetSession(long index,Socket socket,MMCTelnetStarter starter){
			this.index=index;
			this.socket=socket;
			this.starter=starter;
			this.setName("");
		}
		
		@Override
		public void run(){
			try{
				in=new BufferedReader(new InputStreamReader(socket.getInputStream()));
				// Autoflush pushes each line that contains a newline to the client without an
				// explicit flush.
				out=new PrintStream(socket.getOutputStream(),true);
				out.print("----------------------------------------------\r\n");
				out.print("------|     MMC REMOTE CONTROL v1.0     |-----\r\n");
				out.print("------| BY mmcadmin(admin@mmc.example)  |-----\r\n");
				out.print("------|     ? or help for MRC help      |-----\r\n");
				out.print("----------------------------------------------\r\n");

				out:for(;;){
					out.print((StringUtils.notNullOrBlank(bindedIp)&&StringUtils.notNullOrBlank(bindedModuleId)
							?bindedIp+":"+bindedModuleId:"MRC")+":"+index+(isAdmin?"$":">"));
					
					/** 连续读到10次以上空命令，则中断会话 */
					int readCount=0;
					in:while(true){
						// readLine returns null at end of stream, and that counts as blank. The
						// counter is checked before it is incremented, so 11 blank reads in a row
						// are tolerated and the 12th ends the session.
						String cmdStr=in.readLine();
						if(StringUtils.isNullOrBlank(cmdStr)){
							if(readCount++>10){
								Logoo.info("连接从远程异常断开");
								out.print("SEE U!\r\n");
								break out;
							}else{
								continue in;
							}
						}else{
							// The line is hashed with MD5 and Base64-encoded, then compared with
							// the stored constant, so the plain admin line is never stored or
							// logged.
							boolean adminCmd=ADMIN_CODE.equals(Base64Codec.encode(MD5.encode(cmdStr)));
							/** 管理员登录命令不写入日志 */
							Logoo.info("从["+socket.getRemoteSocketAddress()+"]获得管理命令："+(adminCmd?"******":cmdStr));
							if(adminCmd){
								// Toggles rather than sets, so sending the admin line a second
								// time leaves admin mode.
								isAdmin=!isAdmin;
								break in;
							}else{
								// parseCmd returns false only for "q"; every other command prints
								// a blank line and re-prompts.
								if(!parseCmd(cmdStr, in, out)){
									out.print("BYE!\r\n");
									break out;
								}else{
									out.print("\r\n");
									break in;
								}
							}
						}
					}
				}
			}catch(IOException e){
				Logoo.warn("到远程的连接被异常断开："+socket.getRemoteSocketAddress());
			}catch(Exception e){
				Logoo.warn("执行会话 "+socket.getRemoteSocketAddress()+" 命令发生未捕获异常",e);
			}finally{
				// Socket and streams are closed on every exit path, before the session removes
				// itself from the shared map.
				SocketUtils.close(socket, in, out);
			}
			
			// The key is the index that runModule used when it put this session into the map.
			starter.sessionMap.remove(index);
			
			Logoo.info("会话["+index+"] "+socket.getRemoteSocketAddress()+" 断开");
		}
		
		/**
		 * 分析Telnet命令
		 * @param cmdStr 命令字符串
		 * @param in 读
		 * @param out 写
		 * @return true:继续服务，false:不再服务
		 * @throws IOException 刷管理命令异常
		 */
		private boolean parseCmd(String cmdStr,BufferedReader in,PrintStream out)throws IOException{
			/**
			 * bind <host> <moduleid>
				unbind
				refresh
				list <host>
				tree <host>
				boot <host> <moduleid>
				stop <host> <moduleid>
				status <host> <moduleid>
				info <host> <moduleid>
				rcmd -G* -M*
				rcmd help
				gc <host> <moduleid>
				? or help
				q
			 */
			boolean goOn=true;
			// The first token is the command word, matched without regard to case. Both "ctrl" and
			// "rcmd" go to ctrl, and "tree" gives the same output as "list".
			String[] cmds=StringUtils.splitToArray(cmdStr,null,true);
			if(cmds.length>=1){
				if("bind".equalsIgnoreCase(cmds[0])){
					/** 绑定 */
					this.bind(cmds, in, out);
				}else if("unbind".equalsIgnoreCase(cmds[0])){
					/** 取消绑定 */
					this.unbind(cmds, in, out);
				}else if("list".equalsIgnoreCase(cmds[0])){
					/** 列服务 */
					this.list(cmds, in, out);
				}else if("refresh".equalsIgnoreCase(cmds[0])){
					/** 刷服务 */
					this.refresh(cmds,in,out);
				}else if("tree".equalsIgnoreCase(cmds[0])){
					/** 树服务 */
					this.tree(cmds, in, out);
				}else if("boot".equalsIgnoreCase(cmds[0])){
					/** 启动模块 */
					this.boot(cmds, in, out);
				}else if("stop".equalsIgnoreCase(cmds[0])){
					/** 停止模块 */
					this.stop(cmds, in, out);
				}else if("status".equalsIgnoreCase(cmds[0])){
					/** 模块状态 */
					this.status(cmds, in, out);
				}else if("info".equalsIgnoreCase(cmds[0])){
					/** 模块信息 */
					this.info(cmds, in, out);
				}else if("ctrl".equalsIgnoreCase(cmds[0])){
					/** 控制 */
					this.ctrl(cmds, in, out);
				}else if("rcmd".equalsIgnoreCase(cmds[0])){
					/** 远程命令 */
					this.ctrl(cmds, in, out);
				}else if("gc".equalsIgnoreCase(cmds[0])){
					/** 垃圾回收 */
					this.gc(cmds, in, out);
				}else if("q".equalsIgnoreCase(cmds[0])){
					/** 退出 */
					goOn=false;
				}else if("?".equalsIgnoreCase(cmds[0]) || "help".equalsIgnoreCase(cmds[0])){
					/** 帮助 */
					this.help(cmds, in, out);
				}else{
					out.print("unknown cmd:"+cmds[0]+"\r\n");
				}
			}else{
				// Reached only when the split yields no tokens.
				out.print("wrong cmd format\r\n");
			}
			return goOn;
		}
		
		/**
		 * 绑定
		 * @param cmds 命令参数
		 * @param in 读
		 * @param out 写
		 * @throws IOException 刷管理命令异常
		 */
		private void bind(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			/** bind hostIp moduleId */
			if(cmds.length==3){
				// Only the arity is checked; the host and module are not looked up until a later
				// command uses them.
				this.bindedIp=cmds[1];
				this.bindedModuleId=cmds[2];
				out.print("bind module "+bindedModuleId+" on host "+bindedIp+" success\r\n");
			}else{
				out.print("wrong bind cmd format, lose host or moduleid\r\n");
			}
		}
		
		/**
		 * 取消绑定
		 * @param cmds 命令参数
		 * @param in 读
		 * @param out 写
		 * @throws IOException 刷管理命令异常
		 */
		private void unbind(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			/** unbind */
			this.bindedIp=null;
			this.bindedModuleId=null;
			out.print("unbind success\r\n");
		}
		
		/**
		 * 刷服务
		 * @param cmds 命令参数
		 * @param in 读
		 * @param out 写
		 * @throws IOException 刷管理命令异常
		 */
		private void refresh(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			// Runs a full refresh pass on this session thread. Because refresh is synchronized,
			// the call waits for any pass the reconnect thread is running, and the client sees
			// nothing until it returns.
			out.print("refreshing ...\r\n");
			try{
				this.starter.refresh();
				out.print("refresh success\r\n");
			}catch(InterruptedException e){
				out.print("refresh break\r\n");
			}
		}
		
		/**
		 * 列服务
		 * @param cmds 命令参数
		 * @param in 读
		 * @param out 写
		 * @throws IOException 刷管理命令异常
		 */
		private void list(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			/** list  or get ip&info map*/
			if(cmds.length==1){
				if(mmdInfoMap.isEmpty()){
					out.print("no defined host\r\n");
					return;
				}
				out.print("+ ["+mmdInfoMap.size()+"] hosts\r\n");
				Set<String> hostSorteds=new TreeSet<String>();
				hostSorteds.addAll(mmdInfoMap.keySet());
				for(String ip : hostSorteds){
					ModuleManageDeamonInfo info=mmdInfoMap.get(ip);
					Map<String,ModuleInfo> moduleInfoMap=hostModuleInfoMap.get(ip);
					if(moduleInfoMap==null || moduleInfoMap.isEmpty()){
						out.print("|--+ ["+0+"] on "+info.getName()+" "+ip+"\r\n");
						out.print("   |-- ["+(info.isReady()?" OK ":"LOST")+"] \t[MMD] \r\n");
					}else{
						out.print("|--+ ["+moduleInfoMap.size()+"] on "+info.getName()+" "+ip+"\r\n");
						out.print("   |-- ["+(info.isReady()?" OK ":"LOST")+"] \t[MMD] \r\n");
						Set<String> moduleIds=moduleInfoMap.keySet();
						for(String moduleId : moduleIds){
							ModuleInfo moduleInfo=moduleInfoMap.get(moduleId);
							out.print("   |-- ["+(moduleInfo.isReady()&&moduleInfo.isConnected()?" OK ":"FAIL")+"] \t"+moduleId+"\r\n");
						}
					}
					out.print("   |\r\n");
				}
			}else{
				/** list ip or get ip info */
				Map<String,ModuleInfo> moduleInfoMap=hostModuleInfoMap.get(cmds[1]);
				// With an argument, only cmds[1] is used and any further tokens are ignored. The
				// host must be in the daemon list even if modules are cached for it.
				ModuleManageDeamonInfo info=mmdInfoMap.get(cmds[1]);
				if(info==null){
					out.print("no host "+cmds[1]+" define\r\n");
					return;
				}
				if(moduleInfoMap==null || moduleInfoMap.isEmpty()){
					out.print("+ ["+0+"] on "+info.getName()+" "+cmds[1]+"\r\n");
					out.print("|-- ["+(info.isReady()?" OK ":"LOST")+"] \t[MMD] \r\n");
				}else{
					out.print("+ ["+moduleInfoMap.size()+"] on "+info.getName()+" "+cmds[1]+"\r\n");
					out.print("|-- ["+(info.isReady()?" OK ":"LOST")+"] \t[MMD] \r\n");
					Set<String> moduleIds=moduleInfoMap.keySet();
					for(String moduleId : moduleIds){
						ModuleInfo moduleInfo=moduleInfoMap.get(moduleId);
						out.print("|-- ["+(moduleInfo.isReady()&&moduleInfo.isConnected()?" OK ":"FAIL")+"] \t"+moduleId+"\r\n");
					}
				}
			}
		}
		
		/**
		 * 树服务
		 * @param cmds 命令参数
		 * @param in 读
		 * @param out 写
		 * @throws IOException 刷管理命令异常
		 */
		private void tree(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			this.list(cmds,in,out);
		}
		
		/**
		 * 启动模块
		 * @param cmds 命令参数
		 * @param out 写
		 * @param in 读
		 * @throws IOException 刷管理命令异常
		 */
		private void boot(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			/** boot hostIp moduleId */
			if(cmds.length==3){
				String hostIp=cmds[1];
				String moduleId=cmds[2];
				// Boot goes through the daemon's MBean, not the module's, so it needs both the
				// daemon info and a stored daemon MBean. If either is missing, the reply is "no
				// host define".
				ModuleManageDeamonInfo deamonInfo=mmdInfoMap.get(hostIp);
				IModuleManageDeamonMBean mBean=mmdMBeanMap.get(hostIp);
				if(deamonInfo!=null && mBean!=null){
					/**
					 * 当MMD未就绪的情况
					 * */
					if(!deamonInfo.isReady()){
						out.print("host "+hostIp+" not ready, can't boot module "+moduleId+"\r\n");
						return;
					}
					/** 如果已经启动  */
					Map<String,ModuleInfo> moduleMap=hostModuleInfoMap.get(hostIp);
					// An empty module map only prints a warning; the boot is still attempted
					// below.
					if(moduleMap==null || moduleMap.isEmpty()){
						out.print("no module define on host "+hostIp+", mmd maybe boot fail\r\n");
					}else{
						ModuleInfo moduleInfo=moduleMap.get(moduleId);
						// Skipped only when the cached info says the module is ready. An unknown
						// module id is still passed to the daemon.
						if(moduleInfo!=null && moduleInfo.isReady()){
							out.print("module "+moduleId+" on host "+hostIp+" was running, needn't boot\r\n");
							return;
						}
					}
					try{
						mBean.bootModule(moduleId);
						out.print("module "+moduleId+" on host "+hostIp+" boot success\r\n");
					}catch(ModuleManageException e){
						Logoo.warn("",e);
						out.print("module "+moduleId+" on host "+hostIp+" boot fail\r\n");
					}
				}else{
					out.print("no host "+hostIp+" define\r\n");
				}
			}else{
				out.print("wrong boot cmd format, lose host or moduleid\r\n");
			}
		}
		
		/**
		 * 停止模块
		 * @param cmds 命令参数
		 * @param out 写
		 * @param in 读
		 * @throws IOException 刷管理命令异常
		 */
		private void stop(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			/** stop hostIp moduleId */
			String hostIp=null;
			String moduleId=null;
			// Three forms: host and module stop a module; a host alone stops the daemon itself; no
			// arguments falls back to the binding. With a host alone, the binding is ignored.
			if(cmds.length==3){
				hostIp=cmds[1];
				moduleId=cmds[2];
			}else if(cmds.length==2){
				/** 停止MMD */
				String deamonHostIp=cmds[1];
				ModuleManageDeamonInfo deamonInfo=mmdInfoMap.get(deamonHostIp);
				IModuleManageDeamonMBean mBean=mmdMBeanMap.get(deamonHostIp);
				if(deamonInfo!=null && mBean!=null){
					if(!deamonInfo.isReady()){
						out.print("mmd on host "+deamonHostIp+" not OK, cancel stop\r\n");
					}else{
						try{
							mBean.stopModule();
							out.print("stop mmd on host "+deamonHostIp+" success\r\n");
							// The daemon is marked not ready locally at once, so the next refresh
							// pass tries to reconnect to it.
							deamonInfo.setReady(false);
						}catch(ModuleManageException e){
							Logoo.warn("",e);
							out.print("stop mmd on host "+deamonHostIp+" fail\r\n");
						}
					}
				}else{
					out.print("no mmd on host "+deamonHostIp+"\r\n");
				}
				return;
			}else if(StringUtils.notNullOrBlank(bindedIp) && StringUtils.notNullOrBlank(bindedModuleId)){
				hostIp=bindedIp;
				moduleId=bindedModuleId;
			}else{
				out.print("wrong stop cmd format, lose host or moduleid\r\n");
				return;
			}
			Map<String,ModuleInfo> moduleInfoMap=hostModuleInfoMap.get(hostIp);
			if(moduleInfoMap==null || moduleInfoMap.isEmpty()){
				out.print("no module on "+hostIp+"\r\n");
				return;
			}
			
			ModuleInfo moduleInfo=moduleInfoMap.get(moduleId);
			// Stopping needs both the module's MBean and its client to be stored. status, gc and
			// ctrl check only the MBean.
			IProcedureModuleManage mBean=hostModuleMBeanMap.get(hostIp+moduleId);
			IProcedureManageClient client=hostModuleMClientMap.get(hostIp+moduleId);
			if(moduleInfo==null || mBean==null || client==null){
				out.print("no module "+moduleId+" on host "+hostIp+", stop fail\r\n");
				return;
			}
			if(!moduleInfo.isConnected() || !moduleInfo.isReady()){
				out.print("module "+moduleId+" on host "+hostIp+" not ready, stop fail\r\n");
				return;
			}
			
			try{
				// Calls the module's own MBean, unlike boot, which goes through the daemon.
				mBean.stopModule();
				out.print("stop module "+moduleId+" on host "+hostIp+" success\r\n");
			}catch(ModuleManageException e){
				Logoo.warn("",e);
				out.print("stop module "+moduleId+" on host "+hostIp+" fail\r\n");
			}
		}
		
		/**
		 * 模块状态
		 * @param cmds 命令参数
		 * @param out 写
		 * @param in 读
		 * @throws IOException 刷管理命令异常
		 */
		private void status(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			/** status hostIp moduleId */
			String hostIp=null;
			String moduleId=null;
			// Target resolution is the same as stop's module form, without the host-only daemon
			// form.
			if(cmds.length==3){
				hostIp=cmds[1];
				moduleId=cmds[2];
			}else if(StringUtils.notNullOrBlank(bindedIp) && StringUtils.notNullOrBlank(bindedModuleId)){
				hostIp=bindedIp;
				moduleId=bindedModuleId;
			}else{
				out.print("wrong status cmd format, lose host or moduleid\r\n");
				return;
			}
			Map<String,ModuleInfo> moduleInfoMap=hostModuleInfoMap.get(hostIp);
			if(moduleInfoMap==null || moduleInfoMap.isEmpty()){
				out.print("no module on "+hostIp+"\r\n");
				return;
			}
			
			ModuleInfo moduleInfo=moduleInfoMap.get(moduleId);
			IProcedureModuleManage mBean=hostModuleMBeanMap.get(hostIp+moduleId);
			if(moduleInfo==null || mBean==null){
				out.print("no module "+moduleId+" on host "+hostIp+", view status fail\r\n");
				return;
			}
			if(!moduleInfo.isConnected() || !moduleInfo.isReady()){
				out.print("module "+moduleId+" on host "+hostIp+" not ready, view status fail\r\n");
				return;
			}
			
			out.print("module "+moduleId+" status:\r\n");
			// The report text is printed as returned, with no line ending added.
			out.print(mBean.generateLookReport());
		}
		
		/**
		 * 模块信息
		 * @param cmds 命令参数
		 * @param out 写
		 * @param in 读
		 * @throws IOException 刷管理命令异常
		 */
		private void info(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			/** info hostIp moduleId */
			String hostIp=null;
			String moduleId=null;
			// Reads only the cached ModuleInfo, so it works for modules that are not connected or
			// not ready.
			if(cmds.length==3){
				hostIp=cmds[1];
				moduleId=cmds[2];
			}else if(StringUtils.notNullOrBlank(bindedIp) && StringUtils.notNullOrBlank(bindedModuleId)){
				hostIp=bindedIp;
				moduleId=bindedModuleId;
			}else{
				out.print("wrong info cmd format, lose host or moduleid\r\n");
				return;
			}
			Map<String,ModuleInfo> moduleInfoMap=hostModuleInfoMap.get(hostIp);
			if(moduleInfoMap==null || moduleInfoMap.isEmpty()){
				out.print("no module on "+hostIp+"\r\n");
				return;
			}
			
			ModuleInfo moduleInfo=moduleInfoMap.get(moduleId);
			
			if(moduleInfo==null){
				out.print("no module "+moduleId+" on host "+hostIp+", view info fail\r\n");
				return;
			}
			
			out.print("module "+moduleId+" info:\r\n");
			out.print("moduleId\t\t: "+moduleInfo.getModuleId()+"\r\n");
			out.print("moduleName\t\t: "+moduleInfo.getModuleName()+"\r\n");
			out.print("moduleStartScript\t: \""+moduleInfo.getModuleStartScript()+"\"\r\n");
			out.print("scriptEnvs\t\t: "+moduleInfo.getScriptEnvs()+"\r\n");
			out.print("scriptDir\t\t: \""+moduleInfo.getScriptDir()+"\"\r\n");
			out.print("hostIp\t\t\t: \""+moduleInfo.getHostIp()+"\"\r\n");
			out.print("jmxUrl\t\t\t: \""+moduleInfo.getJmxUrl()+"\"\r\n");
			out.print("lastHeartbeatTime\t: "+DateTimeFormatter.parseTime(moduleInfo.getLastHeartbeatTime(),null)+"\r\n");
			out.print("isReady\t\t\t: "+moduleInfo.isReady()+"\r\n");
			out.print("isConnected\t\t: "+moduleInfo.isConnected()+"\r\n");
			out.print("onWondows\t\t: "+moduleInfo.isOnWondows()+"\r\n");
			// The numeric source code is shown through FROM_DESC_MAP, and a code missing from that
			// map prints as null.
			out.print("from\t\t\t: "+ModuleInfo.FROM_DESC_MAP.get(moduleInfo.getFrom())+"\r\n");
		}

		/**
		 * 控制
		 * @param cmds 命令参数
		 * @param out 写
		 * @param in 读
		 * @throws IOException 刷管理命令异常
		 */
		private void ctrl(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			/** ctrl [-G name=value]* [-M name=value]* */
			/**
			 * 参数结构应该：
			 * Map
			 * 		|-- "G":Map
			 * 			|-- 组参数名:参数blurobject
			 * 		|-- "M":Map
			 * 			|-- 模块参数名:参数对象
			 */
			if(StringUtils.isNullOrBlank(bindedIp) || StringUtils.isNullOrBlank(bindedModuleId)){
				out.print("rcmd error, not bind yet\r\n");
				return;
			}
			
			Map<String,ModuleInfo> moduleInfoMap=hostModuleInfoMap.get(bindedIp);
			if(moduleInfoMap==null || moduleInfoMap.isEmpty()){
				out.print("no module on "+bindedIp+"\r\n");
				return;
			}
			
			ModuleInfo moduleInfo=moduleInfoMap.get(bindedModuleId);
			IProcedureModuleManage mBean=hostModuleMBeanMap.get(bindedIp+bindedModuleId);
			if(moduleInfo==null || mBean==null){
				out.print("no module "+bindedModuleId+" on host "+bindedIp+", rcmd fail\r\n");
				return;
			}
			if(!moduleInfo.isConnected() || !moduleInfo.isReady()){
				out.print("module "+bindedModuleId+" on host "+bindedIp+" not ready, rcmd fail\r\n");
				return;
			}
			
			// "rcmd help" prints the help lines that the module itself returns.
			if(cmds.length>1 && "help".equalsIgnoreCase(cmds[1])){
				out.print("module "+bindedModuleId+" rcmd help:\r\n");
				List<String> rcmdHelps=mBean.remoteCmdHelp();
				for(String rcmdHelp : rcmdHelps){
					out.print(rcmdHelp+"\r\n");
				}
			}else{
				/**
				 * 从命令行中解析
				 */
				Cfg ctrlCmdCfg=new Cfg();
				// The whole token array, including the command word, is handed to the string-pair
				// config provider named by class. The parsed config is expected to hold "G" and
				// "M" maps of parameter name to value.
				boolean filled=ConfigPool.fillCfg(ctrlCmdCfg, "com.brilezo.platform.config.provider.StringPairCfgProvider", new BlurObject(cmds));
				if(!filled){
					/** err */
					out.print("can't find any cmd from rcmd cmd, rcmd fail\r\n");
					return;
				}
				
				Map<String,BlurObject> gParamMap=ctrlCmdCfg.getMap("G");
				boolean executePlatformCmd=false;
				if(gParamMap!=null && !gParamMap.isEmpty()){
					executePlatformCmd=true;
				}
				Map<String,BlurObject> mParamMap=ctrlCmdCfg.getMap("M");
				boolean executeModuleCmd=false;
				if(mParamMap!=null && !mParamMap.isEmpty()){
					executeModuleCmd=true;
				}
				// At least one of the -G or -M groups must carry a parameter.
				if(!executePlatformCmd && !executeModuleCmd){
					/** err */
					out.print("no -G or -M cmd\r\n");
					return;
				}

				/**
				 * 执行平台基础命令
				 */
				if(executePlatformCmd){
					// Platform commands run before module commands, and one line can trigger both.
					Map<String,String> gResultMap=mBean.platformCmd(gParamMap);
					if(gResultMap==null || gResultMap.isEmpty()){
						out.print("rcmd platform fail, no result\r\n");
					}else{
						out.print("rcmd platform success:\r\n");
						/** 结果转化为有序集合 */
						SortedSet<String> gResultSortedKeys=new TreeSet<String>();
						gResultSortedKeys.addAll(gResultMap.keySet());
						for(String cmd : gResultSortedKeys){
							out.print("-G"+cmd+": "+gResultMap.get(cmd)+"\r\n");
						}
					}
				}
				
				/**
				 * 执行运行模块命令
				 */
				if(executeModuleCmd){
					Map<String,String> mResultMap=mBean.moduleCmd(mParamMap);
					if(mResultMap==null || mResultMap.isEmpty()){
						out.print("rcmd module fail, no result\r\n");
					}else{
						out.print("rcmd module success:\r\n");
						SortedSet<String> mResultSortedKeys=new TreeSet<String>();
						mResultSortedKeys.addAll(mResultMap.keySet());
						for(String cmd : mResultSortedKeys){
							out.print("-M"+cmd+": "+mResultMap.get(cmd)+"\r\n");
						}
					}
				}
			}
		}
		
		/**
		 * 垃圾回收
		 * @param cmds 命令参数
		 * @param out 写
		 * @param in 读
		 * @throws IOException 刷管理命令异常
		 */
		private void gc(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			/** gc hostIp moduleId */
			String hostIp=null;
			String moduleId=null;
			// Target resolution is the same as status's.
			if(cmds.length==3){
				hostIp=cmds[1];
				moduleId=cmds[2];
			}else if(StringUtils.notNullOrBlank(bindedIp) && StringUtils.notNullOrBlank(bindedModuleId)){
				hostIp=bindedIp;
				moduleId=bindedModuleId;
			}else{
				out.print("wrong gc cmd format, lose host or moduleid\r\n");
				return;
			}
			Map<String,ModuleInfo> moduleInfoMap=hostModuleInfoMap.get(hostIp);
			if(moduleInfoMap==null || moduleInfoMap.isEmpty()){
				out.print("no module on "+hostIp+"\r\n");
				return;
			}
			
			ModuleInfo moduleInfo=moduleInfoMap.get(moduleId);
			IProcedureModuleManage mBean=hostModuleMBeanMap.get(hostIp+moduleId);
			if(moduleInfo==null || mBean==null){
				out.print("no module "+moduleId+" on host "+hostIp+", gc fail\r\n");
				return;
			}
			if(!moduleInfo.isConnected() || !moduleInfo.isReady()){
				out.print("module "+moduleId+" on host "+hostIp+" not ready, gc fail\r\n");
				return;
			}
			
			// Prints "success" together with whatever byte count the module's gc call returns.
			out.print("gc module "+moduleId+" on host "+hostIp+" success, free "+mBean.gc()+" bytes\r\n");
		}
		
		/**
		 * 帮助
		 * @param out 写
		 * @param in 读
		 * @param cmds 命令参数
		 * @throws IOException 刷管理命令异常
		 */
		private void help(String[] cmds,BufferedReader in,PrintStream out)throws IOException{
			// Prints a fixed command summary; it lists neither "q" nor "ctrl".
			out.print("bind <host> <moduleid>\r\n");
			out.print("unbind\r\n");
			out.print("refresh\r\n");
			out.print("list <host>\r\n");
			out.print("tree <host>\r\n");
			out.print("boot <host> <moduleid>\r\n");
			out.print("stop <host> <moduleid>\r\n");
			out.print("status <host> <moduleid>\r\n");
			out.print("info <host> <moduleid>\r\n");
			out.print("rcmd -G* -M*\r\n");
			out.print("rcmd help\r\n");
			out.print("gc <host> <moduleid>\r\n");
			out.print("?\r\n");
		}
	}
	
	/**
	 * 启动入口
	 * @param args 启动参数
	 */
	public static void main(String[] args){
		// Passes a new starter and the command-line arguments, wrapped in BlurObject, to the
		// procedure loader. A load failure is printed to stderr after a blank line, and also
		// logged.
		try{
			LoaderFactory.newProcedureLoader().load(new MMCTelnetStarter(), new BlurObject(args));
		}catch(ModuleLoadException e){
			System.err.println();
			e.printStackTrace();
			Logoo.error("",e);
		}
	}
}
