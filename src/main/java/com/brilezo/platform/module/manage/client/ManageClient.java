/*
 * JMX client for one module's management MBean. connect opens the connector on a helper thread so
 * that the wait is capped, registers a closure listener, and builds the object name from module
 * name and id. getModuleManage wraps the resulting connection in an IModuleManage proxy, and close
 * shuts the connector. getModuleManage works only after connect has succeeded.
 */
package com.brilezo.platform.module.manage.client;

import com.brilezo.platform.module.manage.IModuleManage;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class ManageClient implements IManageClient
{	
	/**
	 * Ten seconds in milliseconds, used as the Thread.join limit on connector setup.
	 */
	public static final int	DEFAULT_JMX_CONNECT_TIMEOUT = 10 * 1000;
	
	private String	moduleId, moduleName;
	private String	jmxUrl;
	private String	moduleManageObjectNameStr;

	private JMXServiceURL jmxServiceUrl;
	private JMXConnector jmxConnector;
	private MBeanServerConnection serverConnection;
	private ObjectName mbeanName;
	/**
	 * The CLOSED callback reads this field when the notification arrives, so a listener set after
	 * connect still receives clientBroken.
	 */
	private IManageClientListener listener;
	
	public ManageClient(String moduleId, String moduleName, String jmxUrl)
	{
		super();
		this.moduleId = moduleId;
		this.moduleName = moduleName;
		this.jmxUrl = jmxUrl;
	}
	
	@Override
	public IModuleManage getModuleManage() throws ManageClientException
	{
		// Before a successful connect there is no connection, so the call fails instead of
		// building a proxy.
		if (serverConnection == null)
		{
			throw new ManageClientException("");
		}
		
		// Each IModuleManage call on the proxy becomes a remote MBean call; false means the proxy
		// is not a notification emitter.
		return MBeanServerInvocationHandler.newProxyInstance(serverConnection, mbeanName, IModuleManage.class, false);
	}

	@Override
	public void close() throws ManageClientException
	{
		if (jmxConnector != null)
		{
			try
			{
				jmxConnector.close();
			}
			catch (IOException e)
			{
				throw new ManageClientException("", e);
			}
		}
	}

	@Override
	public void setListener(IManageClientListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void connect() throws ModuleNotRunningException, ManageClientException
	{
		try
		{
			// String.valueOf turns a null URL into the text "null", which JMXServiceURL rejects;
			// that is reported below as an invalid address.
			this.jmxServiceUrl = new JMXServiceURL(String.valueOf(jmxUrl));
			
			JMXConnectorTimeoutHandler timeoutHandler = new JMXConnectorTimeoutHandler();
			Thread timeoutThread = new Thread(timeoutHandler, "");
			timeoutThread.start();
			timeoutThread.join(DEFAULT_JMX_CONNECT_TIMEOUT);
			// Holding the handler's lock makes reading its result and setting abandoned a single
			// step against the thread's own locked block.
			synchronized (timeoutHandler)
			{
				if (timeoutHandler.e != null)
				{
					// An IOException from the helper thread, such as ConnectException, is rethrown
					// here and mapped by the catch clauses below.
					throw timeoutHandler.e;
				}
				
				// The handler is not connected when the thread did not finish within the join
				// timeout; a connector that arrives later is then closed by the handler.
				if (!timeoutHandler.isConnected)
				{
					timeoutHandler.abandoned = true;
					throw new ConnectServerTimeoutException("建立到JMX连接 " + this.jmxUrl + " 超时");
				}
				this.jmxConnector = timeoutHandler.connector;
			}
			
			// The filter passes only JMXConnectionNotification, so the cast in the callback cannot
			// fail.
			this.jmxConnector.addConnectionNotificationListener(new NotificationListener()
			{
				@Override
				public void handleNotification(Notification notification, Object handback)
				{
					JMXConnectionNotification jmxNotification = (JMXConnectionNotification) notification;
					String type = jmxNotification.getType();
					if (JMXConnectionNotification.CLOSED.equals(type))
					{
						if (listener != null)
						{
							listener.clientBroken();
						}
					}
				}
			}, new NotificationFilter()
			{
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isNotificationEnabled(Notification notification)
				{
					return notification instanceof JMXConnectionNotification;
				}

			}, this);
			
			// Stays false if getting the connection or building the name throws, so the finally
			// block closes the connector.
			boolean ready = false;
			try
			{
				MBeanServerConnection connection = jmxConnector.getMBeanServerConnection();
				// Example: name "a" and id "7" give
				// com.brilezo.platform.module.manage:name=a,number=1,id=7,type=mbean.
				this.moduleManageObjectNameStr = "com.brilezo.platform.module.manage:name=" + this.moduleName + ",number=1,id=" + this.moduleId + ",type=mbean";
				this.mbeanName = new ObjectName(this.moduleManageObjectNameStr);
				// Assigned after the name, so a non-null serverConnection means mbeanName is
				// already set.
				this.serverConnection = connection;
				ready = true;
			}
			finally
			{
				if (!ready)
				{
					try
					{
						jmxConnector.close();
					}
					catch (IOException ignored)
					{
					}
				}
			}
		}
		catch (MalformedURLException e)
		{
			throw new ManageClientException("无效的JMX管理服务地址：" + this.jmxUrl, e);
		}
		catch(ConnectException e)
		{
			throw new ModuleNotRunningException("所请求的模块未启动，无法连接到对应模块管理服务代理：" + this.jmxServiceUrl);
		}
		catch (IOException e)
		{
			throw new ManageClientException("建立到 " + this.jmxUrl + " JMX管理连接失败：" + e.getMessage(), e);
		}
		catch (MalformedObjectNameException e)
		{
			throw new ManageClientException("无效的模块管理JMX组件名：" + this.moduleManageObjectNameStr, e);
		}
		catch (InterruptedException e)
		{
			throw new ManageClientException("进行时间控制的JMX " + this.jmxUrl + " 建立连接被取消", e);
		}
	}
	
	protected String getJmxUrl()
	{
		return jmxUrl;
	}

	protected void setJmxUrl(String jmxUrl)
	{
		this.jmxUrl = jmxUrl;
	}

	protected JMXServiceURL getJmxServiceUrl()
	{
		return jmxServiceUrl;
	}

	protected void setJmxServiceUrl(JMXServiceURL jmxServiceUrl)
	{
		this.jmxServiceUrl = jmxServiceUrl;
	}

	protected JMXConnector getJmxConnector()
	{
		return jmxConnector;
	}

	protected void setJmxConnector(JMXConnector jmxConnector)
	{
		this.jmxConnector = jmxConnector;
	}

	protected String getModuleId()
	{
		return moduleId;
	}
	
	protected void setModuleId(String moduleId)
	{
		this.moduleId = moduleId;
	}
	
	protected String getModuleName()
	{
		return moduleName;
	}
	
	protected void setModuleName(String moduleName)
	{
		this.moduleName = moduleName;
	}
	
	protected MBeanServerConnection getServerConnection()
	{
		return serverConnection;
	}

	protected void setServerConnection(MBeanServerConnection serverConnection)
	{
		this.serverConnection = serverConnection;
	}

	protected ObjectName getMbeanName()
	{
		return mbeanName;
	}

	protected void setMbeanName(ObjectName mbeanName)
	{
		this.mbeanName = mbeanName;
	}
	
	protected String getModuleManageObjectNameStr()
	{
		return moduleManageObjectNameStr;
	}

	protected void setModuleManageObjectNameStr(String moduleManageObjectNameStr)
	{
		this.moduleManageObjectNameStr = moduleManageObjectNameStr;
	}

	/**
	 * Connects with JMXConnectorFactory and keeps the result for connect to read. On
	 * failure it keeps the IOException for connect to rethrow.
	 */
	private class JMXConnectorTimeoutHandler implements Runnable
	{
		private IOException e;
		/**
		 * Read and written only inside blocks synchronized on this handler; that lock is how
		 * connect sees the result across threads.
		 */
		private boolean isConnected;
		private JMXConnector connector;
		private boolean abandoned;
		
		public JMXConnectorTimeoutHandler()
		{
			super();
		}

		@Override
		public void run()
		{
			try
			{
				JMXConnector opened = JMXConnectorFactory.connect(jmxServiceUrl, null);	// 连接到远程模块管理JMX服务代理
				synchronized (this)
				{
					// Checked under the same lock connect uses, so only one side keeps the
					// connector: connect if the wait was not abandoned, otherwise this thread,
					// which closes it.
					if (!abandoned)
					{
						this.connector = opened;
						isConnected = true;
						return;
					}
				}
				opened.close();
			}
			catch (IOException e)
			{
				// If the failure lands after join times out but before connect takes the lock,
				// connect reports this error instead of a timeout.
				synchronized (this)
				{
					this.e = e;
					this.isConnected = false;
				}
			}
		}
	}
	
	public static void main(String args[])
	{
					
	}
}
