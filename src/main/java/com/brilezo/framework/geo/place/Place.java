/*
 * Place is the base geographic entity behind IPlace, holding an id, a name, business data, a
 * center point and a view rectangle, each with a getter and a setter. The overloaded constructors
 * set only the fields they name and leave the rest null. Road, RoadSegment, POIPlace, Crossroads
 * and DistrictPlace reach these fields through super calls. toString gives JSON of the object
 * under Framework.Debug and Object's default form otherwise.
 */
package com.brilezo.framework.geo.place;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.geo.place.business.IBusiness;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.geo.shape.Rectangle;
import com.brilezo.framework.json.JSONObject;

/**
 * 地理实体基类<br>
 * 每个地理实体包含如下属性<br>
 * 	a. ID<br>
 * 	b. 名称<br>
 * 	c. 可视矩形<br>
 * 	d. 中心点<br>
 * 	e. 业务数据<br>
 */
public class Place implements IPlace {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 地理实体ID<br>
	 */
	private String id ;
	/**
	 * 实体名称<br>
	 */
	private String name ;
	/**
	 * 实体对应的业务属性
	 */
	private IBusiness business ;
	
	/**
	 * 实体对应的中心点<br>
	 */
	private Point centerPosition ;
	
	/**
	 * 实体对应的可视矩形<br>
	 */
	private Rectangle view ;
	
	/**
	 * Leaves all five fields null.
	 */
	public Place() {
	}

	public Place(String id) {
		super();
		this.id = id;
	}

	public Place(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public Place(String id, String name, Point centerPosition) {
		super();
		this.id = id;
		this.name = name;
		this.centerPosition = centerPosition;
	}

	/**
	 * Sets business but leaves centerPosition and view null, unlike the four-argument form that
	 * also takes a center.
	 */
	public Place(String id, String name, IBusiness business) {
		super();
		this.id = id;
		this.name = name;
		this.business = business;
	}

	public Place(String id, String name, Point centerPosition, IBusiness business) {
		super();
		this.id = id;
		this.name = name;
		this.business = business;
		this.centerPosition = centerPosition;
	}

	/**
	 * The only constructor that sets view; with every other constructor the view stays null until
	 * setView is called.
	 */
	public Place(String id, String name, Point centerPosition, IBusiness business, Rectangle view) {
		super();
		this.id = id;
		this.name = name;
		this.business = business;
		this.centerPosition = centerPosition;
		this.view = view;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setCenterPosition(Point centerPosition) {
		this.centerPosition = centerPosition;
	}

	public void setView(Rectangle view) {
		this.view = view;
	}

	public String toString() {
		if(Framework.Debug) return new JSONObject(this, true).toString() ;
		// Object.toString here gives the class name, '@' and the hex hash, which subclasses reach
		// through their own super.toString() calls.
		return super.toString() ;
	}

	public static void main(String[] args) {
		
	}

	public void setBusiness(IBusiness business) {
		this.business = business;
	}

	@Override
	public IBusiness getBusiness() {
		return business;
	}

	/**
	 * Subclasses may override this getter, and POIPlace does, so on such objects it need not
	 * return the value passed to setCenterPosition.
	 */
	@Override
	public Point getCenterPosition() {
		return centerPosition;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Rectangle getView() {
		return view;
	}

	@Override
	public String toLogString() {
		return null;
	}

	@Override
	public byte[] bytes() {
		return null;
	}

	@Override
	public boolean parse(byte[] src, int offset, int len)
			throws BytableObjectParseException {
		return false;
	}

}
