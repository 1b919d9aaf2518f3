/*
 * Bean grouping a who, where and what descriptor, each readable and replaceable.
 */
package com.brilezo.framework.www;

import com.brilezo.framework.IGASBean;

public interface IWWW extends IGASBean {
	
	IWho getWho();
	void setWho(IWho who);
	
	IWhere getWhere();
	void setWhere(IWhere where);
	
	IWhat getWhat();
	void setWhat(IWhat what);
	
}
