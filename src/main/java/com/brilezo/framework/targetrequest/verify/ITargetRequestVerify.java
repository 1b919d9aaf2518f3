/*
 * Declares one check that returns whether a task request passes verification.
 */
package com.brilezo.framework.targetrequest.verify;

import com.brilezo.framework.targetrequest.ITargetRequest;

/**
 * 任务请求验证接口
 */
public interface ITargetRequestVerify{
	public boolean verify(final ITargetRequest tr);
}
