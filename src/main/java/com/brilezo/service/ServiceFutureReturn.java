/*
 * ServiceReturn that a caller can block on until a producer reports completion. dataReady or
 * exception releases a one-count latch. await then returns true, or throws
 * ServiceFutureReturnException wrapping the recorded exception, and returns false if the
 * millisecond timeout passes first. The latch is never reset, so after release every await returns
 * at once.
 */
package com.brilezo.service;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 服务组件的Future类型返回实现。
 * RPC的Future类型返回。
 * <br><br>
 * 同步返回Future对象。
 * •	{@link #dataReady()}:准备获得结果。
 * •	{@link #exception(Exception)}发生异常。
 * •	{@link #await(long)}等待结果返回。
 * 在发生异常后，该Future将不用，应重新创建。
 * <br>
 * 注意：
 * 该设计是配合异步调度发送信息体使用的。
 * 
 * 
 */
public class ServiceFutureReturn extends ServiceReturn implements IServiceFutureReturn{

	private static final long serialVersionUID = 1L;
	
	private CountDownLatch latch;// 同步用的闭锁
	
	private Exception e;
	
	public ServiceFutureReturn(){
		latch = new CountDownLatch(1);// 闭锁起作用
	}
	
	@Override
	public boolean await(long timeout) throws ServiceFutureReturnException {
		try {
			boolean isOk = latch.await(timeout, TimeUnit.MILLISECONDS);
			if(isOk){
				if(e!=null){
					throw new ServiceFutureReturnException("", e);
				}else{
					return true;
				}
			}else{
				return false;
			}
		} catch (InterruptedException e) {
			throw new ServiceFutureReturnException("", e);
		}
	}

	public void dataReady(){
		latch.countDown();// 打开闭锁位
	}
	
	/**
	 * Future发生异常时调用。
	 * 
	 * @param e
	 */
	public void exception(Exception e){
		// e is assigned before countDown so that a thread released from await sees it.
		this.e = e;
		latch.countDown();
	}

	public static void main(String[] args) {
		
	}

}
