package com.brilezo.framework.command.codec;

import com.brilezo.framework.command.ICommandResponse;

/**
 * [对象名称]指令回复消息编码器接口，实现该接口的了必须具备将指令回复消息对象转换为字节数组的功能。<br>
 * [操作]编码-支持将指令回复消息对象编码为字节数组<br>
 *
 */
public interface ICommandResponseEncoder {
	
	/**
	 * [操作名称]编码<br>
	 * [功能描述]支持将指令回复对象编码为字节数组<br>
	 * [参数类型]指令回复对象<br>
	 * [返回类型]字节数组<br>
	 * [特殊说明]<br>
	 *
	 */
	public byte[] encode(ICommandResponse src);

}
