/*
 * POIPlace is a Place for a point of interest that adds a description, an address and its own
 * position point. getCenterPosition is overridden to return that position instead of the center
 * stored in Place, so the two points can drift apart after construction.
 */
package com.brilezo.framework.geo.place;

import com.brilezo.framework.Framework;
import com.brilezo.framework.geo.place.business.IBusiness;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.geo.shape.Rectangle;
import com.brilezo.framework.json.JSONObject;

/**
 * 一般POI对象<br>
 */
public class POIPlace extends Place {
	private static final long serialVersionUID = 1L;
	/**
	 * POI描述信息<br>
	 */
	private String description;
	/**
	 * POI地址信息<br>
	 */
	private String address;
	/**
	 * POI位置点<br>
	 */
	private Point position;

	public POIPlace() {
		super();
	}

	public POIPlace(String id) {
		super(id);
	}

	public POIPlace(String id, String name) {
		super(id, name);
	}

	/**
	 * Constructors that take a center point store it both in Place and in position, so the two
	 * start equal; the constructors without a point leave position null.
	 */
	public POIPlace(String id, String name, Point centerPosition) {
		super(id, name, centerPosition);
		this.position = centerPosition ;
	}

	public POIPlace(String id, String name, IBusiness business) {
		super(id, name, business);
	}

	public POIPlace(String id, String name, Point centerPosition,
			IBusiness business) {
		super(id, name, centerPosition, business);
		this.position = centerPosition ;
	}

	public POIPlace(String id, String name, Point centerPosition,
			IBusiness business, Rectangle view) {
		super(id, name, centerPosition, business, view);
		this.position = centerPosition ;
	}
	
	/**
	 * POI中心点，为POI位置点<br>
	 */
	@Override
	public Point getCenterPosition() {
		// Returns position rather than Place's field, so setCenterPosition changes the stored
		// center but not this result. For example, after new POIPlace("1", "a", p) and
		// setCenterPosition(q), this still returns p, while setPosition(q) would make it return q.
		return this.position ;
	}
	
	public Point getPosition() {
		return position;
	}
	/**
	 * Changes what getCenterPosition returns; the center held by Place is left as it was.
	 */
	public void setPosition(Point position) {
		this.position = position;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String toString() {
		// JSON of this POI, including description, address and position, when Framework.Debug is
		// set.
		if(Framework.Debug) return new JSONObject(this, true).toString() ;
		return super.toString() ;
	}

	public static void main(String[] args) {
		
	}

}
