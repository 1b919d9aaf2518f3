package com.brilezo.framework.command.verify;

import com.brilezo.framework.command.ICommandResponse;

/**
 * 命令响应校验接口
 * @ClassName：ICommandResponseVerify
 * @Description: 定义用于校验命令响应内容是否合法
 */
public interface ICommandResponseVerify {
	/**
	 * 判断命令响应对象是否合法
	 * @param commandResponse 待校验命令响应对象
	 */
	boolean verify(ICommandResponse commandResponse);

}
