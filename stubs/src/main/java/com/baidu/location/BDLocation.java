package com.baidu.location;

/**
 * Stand-in for Baidu location's BDLocation: one fix, or TypeServerError when none could be had.
 */
public class BDLocation {

	public static final int TypeServerError = 167;

	private int locType;
	private double latitude;
	private double longitude;

	BDLocation(int locType, double latitude, double longitude) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

}
