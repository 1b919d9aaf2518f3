/*
 * Callbacks a client reports to: clientBroken when the connection closes, notification for
 * management notifications, log-level callbacks each in a form with and without a GASException,
 * and lookReport for reports. ManageClientListenerAdapter implements every one of them by logging.
 */
package com.brilezo.platform.module.manage.client;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.www.IWWW;
import com.brilezo.platform.looker.report.ILookReport;
import com.brilezo.platform.xmanage.XManageNotification;

public abstract interface IManageClientListener
{
	void	clientBroken();
	void	notification(XManageNotification notification);
	
	void	debug(IWWW www, String debugInfo);
	void	debug(IWWW www, String debugInfo, GASException e);
	
	void	info(IWWW www, String infoInfo);
	void	info(IWWW www, String infoInfo, GASException e);
	
	void	warn(IWWW www, String warnInfo);
	void	warn(IWWW www, String warnInfo, GASException e);
	
	void	error(IWWW www, String errorInfo);
	void	error(IWWW www, String errorInfo, GASException e);
	
	void	falt(IWWW www, String faltInfo);
	void	falt(IWWW www, String faltInfo, GASException e);
	
	void	lookReport(IWWW www, ILookReport lookReport);
}
