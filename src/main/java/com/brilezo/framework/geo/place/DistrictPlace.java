/*
 * DistrictPlace is a Place that also records province, city and district names as plain strings.
 * Its constructors mirror the Place ones one for one and never touch these three fields, so the
 * fields start null and are filled only through their setters.
 */
package com.brilezo.framework.geo.place;

import com.brilezo.framework.Framework;
import com.brilezo.framework.geo.place.business.IBusiness;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.geo.shape.Rectangle;
import com.brilezo.framework.json.JSONObject;

/**
 * 区县对象<br>
 * 1. 区县地理实体ID<br>
 * 2. 区县实体名称<br>
 * 3. 区县可视矩形，引用类Rectangle<br>
 * 4. 区县中心位置，引用类Point<br>
 * 5. 业务数据，引用类IBusiness<br>
 */
public class DistrictPlace extends Place {
	private static final long serialVersionUID = 1L;
	/**
	 * 省<br>
	 */
	private String province;
	/**
	 * 市<br>
	 */
	private String city;
	/**
	 * 区<br>
	 */
	private String district;

	/**
	 * Leaves id, name, center, business, view and the three district names all null.
	 */
	public DistrictPlace() {
		super();
	}

	public DistrictPlace(String id) {
		super(id);
	}

	public DistrictPlace(String id, String name) {
		super(id, name);
	}

	public DistrictPlace(String id, String name, Point centerPosition) {
		super(id, name, centerPosition);
	}

	public DistrictPlace(String id, String name, IBusiness business) {
		super(id, name, business);
	}

	public DistrictPlace(String id, String name, Point centerPosition,
			IBusiness business) {
		super(id, name, centerPosition, business);
	}

	public DistrictPlace(String id, String name, Point centerPosition,
			IBusiness business, Rectangle view) {
		super(id, name, centerPosition, business, view);
	}

	/**
	 * The three names are independent of each other and of the id and name; no setter checks or
	 * derives one from another.
	 */
	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
	
	/**
	 * JSON of this object, including the three names, when Framework.Debug is set.
	 */
	public String toString() {
		if(Framework.Debug) return new JSONObject(this, true).toString() ;
		// Place.toString checks the same flag and, since it is false here, falls to Object's
		// default form.
		return super.toString() ;
	}

	public static void main(String[] args) {
		
	}

}
