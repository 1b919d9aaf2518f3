/*
 * Base render service whose render() always throws NoSuchServiceMethodException, so a subclass
 * must override render() to produce output.
 */
package com.brilezo.service.map.render;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

/**
 * 地图渲染服务适配器
 */
public class MapRenderServiceAdapter 
	extends Service
	implements IMapRenderService
{
	/**
	 * 构造方法
	 */
	public MapRenderServiceAdapter()
	{
		super();
	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.service.map.render.IMapRenderService#render(com.brilezo.service.map.render.IMapRenderService.IRenderParam)
	 */
	@Override
	public IRenderReturn render(IRenderParam param)
		throws ServiceException
	{
		// Thrown for every param, including null, and no validation runs first.
		throw new NoSuchServiceMethodException();
	}
	
	public static void main(String[] args)
	{
	}
}
