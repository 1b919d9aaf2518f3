/*
 * Declares one check that returns whether a task response passes verification.
 */
package com.brilezo.framework.targetrequest.verify;

import com.brilezo.framework.targetrequest.ITargetRequestResponse;

/**
 * 任务请求响应验证接口
 */
public interface ITargetRequestResponseVerify{
	public boolean verify(final ITargetRequestResponse trr);
}
