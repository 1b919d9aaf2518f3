/*
 * Receives module heartbeats as serialized objects in UDP datagrams and hands each one to the
 * checker, stamped with the sender's IP address. The socket binds to the configured daemon port
 * and times out after each heartbeat interval, so the loop can see an interrupt. If the socket
 * cannot be created, the thread ends at once. initListener must run before start.
 */
package com.brilezo.platform.module.manage.deamon;

import com.brilezo.framework.manage.ModuleHeartbeat;
import com.brilezo.platform.logoo.Logoo;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * 模块心跳接收器
 */
public class ModuleHeartbeatListener extends Thread
{
	
	private DatagramPacket		packet;
	
	private byte[]				buf;
	
	private DatagramSocket		ds;
	
	private ModuleChecker		moduleChecker;
	
	private MMDCfg cfg;
	
	/**
	 * Deserialization admits only classes in the com.brilezo.framework.manage package and in
	 * java.lang, and rejects every other class before it is built.
	 */
	private static final ObjectInputFilter	HEARTBEAT_FILTER	= ObjectInputFilter.Config
			.createFilter("com.brilezo.framework.manage.*;java.lang.*;!*");
	
	public ModuleHeartbeatListener()
	{
		super();
		// One 1024-byte buffer is reused for every datagram, and each read starts at its
		// beginning. A heartbeat must therefore serialize into at most 1024 bytes, because longer
		// datagrams are truncated.
		this.buf = new byte[1024];
		this.setName("模块心跳监听器");
		this.setDaemon(true);
	}
	
	public void initListener(final ModuleChecker moduleChecker, final MMDCfg cfg)
	{
		this.moduleChecker = moduleChecker;
		this.cfg = cfg;
	}
	
	@Override
	public void run()
	{
		Logoo.info("模块心跳监听器成功启动 ...");
		this.packet = new DatagramPacket(this.buf, this.buf.length);
		try
		{
			this.ds = new DatagramSocket(this.cfg.moduleManageDeamonPort);
			// A heartbeatInterval of 0 would disable the timeout and let receive block
			// indefinitely.
			this.ds.setSoTimeout(this.cfg.heartbeatInterval * 1000);
		}
		catch (final SocketException e)
		{
			Logoo.warn("创建心跳监听器UDP服务 " + this.cfg.moduleManageDeamonPort + " 失败：" + e.getMessage(), e);
			return;
		}
		while (!this.isInterrupted())
		{
			try
			{
				this.ds.receive(this.packet);
				final ObjectInputStream is = new ObjectInputStream(new BufferedInputStream(new ByteArrayInputStream(this.buf)));
				is.setObjectInputFilter(HEARTBEAT_FILTER);
				final Object o = is.readObject();
				if (o instanceof ModuleHeartbeat)
				{
					final ModuleHeartbeat moduleHeartbeat = (ModuleHeartbeat) o;
					moduleHeartbeat.setModuleHost(this.packet.getAddress().getHostAddress());
					this.moduleChecker.moduleHeartbeat(moduleHeartbeat);
				}
				else
				{
					// Objects that pass the filter but are not heartbeats are dropped.
					Logoo.warn("");
				}
				is.close();
			}
			catch (final ClassNotFoundException e)
			{
				Logoo.warn("", e);
			}
			catch (final SocketTimeoutException e)
			{
				// 接收超时，继续检查线程中断状态
			}
			catch (final IOException e)
			{
				Logoo.warn("", e);
			}
		}
		Logoo.info("模块心跳监听器已经停止！");
	}
	
	public static void main(final String[] args)
	{
	
	}
	
}
