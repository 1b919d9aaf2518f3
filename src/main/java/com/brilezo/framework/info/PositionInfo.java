/*
 * Carries one position report: a geographic Point, speed, direction, mileage, text descriptions, a
 * trigger id and two status maps, on top of the sequence, time and target data inherited from
 * Info. The two status maps are created lazily. The tmlStatusMap() and extStatusMap() accessors
 * create them on first use, while the plain getters return whatever is stored, possibly null. The
 * toString method switches to JSON output when Framework.Debug is on. The toLogString method
 * builds a compact key=value line for logs without creating any map.
 */
package com.brilezo.framework.info;

import com.brilezo.framework.Framework;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

import java.util.Set;

public class PositionInfo extends Info {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until tmlStatusMap() or setTmlStatusMap assigns it; getTmlStatusMap and toLogString
	 * read it without creating it.
	 */
	protected TObject tmlStatusMap;
	protected TObject extStatusMap;
	/**
	 * May be null; toLogString checks it and writes position=null in place of coordinates.
	 */
	protected Point position;
	protected String positionDescription;
	/**
	 * Held as a short, so values must fit -32768..32767; a value such as 40000 has to be narrowed
	 * by the caller before it reaches this field.
	 */
	protected short speed;
	protected short direction; // 航向
	protected String directionDescription; // 航向
	protected long mileage; // 里程
	protected String triggerId;

	/**
	 * Constructors form two chains, with and without an explicit builtTime. Each passes the
	 * Info-level arguments to super, then assigns position, speed, direction and mileage. Any of
	 * these not given stays at its Java default of null or zero.
	 */
	public PositionInfo() {
		super();
	}

	public PositionInfo(long seq) {
		super(seq);
	}

	public PositionInfo(long seq, long builtTime) {
		super(seq, builtTime);
	}

	public PositionInfo(long seq, long builtTime, ITarget primaryTarget) {
		super(seq, builtTime, primaryTarget);
	}

	public PositionInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
	}

	public PositionInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet, Point position) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
		this.position = position;
	}

	public PositionInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet, Point position,
			short speed) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
		this.position = position;
		this.speed = speed;
	}

	public PositionInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet, Point position,
			short speed, short direction) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
		this.position = position;
		this.speed = speed;
		this.direction = direction;
	}

	public PositionInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet, Point position,
			short speed, short direction, long mileage) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
		this.position = position;
		this.speed = speed;
		this.direction = direction;
		this.mileage = mileage;
	}

	/**
	 * Second chain, identical to the first except that builtTime is not handed to super.
	 */
	public PositionInfo(long seq, ITarget primaryTarget) {
		super(seq, primaryTarget);
	}

	public PositionInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super(seq, primaryTarget, otherTargetSet);
	}

	public PositionInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet, Point position) {
		super(seq, primaryTarget, otherTargetSet);
		this.position = position;
	}

	public PositionInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet, Point position, short speed) {
		super(seq, primaryTarget, otherTargetSet);
		this.position = position;
		this.speed = speed;
	}

	public PositionInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet, Point position, short speed,
			short direction) {
		super(seq, primaryTarget, otherTargetSet);
		this.position = position;
		this.speed = speed;
		this.direction = direction;
	}

	public PositionInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet, Point position, short speed,
			short direction, long mileage) {
		super(seq, primaryTarget, otherTargetSet);
		this.position = position;
		this.speed = speed;
		this.direction = direction;
		this.mileage = mileage;
	}

	/**
	 * Creates and keeps an empty TObject on the first call, so callers can put entries without a
	 * null check; later calls return the same instance.
	 */
	public TObject tmlStatusMap() {
		if (tmlStatusMap == null) {
			tmlStatusMap = new TObject();
		}

		return tmlStatusMap;
	}

	/**
	 * Same lazy creation as tmlStatusMap(), for the separate ext status map.
	 */
	public TObject extStatusMap() {
		if (extStatusMap == null) {
			extStatusMap = new TObject();
		}

		return extStatusMap;
	}

	public Point getPosition() {
		return position;
	}

	public void setPosition(Point position) {
		this.position = position;
	}

	public short getSpeed() {
		return speed;
	}

	public void setSpeed(short speed) {
		this.speed = speed;
	}

	public short getDirection() {
		return direction;
	}

	public void setDirection(short direction) {
		this.direction = direction;
	}

	public long getMileage() {
		return mileage;
	}

	public void setMileage(long mileage) {
		this.mileage = mileage;
	}

	@Override
	public String toString() {
		// With Framework.Debug on, serializes this object through JSONObject; otherwise falls back
		// to the inherited toString.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public String toLogString() {
		// Builds one line of comma-separated key=value pairs. It mixes fields from Info (seq,
		// builtTime, paramMap, fee, isTransparent, dilutionFactor, time) with this class's own.
		// Every pair except the final time is followed by a comma and a space.
		StringBuilder sb = new StringBuilder();
		sb.append("PositionInfo@");
		sb.append(hashCode());
		sb.append(':');
		sb.append(' ');
		sb.append("seq=");
		sb.append(seq);
		sb.append(',');
		sb.append(' ');
		sb.append("id=");
		// Without a primary target, the id and targetId are written as the text null, so no method
		// is called on a null reference.
		sb.append(primaryTarget != null ? primaryTarget.getId() : "null");
		sb.append(',');
		sb.append(' ');
		sb.append("targetId=");
		sb.append(primaryTarget != null ? primaryTarget.getTargetId() : "null");
		sb.append(',');
		sb.append(' ');
		sb.append("builtTime=");
		sb.append(builtTime);
		sb.append(',');
		sb.append(' ');
		// With a position present, the real longitude and latitude are logged. The confused pair
		// is added only when isConfuse() is true, so the line carries either two or four
		// coordinate values.
		if (position != null) {
			sb.append("lon=");
			sb.append(position.getRealLongitude());
			sb.append(',');
			sb.append(' ');

			sb.append("lat=");
			sb.append(position.getRealLatitude());
			sb.append(',');
			sb.append(' ');

			sb.append("isConfuse=");
			sb.append(position.isConfuse());
			sb.append(',');
			sb.append(' ');

			if (position.isConfuse()) {
				sb.append("clon=");
				sb.append(position.getConfusedLongitude());
				sb.append(',');
				sb.append(' ');

				sb.append("clat=");
				sb.append(position.getConfusedLatitude());
				sb.append(',');
				sb.append(' ');
			}
		} else {
			sb.append("position=null");
			sb.append(',');
			sb.append(' ');
		}

		sb.append("positionDesc=");
		sb.append(positionDescription);
		sb.append(',');
		sb.append(' ');

		sb.append("speed=");
		sb.append(speed);
		sb.append(',');
		sb.append(' ');

		sb.append("dir=");
		sb.append(direction);
		sb.append(',');
		sb.append(' ');

		sb.append("dirDesc=");
		sb.append(directionDescription);
		sb.append(',');
		sb.append(' ');

		sb.append("mile=");
		sb.append(mileage);
		sb.append(',');
		sb.append(' ');

		sb.append("tid=");
		sb.append(triggerId);
		sb.append(',');
		sb.append(' ');

		// Reads the map fields directly, not through tmlStatusMap() or extStatusMap(), so logging
		// never creates an empty map as a side effect; a map never set is passed as null.
		sb.append("tmlStatus=");
		sb.append(TCompress.stringValue(tmlStatusMap, null));
		sb.append(',');
		sb.append(' ');

		sb.append("extStatus=");
		sb.append(TCompress.stringValue(extStatusMap, null));
		sb.append(',');
		sb.append(' ');

		sb.append("param=");
		sb.append(TCompress.stringValue(paramMap, null));
		sb.append(',');
		sb.append(' ');

		sb.append("fee=");
		sb.append(fee);
		sb.append(',');
		sb.append(' ');

		sb.append("isTransparent=");
		sb.append(isTransparent);
		sb.append(',');
		sb.append(' ');

		sb.append("dilutionFactor=");
		sb.append(dilutionFactor);
		sb.append(',');
		sb.append(' ');

		sb.append("time=");
		sb.append(time);

		return sb.toString();
	}

	/**
	 * Unlike tmlStatusMap(), returns null when no map has been created or set.
	 */
	public TObject getTmlStatusMap() {
		return tmlStatusMap;
	}

	/**
	 * Replaces the map, including one created lazily. Passing null makes the next tmlStatusMap()
	 * call create a fresh empty one.
	 */
	public void setTmlStatusMap(TObject statusMap) {
		this.tmlStatusMap = statusMap;
	}

	public TObject getExtStatusMap() {
		return extStatusMap;
	}

	public void setExtStatusMap(TObject extStatusMap) {
		this.extStatusMap = extStatusMap;
	}

	public String getPositionDescription() {
		return positionDescription;
	}

	public void setPositionDescription(String positionDescription) {
		this.positionDescription = positionDescription;
	}

	public String getTriggerId() {
		return triggerId;
	}

	public void setTriggerId(String triggerId) {
		this.triggerId = triggerId;
	}

	public String getDirectionDescription() {
		return directionDescription;
	}

	public void setDirectionDescription(String directionDescrption) {
		this.directionDescription = directionDescrption;
	}

	public static void main(String[] args) {
	}
}
