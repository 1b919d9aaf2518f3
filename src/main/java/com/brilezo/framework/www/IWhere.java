/*
 * Location descriptor holding a host name and a MAC address as strings.
 */
package com.brilezo.framework.www;

import com.brilezo.framework.IGASBean;

public interface IWhere extends IGASBean {

	String getHost();
	public void setHost(String host);

	String getMac();
	public void setMac(String mac);
}
