/*
 * Crossroads is a Place that adds the set of roads meeting at it. Every constructor passes its
 * arguments straight to the Place constructor of the same shape. The road set is a private field
 * filled only through setRoadSet, so it stays null until that is called.
 */
package com.brilezo.framework.geo.place;

import com.brilezo.framework.Framework;
import com.brilezo.framework.geo.place.business.IBusiness;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.geo.shape.Rectangle;
import com.brilezo.framework.json.JSONObject;

import java.util.Set;

/**
 * 交叉路口<br>
 * 1. 路口ID<br>
 * 2. 路口名称<br>
 * 3. 路口可视矩形，引用类Rectangle<br>
 * 4. 路口中心位置，引用类Point<br>
 * 5. 相交道路集合Set&lt;Road&gt;<br>
 * 6. 业务数据，引用类IBusiness<br>
 */
public class Crossroads extends Place {
	private static final long serialVersionUID = 1L;
	/**
	 * 相交道路集合<br>
	 */
	private Set<Road> roadSet;

	public Crossroads() {
		super();
	}

	public Crossroads(String id) {
		super(id);
	}

	public Crossroads(String id, String name) {
		super(id, name);
	}

	public Crossroads(String id, String name, Point centerPosition) {
		super(id, name, centerPosition);
	}

	public Crossroads(String id, String name, IBusiness business) {
		super(id, name, business);
	}

	public Crossroads(String id, String name, Point centerPosition,
			IBusiness business) {
		super(id, name, centerPosition, business);
	}

	public Crossroads(String id, String name, Point centerPosition,
			IBusiness business, Rectangle view) {
		super(id, name, centerPosition, business, view);
	}

	public Set<Road> getRoadSet() {
		return roadSet;
	}

	public void setRoadSet(Set<Road> roadSet) {
		// The caller's set is stored as it is, not copied, so later changes to it are seen through
		// getRoadSet.
		this.roadSet = roadSet;
	}
	
	public String toString() {
		// super.toString() reaches Place.toString, which tests Framework.Debug again and, since it
		// is false here, returns Object's default class-name@hash form.
		if(Framework.Debug) return new JSONObject(this, true).toString() ;
		return super.toString() ;
	}

	public static void main(String[] args) {
		
	}

}
