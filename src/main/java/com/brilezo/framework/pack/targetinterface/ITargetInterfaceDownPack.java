/*
 * Type codes for gateway-to-target-interface packs: 1 for CommandDownPack and 2 for
 * TargetInterfaceRegisterDownPack.
 */
package com.brilezo.framework.pack.targetinterface;

import com.brilezo.framework.pack.IPack;

/**
 * <b>文件：</b>ITargetInterfaceDownPack.java<br>
 * <b>功能描述：</b> 注册远程接口，由网关服务器发起推送通信
 */
public interface ITargetInterfaceDownPack  extends IPack{
	int COMMAND_PACK = 1;
	int REGISTER_RETURN_PACK = 2;
}
