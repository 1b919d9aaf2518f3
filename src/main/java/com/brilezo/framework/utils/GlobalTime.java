/*
 * Supplies the current time as milliseconds, whole seconds or a Date, either raw from the system
 * clock or shifted by one process-wide offset that setTimeMillisOffset stores and every global
 * method adds.
 */
package com.brilezo.framework.utils;

import java.util.Date;

public class GlobalTime {
	
	/**
	 * Added to System.currentTimeMillis by globalTimeMillis; at zero, global and system times
	 * agree.
	 */
	private static long timeMillisOffset=0;
	
	private GlobalTime(){}
	
	public static void setTimeMillisOffset(long timeMillisOffset){
		GlobalTime.timeMillisOffset = timeMillisOffset;
	}
	
	public static void synchronizeGlobalTimeMillis(){
	}
	
	public static final long globalTimeMillis(){
		return System.currentTimeMillis()+timeMillisOffset;
	}
	
	public static final long globalTimeUtc(){
		return globalTimeMillis()/1000;
	}
	
	public static final Date globalTime(){
		return new Date(globalTimeMillis());
	}
	
	public static final long systemTimeMillis(){
		return System.currentTimeMillis();
	}
	
	public static final Date systemTime(){
		return new Date(System.currentTimeMillis());
	}
	
	public static final int systemTimeUtc(){
		// Narrowed to int, while globalTimeUtc keeps the seconds as a long.
		return (int)(systemTimeMillis()/1000);
	}
	
	public static void main(String[] args) {

	}

}
