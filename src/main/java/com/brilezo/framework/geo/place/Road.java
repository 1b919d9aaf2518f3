/*
 * Road is a Place that also holds a list of RoadSegment objects, since one road may be split into
 * several separate, differently named segments. Its constructors forward to the matching Place
 * constructors and leave the segment list null until setSegmentList is called.
 */
package com.brilezo.framework.geo.place;

import com.brilezo.framework.Framework;
import com.brilezo.framework.geo.place.business.IBusiness;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.geo.shape.Rectangle;
import com.brilezo.framework.json.JSONObject;

import java.util.List;

/**
 * 道路<br>
 * 1. 路ID<br>
 * 2. 路名称<br>
 * 3. 路可视矩形，引用类Rectangle<br>
 * 4. 路中心位置，引用类Point<br>
 * 5. 段列表<br>
 * 6. 业务数据，引用类IBusiness<br>
 */
public class Road extends Place {
	private static final long serialVersionUID = 1L;
	/**
	 * 路名对应的段列表<br>
	 */
	private List<RoadSegment> segmentList ;
	/**
	 * @return the segmentList
	 */
	public List<RoadSegment> getSegmentList() {
		return segmentList;
	}
	public void setSegmentList(List<RoadSegment> segmentList) {
		// Stores the caller's list itself, so later edits to that list show up in getSegmentList.
		this.segmentList = segmentList;
	}

	public Road() {
		super();
	}

	public Road(String id) {
		super(id);
	}

	public Road(String id, String name) {
		super(id, name);
	}

	public Road(String id, String name, Point centerPosition) {
		super(id, name, centerPosition);
	}

	public Road(String id, String name, IBusiness business) {
		super(id, name, business);
	}

	public Road(String id, String name, Point centerPosition,
			IBusiness business) {
		super(id, name, centerPosition, business);
	}

	public Road(String id, String name, Point centerPosition,
			IBusiness business, Rectangle view) {
		super(id, name, centerPosition, business, view);
	}

	@Override
	public Point getCenterPosition() {
		return super.getCenterPosition();
	}

	/**
	 * Forwards to Place as well, so the view is only what was set on Place and is not a bounding
	 * box built from the segments.
	 */
	@Override
	public Rectangle getView() {
		return super.getView();
	}
	
	public String toString() {
		// JSON of this road, segment list included as a field, when Framework.Debug is set.
		if(Framework.Debug) return new JSONObject(this, true).toString() ;
		// Place.toString checks the same flag and, since it is false here, falls to Object's
		// default form.
		return super.toString() ;
	}

	public static void main(String[] args) {
		
	}

}
