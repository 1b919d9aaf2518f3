package com.brilezo.framework.geo.place;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.geo.place.business.IBusiness;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.geo.shape.Rectangle;

import java.io.Serializable;

/**
 * 地理实体<br>
 * 每个地理实体包含如下属性<br>
 * 	a. ID<br>
 * 	b. 名称<br>
 * 	c. 可视矩形<br>
 * 	d. 中心点<br>
 * 	e. 业务数据<br>
 */
public interface IPlace extends Serializable, Cloneable, ILogable, IBytable {
	/**
	 * Place returns whatever was given to the constructor or setId, which may be null.
	 */
	String getId() ;
	/**
	 * @return 返回地理实体名称<br>
	 */
	String getName() ;
	/**
	 * 实体对应的可视矩形<br>
	 */
	Rectangle getView();
	/**
	 * 返回地理实体中心点<br>
	 */
	Point getCenterPosition() ;
	/**
	 * 返回实体对应的业务属性<br>
	 */
	IBusiness getBusiness();
}
