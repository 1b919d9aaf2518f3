package com.brilezo.service.event;

import com.brilezo.framework.event.IEvent;

/**
 * <p>
 * 事件的监听者
 * </p>
 * 
 * @description <p>
 *              定义所有事件的监听者
 *              </p>
 */
public interface IEventListener
{

	/**
	 * <p>
	 * 对事件进行监听
	 * </p>
	 * 
	 * @description <p>
	 *              当监听的事件触发后，系统会回调该方法进行处理
	 *              </p>
	 * @param event
	 *            本方法的event参数会是任意一个继承{@link IEvent}接口的事件实例。
	 */
	public abstract void listen(IEvent event);
}
