/*
 * Holds framework-wide settings. VERSION is a version descriptor that takes its class timestamp
 * from ClassUtils.getClassTimestamp on this class. Debug is a mutable static flag read by toString
 * in Auth and Command, and possibly other beans, to choose between a JSON dump and Object's
 * default text. main times toString on new PositionInfo objects, first with Debug off and then
 * with it on.
 */
package com.brilezo.framework;

import com.brilezo.framework.info.PositionInfo;
import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.version.IVersion;
import com.brilezo.framework.version.Version;

public class Framework {
	/** 框架版本 */
	public static final IVersion VERSION = new Version(0, 2, 15, "developer", "developer@mail.example", 200912241400L, ClassUtils.getClassTimestamp(Framework.class));

	/** 是否为调试模式,打印toString等信息 */
	public static boolean Debug = true;

	public Framework() {

	}

	/**
	 * 测试Debug参数对toString耗时的影响
	 * @param args
	 */
	public static void main(String[] args) {
		Framework.Debug = false;
		System.out.println("Debug = " + Framework.Debug + " begin:\r\n" + GlobalTime.globalTimeMillis());
		long t = 0;
		// The test t++ < N runs the body N times and still increments on the failing check, so t
		// ends at N+1 and the end line prints 10000001 here and 200001 below.
		while(t++ < 10000000) {
			new PositionInfo().toString();
		}
		System.out.println("Debug = " + Framework.Debug + " " + t + " end:\r\n" + GlobalTime.globalTimeMillis());

		Framework.Debug = true;
		System.out.println("Debug = " + Framework.Debug + " begin:\r\n" + GlobalTime.globalTimeMillis());
		t = 0;
		while(t++ < 200000) {
			new PositionInfo().toString();
		}
		System.out.println("Debug = " + Framework.Debug + " " + t + " end:\r\n" + GlobalTime.globalTimeMillis());
	}
}
