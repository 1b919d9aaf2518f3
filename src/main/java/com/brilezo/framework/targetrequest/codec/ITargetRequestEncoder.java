package com.brilezo.framework.targetrequest.codec;

import com.brilezo.framework.targetrequest.ITargetRequest;

/**
 * 任务请求编码器接口
 */
public interface ITargetRequestEncoder{
	/**
	 * <p>说明：将任务请求转换成字节数组</p>
	 * @param tr 任务请求
	 * @return 返回转换之后的字节数组，如果解析有误或为空则返回null
	 */
	public byte[] encode(final ITargetRequest tr);
}
