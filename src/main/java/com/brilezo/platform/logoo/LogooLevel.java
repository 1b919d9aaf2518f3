/*
 * Defines six logging levels, ALL (0) through NONE (5), each with a number, a lowercase name and a
 * bracketed display label.
 */
package com.brilezo.platform.logoo;

public enum LogooLevel {
	/**
	 * 全
	 */
	ALL(0,"all","[全]"),
	/**
	 * 调试
	 */
	DEBUG(1,"debug","[调试]"),
	/**
	 * 信息
	 */
	INFO(2,"info","[提示]"),
	/**
	 * 警告
	 */
	WARN(3,"warn","[警告]"),
	/**
	 * 错误
	 */
	ERROR(4,"error","[错误]"),
	/**
	 * 空
	 */
	NONE(5,"none","[无]");
	private int value;
	private String name;
	private String displayName;
	public static LogooLevel parse(String logooLevelName) {
		for(LogooLevel logooLevel:LogooLevel.values()){
			// Matches the lowercase name field ignoring case, so INFO or Info both give INFO; null
			// or unknown text falls back to ALL.
			if(logooLevel.name.equalsIgnoreCase(logooLevelName)){
				return logooLevel;
			}
		}
		return LogooLevel.ALL;
	}
	public static LogooLevel parse(int logooLevelValue) {
		LogooLevel logooLevel=null;
		// Maps the fixed numbers 0 to 5 regardless of getValue; any other number, e.g. 9 or -1,
		// gives ALL.
		switch(logooLevelValue){
			case 0:
				logooLevel=LogooLevel.ALL;
				break;
			case 1:
				logooLevel=LogooLevel.DEBUG;
				break;
			case 2:
				logooLevel=LogooLevel.INFO;
				break;
			case 3:
				logooLevel=LogooLevel.WARN;
				break;
			case 4:
				logooLevel=LogooLevel.ERROR;
				break;
			case 5:
				logooLevel=LogooLevel.NONE;
				break;
			default:
				logooLevel=LogooLevel.ALL;
				break;
		}
		return logooLevel;
	}
	private LogooLevel(int value,String name, String displayName){
		this.value=value;
		this.name=name;
		this.displayName=displayName;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	public String getName() {
		return name;
	}
	/**
	 * Changing name affects the one shared constant, and parse(String) matches against this field.
	 */
	public void setName(String name) {
		this.name = name;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
