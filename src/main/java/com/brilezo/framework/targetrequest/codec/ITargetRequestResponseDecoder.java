package com.brilezo.framework.targetrequest.codec;

import com.brilezo.framework.targetrequest.ITargetRequestResponse;

/**
 * 任务响应解码器接口
 */
public interface ITargetRequestResponseDecoder{
	/**
	 * <p>说明：解析字节数组为任务响应</p>
	 * @param src 字节数组
	 * @return 返回任务响应，如果解析有误或为空则返回null
	 */
	public ITargetRequestResponse decode(final byte[] src);
}
