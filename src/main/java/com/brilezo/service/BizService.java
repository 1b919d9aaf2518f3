/*
 * Concrete business-service base that inherits all lifecycle behavior from Service.
 */
package com.brilezo.service;

/**
 * 业务服务组件实现。该组件为所有业务组件的抽象实现。
 * 
 * 
 */
public class BizService extends Service implements IBizService {

	public BizService() {
		super();
	}

	public static void main(String[] args) {
	}

}
