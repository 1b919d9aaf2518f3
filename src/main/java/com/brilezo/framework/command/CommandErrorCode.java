/*
 * Defines the error codes for command execution as shared instances. Each one carries a numeric
 * code, a message, one of the cause-location constants and suggested solutions. Instances are
 * registered by code in a concurrent map. parse looks a code up in that map and falls back to the
 * unknown-error instance, so callers never get null. The fluent setters change a shared instance
 * in place, so every holder of it sees the change.
 */
package com.brilezo.framework.command;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 指令执行的错误代码 <br>
 */
public class CommandErrorCode {
	
	// 引起错误的位置常量
	/** 引起错误的位置，指令发布者 */
	public static final int CAUSE_BY_COMMANDER = 1;
	/** 引起错误的位置，TC 服务 */
	public static final int CAUSE_BY_TCSERVICE = 2;
	/** 引起错误的位置，TCC */
	public static final int CAUSE_BY_TCC = 3;
	/** 引起错误的位置，TI */
	public static final int CAUSE_BY_TI = 4;
	/** 引起错误的位置，协议 */
	public static final int CAUSE_BY_PROTOCOL = 5;
	/** 引起错误的位置，指令执行目标 */
	public static final int CAUSE_BY_TARGET = 6;
	/** 引起错误的位置，未知 */
	public static final int CAUSE_BY_OTHER = 7;
	
	// 未知错误
	public static final CommandErrorCode ERR_UKNOWN = new CommandErrorCode(
			-1, 
			"未知错误，无法定位错误产生位置", 
			CAUSE_BY_OTHER, 
			new String[] {"跟踪命令执行过程中所涉及代码，查看可能的未捕获异常部分"});
	
	
	
	// 按错误代码保存
	private static final Map<Integer, CommandErrorCode> ErrorCodeMap = 
			new ConcurrentHashMap<Integer, CommandErrorCode>();
	
	static {
		// Static initializers run in textual order, so ERR_UKNOWN and the map both exist by the
		// time this runs.
		ErrorCodeMap.put(ERR_UKNOWN.code, ERR_UKNOWN);
	}
	
	public int code;
	public String message;
	public int cause;
	public String[] solutions;
	
	private static final Map<Integer, String> CauseByMap = 
			new ConcurrentHashMap<Integer, String>();
	
	static {
		CauseByMap.put(CAUSE_BY_COMMANDER,"");
		CauseByMap.put(CAUSE_BY_TCSERVICE,"");
		CauseByMap.put(CAUSE_BY_TCC,"");
		CauseByMap.put(CAUSE_BY_TI,"");
		CauseByMap.put(CAUSE_BY_PROTOCOL,"");
		CauseByMap.put(CAUSE_BY_TARGET,"");
		CauseByMap.put(CAUSE_BY_OTHER,"");
	}
	
	
	/**
	 * Private, so instances come only from the constants declared in this class.
	 */
	private CommandErrorCode(int code, String message, int cause, String[] solutions) {
		super();
		this.code = code;
		this.message = message;
		this.cause = cause;
		this.solutions = solutions;
	}
	
	/**
	 * Mutates and returns this. Used on ERR_UKNOWN, it changes the object that parse returns for
	 * every unregistered code.
	 */
	public CommandErrorCode message(String message) {
		this.message = message;
		return this;
	}
	
	public CommandErrorCode cause(int cause) {
		this.cause = cause;
		return this;
	}
	
	public CommandErrorCode solutions(String[] solutions) {
		this.solutions = solutions;
		return this;
	}
	
	public CommandErrorCode addSolution(String solution) {
		if(this.solutions == null) {
			this.solutions = new String[8];
		}
		
		return this;
	}
	
	/**
	 * Example: parse(-1) finds ERR_UKNOWN in the map. parse(42) finds no entry, since only -1 is
	 * registered, and also returns ERR_UKNOWN.
	 */
	public static CommandErrorCode parse(int code) {
		CommandErrorCode err = ErrorCodeMap.get(code);
		if(err == null) err = ERR_UKNOWN;
		return err;
	}
	
	public static void main(String[] args) {
		
	}
	
}
