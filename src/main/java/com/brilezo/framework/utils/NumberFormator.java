package com.brilezo.framework.utils;

/**
 * 数值格式化工具
 * */
public class NumberFormator {

	private NumberFormator() {
	}

	/**
	 * @param str
	 * @return a int value,if str is empty or caught NumberFormatException return Integer.MIN_VALUE
	 */
	public final static int parseInt(String str) {
		// Integer.MIN_VALUE is both the failure marker and the valid result of "-2147483648", so
		// callers cannot tell the two apart.
		int i = Integer.MIN_VALUE;
		// Only null and "" are blank. Inputs such as " 5" or " " reach parseInt, fail, and return
		// the marker.
		if (!StringUtils.isNullOrBlank(str)) {
			try {
				i = Integer.parseInt(str);
			} catch (NumberFormatException e) {
			}
		}
		return i;
	}

	public final static int parseHexInt(String str) {
		int i = Integer.MIN_VALUE;
		if (!StringUtils.isNullOrBlank(str)) {
			try {
				// Accepts hex digits with an optional sign: "ff" gives 255, but "FFFFFFFF" exceeds
				// int and returns the marker.
				i = Integer.parseInt(str,16);
			} catch (NumberFormatException e) {
			}
		}
		return i;
	}
	
	/**
	 * @param str
	 * @return a short value,if str is empty or caught NumberFormatException return Short.MIN_VALUE
	 */
	public final static short parseShort(String str) {
		short s = Short.MIN_VALUE;
		if (!StringUtils.isNullOrBlank(str)) {
			try {
				s = Short.parseShort(str);
			} catch (NumberFormatException e) {
			}
		}
		return s;
	}
	
	public final static short parseHexShort(String str) {
		short s = Short.MIN_VALUE;
		if (!StringUtils.isNullOrBlank(str)) {
			try {
				s = Short.parseShort(str,16);
			} catch (NumberFormatException e) {
			}
		}
		return s;
	}

	/**
	 * @param str
	 * @return a long value,if str is empty or caught NumberFormatException return Long.MIN_VALUE
	 */
	public final static long parseLong(String str) {
		long l = Long.MIN_VALUE;
		if (!StringUtils.isNullOrBlank(str)) {
			try {
				l = Long.parseLong(str);
			} catch (NumberFormatException e) {
			}
		}
		return l;
	}
	
	public final static long parseHexLong(String str) {
		long l = Long.MIN_VALUE;
		if (!StringUtils.isNullOrBlank(str)) {
			try {
				l = Long.parseLong(str,16);
			} catch (NumberFormatException e) {
			}
		}
		return l;
	}

	/**
	 * @param str
	 * @return a double value,if str is empty or caught NumberFormatException return Double.MIN_VALUE
	 */
	public final static double parseDouble(String str) {
		// Double.MIN_VALUE is the smallest positive double, not a negative number. Float.MIN_VALUE
		// is likewise positive.
		double d = Double.MIN_VALUE;
		if (!StringUtils.isNullOrBlank(str)) {
			try {
				d = Double.parseDouble(str);
			} catch (NumberFormatException e) {
			}
		}
		return d;
	}

	/**
	 * @param str
	 * @return a float value,if str is empty or caught NumberFormatException return Float.MIN_VALUE
	 */
	public final static float parseFloat(String str) {
		float f = Float.MIN_VALUE;
		if (!StringUtils.isNullOrBlank(str)) {
			try {
				f = Float.parseFloat(str);
			} catch (NumberFormatException e) {
			}
		}
		return f;
	}
	
	/**
	 * Splits the low 16 bits into four 4-bit values, lowest first, and drops higher bits. For 2027
	 * (0x7EB) the result is {11, 14, 7, 0}.
	 */
	public final static short[] to1024Sizes(long size){
		short s[] = new short[4];
		s[0] = (short) (0xFL&size);
		s[1] = (short) ((0xFFL&size)>>4);
		s[2] = (short) ((0xFFFL&size)>>8);
		s[3] = (short) ((0xFFFFL&size)>>12);
		return s;
	}
	
	public final static String to1024Size(int size){
		return null;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		long s = 2027;
		System.out.println("s:"+(0xFL&s));
		System.out.println("s:"+((0xFFL&s)>>4));
		System.out.println("s:"+((0xFFFL&s)>>8));
		System.out.println("s:"+((0xFFFFL&s)>>12));
		short vs[] = NumberFormator.to1024Sizes(s);
		for(int i=0; i<4; i++){
			System.out.println("v:"+(int)vs[i]);
		}
	}
}
