package com.brilezo.service;

import com.brilezo.framework.e.GASException;
import com.brilezo.framework.utils.collection.BlurObject;

import java.io.Serializable;
import java.util.Map;

/**
 * 服务组件返回参数接口。
 * 		任何需要返回的服务，返回参数都应该实现此接口。
 * <br>
 * 
 */
public interface IServiceReturn extends Serializable {
	
	/**
	 * 获得服务返回错误时的代码。
	 * 		该代码需要和返回信息{@link #getMessage()}联合提供有效返回信息。
	 * @return
	 */
	public int getCode();
	
	/**
	 * 返回异常信息。<br>
	 * 		当服务正常进行时，应该返回null。<br>
	 * 		如果返回为非null，则服务处于异常状态，调用者应该尝试选择性
	 * 		之前采取的业务操作。(错误状态)
	 * @return
	 */
	public GASException getE();
	
	/**
	 * 获得服务返回错误信息。
	 * 		在出错时，可能会和{@link #getCode()}结合，返回客户服务端
	 * 		错误信息定位。
	 * @return
	 */
	public String getMessage();
	
	/**
	 * 获得返回信息。
	 * 目前公开但不建议处理该Map对象，并且定义该Map包中所有Key
	 * 	不可以和{@link #getCode()}和{@link #getMessage()}
	 * 	冲突。
	 * @return
	 */
	public Map<String,BlurObject> getReturnMap();
	
	/**
	 * 服务是否成功返回。
	 * 这里的成功是客户返回中，true表示不需要进行异常处理，
	 * false是需要进行异常处理。
	 * @return
	 */
	public boolean isSuccess();
	
	/**
	 * 获得一个返回Map。
	 * <br><b>注意：</b>
	 * <br>>>>该返回对象属主：调用者。<<<
	 */
	public Map<String, BlurObject> returnMap();
	
}
