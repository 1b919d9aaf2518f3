/*
 * Non-instantiable holder with a private constructor and an empty main.
 */
package com.brilezo.service;

/**
 * 服务组件工厂类。<br>
 * 
 * 
 */
public class ServiceFactory {

	private ServiceFactory() {
		
	}

	public static void main(String[] args) {
		
	}

}
