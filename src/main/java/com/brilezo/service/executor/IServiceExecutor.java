package com.brilezo.service.executor;

/**
 * <p>
 * 服务执行器
 * </p>
 * 
 * @description <p>
 *              服务执行器
 *              </p>
 */
public interface IServiceExecutor
{
}
