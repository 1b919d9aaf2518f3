/*
 * Type codes for target-interface-to-gateway packs: 1 for CommandResponseUpPack and 2 for
 * TargetInterfaceRegisterUpPack registration requests.
 */
package com.brilezo.framework.pack.targetinterface;

import com.brilezo.framework.pack.IPack;

/**
 * <b>文件：</b>ITargetInterfaceUpPack.java<br>
 * <b>功能描述：</b> 在远程接口服务器中，向网关服务器发送的相关消息
 */
public interface ITargetInterfaceUpPack extends IPack{
	int COMMAND_RESPONSE_PACK = 1;//返回网关服务器的命令的相应
	int REGISTER = 2;//申请向网关服务器注册的包
}
