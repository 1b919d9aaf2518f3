/*
 * Describes a poster as an id, a name and a type, each with a getter and setter, on top of the
 * shared bean contract.
 */
package com.brilezo.framework.sns;

import com.brilezo.framework.IGASBean;

public interface ITargetSNSPoster extends IGASBean
{
	
	/** @return 发布者Id */
	public String getId();
	
	/** @return 发布者名称 */
	public String getPosterName();
	
	/** @return 发布者类型 */
	public String getPosterType();
	
	public void setId(String id);
	
	public void setPosterName(String name);
	
	public void setPosterType(String type);

}
