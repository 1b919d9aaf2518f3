/*
 * Default listener that sends every callback to Logoo and ignores the IWWW argument, so subclasses
 * need to override only the callbacks they care about.
 */
package com.brilezo.platform.module.manage.client;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.www.IWWW;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.report.ILookReport;
import com.brilezo.platform.xmanage.XManageNotification;

public class ManageClientListenerAdapter implements IManageClientListener
{

	/**
	 * Only logs at debug level; ManageClient calls this when its JMX connection reports CLOSED.
	 */
	@Override
	public void clientBroken()
	{
		Logoo.debug("clientBroken");
	}

	/**
	 * Notifications are dropped here; a subclass must override this method to act on them.
	 */
	@Override
	public void notification(XManageNotification notification)
	{
		
	}
	
	@Override
	public void debug(IWWW www, String debugInfo)
	{
		Logoo.debug(debugInfo);
	}

	@Override
	public void debug(IWWW www, String debugInfo, GASException e)
	{
		Logoo.debug(debugInfo, e);
	}

	@Override
	public void error(IWWW www, String errorInfo)
	{
		Logoo.error(errorInfo);
	}

	@Override
	public void error(IWWW www, String errorInfo, GASException e)
	{
		Logoo.error(errorInfo, e);
	}

	/**
	 * falt reports are logged at error level, the same as error.
	 */
	@Override
	public void falt(IWWW www, String faltInfo)
	{
		Logoo.error(faltInfo);
	}

	@Override
	public void falt(IWWW www, String faltInfo, GASException e)
	{
		Logoo.error(faltInfo, e);
	}

	@Override
	public void info(IWWW www, String infoInfo)
	{
		Logoo.info(infoInfo);
	}

	@Override
	public void info(IWWW www, String infoInfo, GASException e)
	{
		Logoo.info(infoInfo, e);
	}

	@Override
	public void warn(IWWW www, String warnInfo, GASException e)
	{
		Logoo.warn(warnInfo, e);
	}

	@Override
	public void warn(IWWW www, String warnInfo)
	{
		Logoo.warn(warnInfo);
	}

	/**
	 * lookReport must not be null, because toSummaryTree is called on it directly.
	 */
	@Override
	public void lookReport(IWWW www, ILookReport lookReport)
	{
		Logoo.info(lookReport.toSummaryTree());
	}
	
	public static void main(String args[])
	{
		
	}
}
