/*
 * RoadSegment is a Place for one piece of a road and adds the list of Line shapes that make it up.
 * Its constructors forward to the matching Place constructors and leave the line list null until
 * setLineList is called.
 */
package com.brilezo.framework.geo.place;

import com.brilezo.framework.Framework;
import com.brilezo.framework.geo.place.business.IBusiness;
import com.brilezo.framework.geo.shape.Line;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.geo.shape.Rectangle;
import com.brilezo.framework.json.JSONObject;

import java.util.List;

/**
 * 道路分段，一条道路可能被分成若干互不连续的路段，各路段可采用不同的分段名称 <br>
 * 路段包含如下属性：<br>
 * 1. 路段ID<br>
 * 2. 路段名称<br>
 * 3. 路段可视矩形，引用类Rectangle<br>
 * 4. 路段中心位置，引用类Point<br>
 * 5. 业务数据，引用类IBusiness<br>
 */
public class RoadSegment extends Place {
	private static final long serialVersionUID = 1L;
	/**
	 * 路段对应的线段对象列表<br>
	 */
	private List<Line> lineList ;
	/**
	 * @return the lineList
	 */
	public List<Line> getLineList() {
		return lineList;
	}
	public void setLineList(List<Line> lineList) {
		// Keeps the given list by reference, not as a copy, so later edits to it show through
		// getLineList.
		this.lineList = lineList;
	}

	public RoadSegment() {
		super();
	}

	public RoadSegment(String id) {
		super(id);
	}

	public RoadSegment(String id, String name) {
		super(id, name);
	}

	/**
	 * The center passed here is stored as given; nothing in this class derives it or the view from
	 * the line list.
	 */
	public RoadSegment(String id, String name, Point centerPosition) {
		super(id, name, centerPosition);
	}

	public RoadSegment(String id, String name, IBusiness business) {
		super(id, name, business);
	}

	public RoadSegment(String id, String name, Point centerPosition,
			IBusiness business) {
		super(id, name, centerPosition, business);
	}

	public RoadSegment(String id, String name, Point centerPosition,
			IBusiness business, Rectangle view) {
		super(id, name, centerPosition, business, view);
	}

	public String toString() {
		// JSON of this segment, line list included as a field, when Framework.Debug is set.
		if(Framework.Debug) return new JSONObject(this, true).toString() ;
		// Goes to Place.toString, which checks the same flag and, since it is false here, ends in
		// Object's default form.
		return super.toString() ;
	}

	public static void main(String[] args) {
		
	}

}
