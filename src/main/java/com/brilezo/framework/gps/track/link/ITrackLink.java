package com.brilezo.framework.gps.track.link;

import com.brilezo.framework.IGASBean;

/**
 * @ClassName: ITrackLink
 * @Description: ITrackLink（轨迹链接对象）接口
 * 
 */
public interface ITrackLink extends IGASBean {

	/**
	 * @Title: getTimeSpace
	 * @Description: 获取时间间隔
	 * @return long
	 */
	long getTimeSpace();

	/**
	 * @Title: setTimeSpace
	 * @Description: 设置时间间隔
	 * @param timeSpace
	 */
	void setTimeSpace(long timeSpace);

}
