package com.brilezo.framework.utils;

/**
 * Class Impl Loader
 * */
public class ImplLoader {
	
	private ImplLoader(){}
	
	/**
	 * Loading A Impl Class
	 * @param className Implement Class Name
	 * @param interfaceClass Implement Class implemented
	 * */
	@SuppressWarnings("unchecked")
	public static <T> T impl(String className,Class<?> interfaceClass){
		// Every failure ends in null, never an exception: a blank name, a class that is not found,
		// a wrong type, or a class with no accessible no-arg constructor.
		if(!StringUtils.isNullOrBlank(className)){
			Class<?> implClass;
			try {
				implClass = Class.forName(className);
				// A null interfaceClass skips the type check, so any class is accepted.
				if(interfaceClass==null||interfaceClass.isAssignableFrom(implClass)){
					try {
						return (T) implClass.newInstance();
					} catch (InstantiationException
							| IllegalAccessException e) {
					}
				}
			} catch (ClassNotFoundException e) {
			}
		}
		return null;
	}
	
	/**
	 * Loading A Impl Class
	 * @param implClass Implement Class 
	 * @param interfaceClass Implement Class implemented
	 * */
	public static Object impl(Class<?> implClass,Class<?> interfaceClass){
		if(implClass==null){
			return null;
		}
		if(interfaceClass==null||interfaceClass.isAssignableFrom(implClass)){
			try {
				return implClass.newInstance();
			} catch (InstantiationException | IllegalAccessException e) {
			}
		}
		return null;
	}

	public static void main(String[] args) {


	}

}
