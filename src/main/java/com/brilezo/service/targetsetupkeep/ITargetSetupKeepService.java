package com.brilezo.service.targetsetupkeep;

import com.brilezo.service.IService;

/**
 * 目标设置保持服务。
 */
public interface ITargetSetupKeepService extends IService {

}
