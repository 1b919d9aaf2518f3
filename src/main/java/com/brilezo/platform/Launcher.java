/*
 * Starts another class by name: main finds the class name after a leading -c option, then launch
 * loads that class reflectively and calls its static main(String[]), handing on the whole argument
 * array, the -c pair included.
 */
package com.brilezo.platform;

import com.brilezo.framework.utils.StringUtils;

import java.lang.reflect.Method;

/**
 * 装载器
 */
public class Launcher {

	private Launcher(){
	}
	
	/**
	 * @param mainClassName 需要调用的类名称
	 * @param args 类的main(String[])方法的参数
	 * @throws Exception 可能抛出的异常
	 */
	public static void launch(String mainClassName, String[] args) throws Exception{
		// Blank or self-referencing names only print to stderr and return; other failures
		// propagate, and an exception thrown by the target main arrives wrapped in
		// InvocationTargetException.
		if(StringUtils.isNullOrBlank(mainClassName)){
			System.err.println("未提供需要启动的类名称，启动类失败");
			return ;
		}
		if(Launcher.class.getName().equals(mainClassName)){
			System.err.println("为防止出现无穷循环，不能使用装载器启动自身类："+mainClassName);
			return ;
		}
		
		final Class<?> enterClass = Class.forName(mainClassName);
		// getDeclaredMethod finds only a main declared in that class itself, not one inherited;
		// invoking with a null target requires it to be static.
		final Method mainMethod = enterClass.getDeclaredMethod("main", new Class<?>[]{String[].class});
		// The array is wrapped in an Object[] so it is passed as the single String[] argument
		// rather than spread as separate arguments.
		mainMethod.invoke(null, new Object[]{args});
	}
	
	/**
	 * 启动类
	 * 
	 * @param args
	 *            命令行参数, 应该包含有 -c classname 两个依次排列的参数
	 */
	public static void main(String[] args) {
		String className = null;
		// Only a leading -c pair counts: for ["-c","a.B","x"] the first pass sets a.B, the second
		// sees "a.B" is not -c and breaks; for ["x","-c","a.B"] the first pass breaks and
		// className stays null.
		for (int index = 0; index < args.length; ) {
			if ("-c".equals(args[index++]) && index < args.length) {
				className = args[index];
			} else {
				break;
			}
		}

		if (null == className) {
			System.err.println("未提供启动类，需要在启动参数中至少提供 -c 和 classname 两个依次排列的参数");
			return;
		}

		try {
			launch(className,args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
