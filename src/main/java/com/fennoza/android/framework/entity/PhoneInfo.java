/*
 * Carries handset and app details, set one field at a time through setters; nothing is computed or
 * checked, and each value stays as given until it is replaced.
 */
package com.fennoza.android.framework.entity;

/**
 * 手机信息：电话、机型、系统、屏幕、WiFi MAC和应用版本。
 */
public class PhoneInfo {

	private String imei;
	private String imsi;
	private String msisdn;
	private String model;
	private String brand;
	/**
	 * sdk, release and incremental are strings, so a caller comparing versions as numbers must
	 * parse them first.
	 */
	private String sdk;
	private String release;
	private String incremental;
	/**
	 * width and height are plain ints, and no unit is enforced here.
	 */
	private int width;
	private int height;
	private String mac;
	private String version;

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setSdk(String sdk) {
		this.sdk = sdk;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public void setIncremental(String incremental) {
		this.incremental = incremental;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
