package com.brilezo.framework.command.codec;

import com.brilezo.framework.command.ICommand;

/**
 * [对象名称]指令解码器接口，实现该接口的类必须具备将字节数组转桓为指令对象的功能。<br>
 * [操作]解码-支持将字节数组解码为指令对象<br>
 *
 */
public interface ICommandDecoder {
	
	/**
	 * [操作名称]解码<br>
	 * [功能描述]支持将字节数组解码为指令对象<br>
	 * [参数类型] 字节数组<br>
	 * [返回类型]指令对象<br>
	 * [特殊说明]<br>
	 *
	 */
	public ICommand decode(byte[] in);

}
