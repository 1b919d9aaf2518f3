package com.brilezo.service.event;

import com.brilezo.service.Service;

/**
 * <p>
 * 事件服务适配器
 * </p>
 * 
 * @description <p>
 *              事件服务适配器
 *              </p>
 */
public class EventServiceAdapter extends Service implements IEventService
{

	/**
	 * This adapter adds no members; IEventService declares only VERSION.
	 */
	public static void main(String[] args)
	{
	}
}
