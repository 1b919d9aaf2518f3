package com.brilezo.framework.targetrequest.codec;

import com.brilezo.framework.targetrequest.ITargetRequest;

/**
 * 任务请求解码器接口
 */
public interface ITargetRequestDecoder{
	/**
	 * <p>说明：解析字节数组为任务请求</p>
	 * @param src 字节数组
	 * @return 返回任务请求，如果解析有误或为空则返回null
	 */
	public ITargetRequest decode(final byte[] src);
}
