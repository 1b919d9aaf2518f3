/*
 * Extends the position record with report data: an int priority, a report id and name, and a
 * lazily created TObject reportMap. Its constructors only reach the Info-level arguments of
 * PositionInfo. Position, speed, direction and mileage must therefore be filled afterwards through
 * the inherited setters. The toLogString method repeats the parent's layout but inserts rName,
 * rId, priority and the report map right after builtTime, before the position fields.
 */
package com.brilezo.framework.info;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

import java.util.Set;

public class ReportInfo extends PositionInfo {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 when never set; no range is checked here.
	 */
	private int priority;
	private String reportId;
	private String reportName;
	/**
	 * Null until reportMap() or setReportMap assigns it; getReportMap and toLogString read it
	 * without creating it.
	 */
	private TObject reportMap;

	public ReportInfo() {
		super();
	}

	public ReportInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super(seq, primaryTarget, otherTargetSet);
	}

	public ReportInfo(long seq, ITarget primaryTarget) {
		super(seq, primaryTarget);
	}

	public ReportInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
	}

	public ReportInfo(long seq, long builtTime, ITarget primaryTarget) {
		super(seq, builtTime, primaryTarget);
	}

	public ReportInfo(long seq, long builtTime) {
		super(seq, builtTime);
	}

	public ReportInfo(long seq) {
		super(seq);
	}

	/**
	 * Creates and keeps an empty TObject on the first call so entries can be added directly; later
	 * calls return the same instance.
	 */
	public TObject reportMap() {
		if (reportMap == null) {
			reportMap = new TObject();
		}

		return reportMap;
	}

	@Override
	public String toString() {
		// When Debug is off, super.toString() runs PositionInfo.toString, which checks the same
		// flag and takes its own super branch. The result is therefore the toString that
		// PositionInfo inherits.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public String toLogString() {
		// Does not call PositionInfo.toLogString but rebuilds the whole line. A field added to the
		// parent's log output must also be added here to appear for reports.
		StringBuilder sb = new StringBuilder();
		sb.append("ReportInfo@");
		sb.append(hashCode());
		sb.append(':');
		sb.append(' ');
		sb.append("seq=");
		sb.append(seq);
		sb.append(',');
		sb.append(' ');
		sb.append("id=");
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
		sb.append("rName=");
		sb.append(reportName);
		sb.append(',');
		sb.append(' ');
		sb.append("rId=");
		sb.append(reportId);
		sb.append(',');
		sb.append(' ');
		sb.append("priority=");
		sb.append(priority);
		sb.append(',');
		sb.append(' ');
		sb.append("report=");
		// Reads the field, not reportMap(), so logging leaves an unset map null instead of
		// creating one.
		sb.append(TCompress.stringValue(reportMap, null));
		sb.append(',');
		sb.append(' ');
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

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportType) {
		this.reportName = reportType;
	}

	/**
	 * May return null, unlike reportMap().
	 */
	public TObject getReportMap() {
		return reportMap;
	}

	/**
	 * Passing null resets the map, so the next reportMap() call creates a new empty one.
	 */
	public void setReportMap(TObject reportMap) {
		this.reportMap = reportMap;
	}

	public static void main(String[] args) {
	}
}
