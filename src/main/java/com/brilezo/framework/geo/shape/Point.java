/*
 * Geographic point that stores longitude, latitude and altitude as ints in units of 1/3,600,000
 * degree, and converts them to 1/100,000-degree units (NTU) and to float degrees. Each coordinate
 * has a real and a confused copy. The plain accessors choose between the copies by the static
 * ConfuseOut flag, which every Point shares, while the Real accessors always use the real copy.
 * Confused values are only stored as given; nothing here derives them from the real ones.
 */
package com.brilezo.framework.geo.shape;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

public class Point extends Shape {

	private static final long serialVersionUID = 1L;

	/**
	 * Global switch read on every plain coordinate get and set, so flipping it redirects those
	 * calls for all Point instances at once; a value written under one setting is not read back
	 * under the other.
	 */
	public static boolean ConfuseOut = false;

	/**
	 * Set by the constructors and setConfuse and returned by isConfuse; the coordinate accessors
	 * switch on ConfuseOut, not on this flag.
	 */
	private boolean isConfuse;

	private String coordinate;

	/**
	 * One unit is 1/3,600,000 degree, so 120.5 degrees is 433,800,000 and the full ±180 range fits
	 * in an int.
	 */
	private int longitude;		// 经度
	private int latitude;		// 纬度
	private int altitude;		// 海拔
	private int confusedLongitude;
	private int confusedLatitude;


	public Point() {
	}

	public Point(int longitudeOrg, int latitudeOrg) {
		this.longitude = longitudeOrg;
		this.latitude = latitudeOrg;
	}

	/**
	 * intValue keeps only the low 32 bits, so a long outside the int range wraps instead of
	 * failing.
	 */
	public Point(long longitudeOrg, long latitudeOrg) {
		this.longitude = Long.valueOf(longitudeOrg).intValue();
		this.latitude = Long.valueOf(latitudeOrg).intValue();
	}

	public Point(int longitudeOrg, int latitudeOrg, boolean isConfuse) {
		this.longitude = longitudeOrg;
		this.latitude = latitudeOrg;
		this.isConfuse = isConfuse;
	}

	public Point(long longitudeOrg, long latitudeOrg, boolean isConfuse) {
		this.longitude = Long.valueOf(longitudeOrg).intValue();
		this.latitude = Long.valueOf(latitudeOrg).intValue();
		this.isConfuse = isConfuse;
	}

	/**
	 * Goes through the degree setters, which obey ConfuseOut: if it is true, the confused fields
	 * are filled and the real ones stay 0.
	 */
	public Point(float longitudeOrg, float latitudeOrg) {
		setLongitudeDegree(longitudeOrg);
		setLatitudeDegree(latitudeOrg);
	}

	public Point(float longitudeOrg, float latitudeOrg, boolean isConfuse) {
		setLongitudeDegree(longitudeOrg);
		setLatitudeDegree(latitudeOrg);
		this.isConfuse = isConfuse;
	}

	public int getLongitude() {
		return ConfuseOut ? confusedLongitude : longitude;
	}

	// 1/100000度
	public int getLongitudeNTU() {
		// Integer division truncates toward zero: 433,800,000 / 36 gives 12,050,000, which is
		// 120.5 degrees, and a raw value of 71 gives 1.
		return ConfuseOut ? confusedLongitude / 36 : longitude / 36;
	}

	// 度
	public float getLongitudeDegree() {
		return ConfuseOut ? confusedLongitude / 3600000f : longitude / 3600000f;
	}

	public void setLongitude(int longitude) {
		if (ConfuseOut) {
			this.confusedLongitude = longitude;
		} else {
			this.longitude = longitude;
		}
	}

	public void setLongitudeNTU(int longitude) {
		if (ConfuseOut) {
			this.confusedLongitude = longitude * 36;
		} else {
			this.longitude = longitude * 36;
		}
	}

	public void setLongitudeDegree(float longitude) {
		if (ConfuseOut) {
			// Between about 268 and 537 million, floats are multiples of 32, so the product can be
			// off by up to 16 units before the cast truncates toward zero.
			this.confusedLongitude = (int) (longitude * 3600000f);
		} else {
			this.longitude = (int) (longitude * 3600000f);
		}
	}

	public int getLatitude() {
		return ConfuseOut ? confusedLatitude : latitude;
	}

	// 1/100000度
	public int getLatitudeNTU() {
		return ConfuseOut ? confusedLatitude / 36 : latitude / 36;
	}

	// 度
	public float getLatitudeDegree() {
		return ConfuseOut ? confusedLatitude / 3600000f : latitude / 3600000f;
	}

	public void setLatitude(int latitude) {
		if (ConfuseOut) {
			this.confusedLatitude = latitude;
		} else {
			this.latitude = latitude;
		}
	}

	public void setLatitudeNTU(int latitude) {
		if (ConfuseOut) {
			this.confusedLatitude = latitude * 36;
		} else {
			this.latitude = latitude * 36;
		}
	}

	public void setLatitudeDegree(float latitude) {
		if (ConfuseOut) {
			this.confusedLatitude = (int) (latitude * 3600000f);
		} else {
			this.latitude = (int) (latitude * 3600000f);
		}
	}

	/**
	 * Ignores ConfuseOut, so this returns the unconfused value whatever the global flag says.
	 */
	public int getRealLongitude() {
		return longitude;
	}

	public int getRealLongitudeNTU() {
		return longitude / 36;
	}

	public float getRealLongitudeDegree() {
		return longitude / 3600000f;
	}

	public void setRealLongitude(int longitude) {
		this.longitude = longitude;
	}

	public void setRealLongitudeNTU(int longitude) {
		this.longitude = longitude * 36;
	}

	public void setRealLongitudeDegree(float longitude) {
		this.longitude = (int) (3600000f * longitude);
	}

	public int getRealLatitude() {
		return latitude;
	}

	public int getRealLatitudeNTU() {
		return latitude / 36;
	}

	public float getRealLatitudeDegree() {
		return latitude / 3600000f;
	}

	public void setRealLatitude(int latitude) {
		this.latitude = latitude;
	}

	public void setRealLatitudeNTU(int latitude) {
		this.latitude = latitude * 36;
	}

	public void setRealLatitudeDegree(float latitude) {
		this.latitude = (int) (3600000f * latitude);
	}

	/**
	 * Altitude has a single field and does not depend on ConfuseOut.
	 */
	public int getAltitude() {
		return altitude;
	}

	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}

	public boolean isConfuse() {
		return isConfuse;
	}

	public String getCoordinate() {
		return coordinate;
	}

	/**
	 * Stored as given; it is not parsed into, or kept in step with, the numeric coordinate fields.
	 */
	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

	public void setConfuse(boolean isConfuse) {
		this.isConfuse = isConfuse;
	}

	public int getConfusedLongitude() {
		return confusedLongitude;
	}

	public void setConfusedLongitude(int confusedLongitude) {
		this.confusedLongitude = confusedLongitude;
	}

	public int getConfusedLatitude() {
		return confusedLatitude;
	}

	public void setConfusedLatitude(int confusedLatitude) {
		this.confusedLatitude = confusedLatitude;
	}

	@Override
	public String toString() {
		if (Framework.Debug) {
			return new JSONObject(this, true).toString();
		}
		return super.toString();
		
	}

	public static void main(String[] args) {
	}
}
