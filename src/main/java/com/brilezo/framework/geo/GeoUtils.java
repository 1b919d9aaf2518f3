package com.brilezo.framework.geo;

/**
 * 地图类工具方法类
 */
public class GeoUtils {
	private GeoUtils(){}
	
	/**
	 * 经纬度毫秒值转地图NTU单位坐标值 <br>
	 * @param ms 经纬度毫秒值<br>
	 * @return 地图NTU单位坐标值<br>
	 */
	public static final int ms2Ntu(int ms) {
		// Integer division truncates toward zero: 100 ms gives 2, and -100 ms gives -2. Up to 35
		// ms is lost per conversion.
		return ms/36;
	}
	
	/**
	 * 地图NTU单位坐标值转经纬度毫秒值 <br>
	 * @param ntu 地图NTU单位坐标值<br>
	 * @return 经纬度毫秒值<br>
	 */
	public static final int ntu2Ms(int ntu) {
		// ntu2Ms(ms2Ntu(100)) is 72, not 100. Inputs beyond Integer.MAX_VALUE/36 in magnitude
		// overflow int silently.
		return ntu*36;
	}

	public static void main(String[] args) {
		
	}

}
