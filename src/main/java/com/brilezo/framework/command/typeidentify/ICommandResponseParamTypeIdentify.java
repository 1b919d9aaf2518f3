package com.brilezo.framework.command.typeidentify;

/**
 * @ClassName: ICommandResponseParamTypeIdentify
 * @Description: 用于描述命令响应参数内容的标识接口
 */
public interface ICommandResponseParamTypeIdentify {

}
