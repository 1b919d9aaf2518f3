package com.baidu.location;

/**
 * Stand-in for Baidu location's LocationClientOption: whether GPS may be used; the coordinate type
 * and scan span are kept but the host's fixes are used as they come.
 */
public class LocationClientOption {

	boolean openGps;
	String coorType;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

}
