package com.brilezo.service;

/**
 * 业务服务组件定义。
 * 	业务服务组件是面向业务的服务组件，是{@link IService}的一个子类。<br>
 * 
 * 
 */
public interface IBizService extends IService {

}
