package com.brilezo.service.targetsetupquery;

import com.brilezo.service.IService;

/**
 * 目标设置查询服务。
 */
public interface ITargetSetupQueryService extends IService {

}
