/*
 * Daemon thread that sends a module heartbeat over UDP at a fixed interval. The constructor fills
 * a ModuleHeartbeat with the install homes and with the module id, name and management URL from
 * the configuration. Each cycle of run stamps it with the global time, serializes it and sends it
 * to the management daemon host and port, then sleeps heartbeatInterval seconds, until
 * interrupted.
 */
package com.brilezo.platform.module.heartbeat;

import com.brilezo.framework.manage.ModuleHeartbeat;
import com.brilezo.framework.utils.FileHelper;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.ModuleCfg;
import com.brilezo.platform.module.loader.IStarter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 心跳发生器
 */
public class ModuleHeart extends Thread {
	private ModuleCfg moduleCfg;
	private DatagramSocket socket;
	private DatagramPacket dp;
	private ModuleHeartbeat moduleHeartbeat;
	private IStarter starter;
	/**
	 * 构造函数
	 */
	public ModuleHeart(IStarter starter, ModuleCfg moduleCfg){
		this.starter=starter;
		this.moduleCfg=moduleCfg;
		// As a daemon, the heartbeat thread never keeps the JVM running on its own.
		this.setDaemon(true);
		this.setName(moduleCfg.moduleId+" 心跳发生器");
		//构造发生参数
		moduleHeartbeat=new ModuleHeartbeat();
		moduleHeartbeat.setGasHome(FileHelper.getGasHome());
		moduleHeartbeat.setProjectHome(FileHelper.getProjectHome());
		moduleHeartbeat.setModuleHome(FileHelper.getModuleHome());
		moduleHeartbeat.setModuleId(moduleCfg.moduleId);
		moduleHeartbeat.setModuleName(moduleCfg.moduleName);
		moduleHeartbeat.setManageServiceUrl(moduleCfg.manageServiceUrl);
	}
	/**
	 * 覆盖父类run方法，周期性以UDP发送序列化的心跳对象
	 */
	@Override
	public void run(){
		Logoo.info("模块心跳发生器成功启动 ...");
		ByteArrayOutputStream byteStream = null;
		ObjectOutputStream os = null;
		byte[] sendBuf=null;
		for(;;){
			try {
				try {
					// The socket is reused across cycles and is only rebuilt after a failure has
					// cleared it.
					if(socket==null){
						socket = new DatagramSocket();
					}
					byteStream = new ByteArrayOutputStream(1024);
					os = new ObjectOutputStream(new BufferedOutputStream(byteStream)); 
					moduleHeartbeat.setHeartbeatTime(GlobalTime.globalTimeMillis());
					os.writeObject(moduleHeartbeat); 
					// The flush is required before toByteArray, or part of the serialized object
					// could remain in the buffered stream.
					os.flush();
					os.close();
					sendBuf = byteStream.toByteArray(); 
					byteStream.reset();
					// The host name is resolved again on every send.
					dp=new DatagramPacket(sendBuf, sendBuf.length, InetAddress.getByName(moduleCfg.moduleManageDeamonHost), moduleCfg.moduleManageDeamonPort);
					socket.send(dp);
				} catch (IOException e) {
					Logoo.warn("",e);
					// Any I/O failure drops the socket, so the next cycle opens a fresh one.
					if(socket!=null){
						socket.close();
					}
					socket=null;
				}
				// This also runs after a failure, so a failed send waits a full interval; for
				// example, an interval of 5 gives sleep(5000).
				sleep(moduleCfg.heartbeatInterval*1000);
			} catch (InterruptedException e) {
				Logoo.info("模块心跳发生器已经停止！");
				break;
			}
		}
	}
	public static void main(String[] args) {

	}
}
