package com.brilezo.framework.gps.track.node;

import com.brilezo.framework.IGASBean;
import com.brilezo.framework.geo.shape.Point;

/**
 * @ClassName: ITrackNode
 * @Description: ITrackNode（轨迹结点对象）接口
 * 
 */
public interface ITrackNode extends IGASBean {

	/**
	 * @Title: getPosition
	 * @Description: 获取位置
	 * @return Point
	 */
	Point getPosition();

	/**
	 * @Title: getTimestamp
	 * @Description: 获取时间戳
	 * @return long
	 */
	long getTimestamp();

	/**
	 * @Title: setPosition
	 * @Description: 设置位置
	 * @param position
	 */
	void setPosition(Point position);

	/**
	 * @Title: setTimestamp
	 * @Description: 设置时间戳
	 * @param timestamp
	 */
	void setTimestamp(long timestamp);

}
