package com.brilezo.framework.targetrequest.codec;

import com.brilezo.framework.targetrequest.ITargetRequestResponse;

/**
 * 任务响应编码器接口
 */
public interface ITargetRequestResponseEncoder{
	/**
	 * <p>说明：将任务响应转换成字节数组</p>
	 * @param trr 任务响应
	 * @return 返回转换之后的字节数组，如果解析有误或为空则返回null
	 */
	public byte[] encode(final ITargetRequestResponse trr);
}
