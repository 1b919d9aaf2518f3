package com.brilezo.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间格式化工具，按本地时区；每次调用新建格式器，可多线程使用。
 */
public class DateTimeFormatter {

	/**
	 * pattern 为 null 时使用的格式
	 */
	public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private DateTimeFormatter() {
	}

	/**
	 * 毫秒时间转为文本
	 * @param millis 毫秒时间
	 * @param pattern SimpleDateFormat 格式，null 为 DEFAULT_PATTERN
	 */
	public static String parseTime(long millis, String pattern) {
		return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern).format(new Date(millis));
	}

	/**
	 * yyMMddHHmmss 文本转为秒（UTC 秒，同 GlobalTime.globalTimeUtc()）
	 * @return 秒；空串或无法解析返回 0
	 */
	public static long parseUTC(String yyMMddHHmmss) {
		if (StringUtils.isNullOrBlank(yyMMddHHmmss)) return 0;
		try {
			return new SimpleDateFormat("yyMMddHHmmss").parse(yyMMddHHmmss).getTime() / 1000;
		} catch (ParseException e) {
			return 0;
		}
	}
}
