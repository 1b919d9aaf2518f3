/*
 * Formats a past timestamp as a relative Chinese phrase, or as a yyyy-MM-dd date once it is more
 * than ten days old.
 */
package com.elrimex.shopshow.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	public static String getDecriptionTime(long timeParam) {
		String result=""; 
		if(System.currentTimeMillis()-timeParam>1000*60*60*24*10) {
			SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(timeParam);
			result = formatter.format(date); 
		}else {
			long diff=System.currentTimeMillis()-timeParam;
			if(diff<=0) {
				result = "刚刚";
				return result;
			}
			// Only the largest nonzero unit is shown: a 5,400,000 ms gap gives days 0, hours 1,
			// minutes 30, which yields "1小时前". Gaps under a minute, and future times, give "刚刚".
			long days=diff/(24*60*60*1000);
			long hours=(diff-days*24*60*60*1000)/(60*60*1000);
			long minutes=(diff-days*24*60*60*1000-hours*60*60*1000)/(60*1000);
			if(days>0) {
				result =days+"天前";
			}else if(hours>0) {
				result=hours+"小时前";
			}else if(minutes>0) {
				result=minutes+"分钟前";
			}else {
				result="刚刚";
			}
		}
		return result;
	}
}
