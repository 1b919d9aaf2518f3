/*
 * A one-method contract: code holding any implementer may call cancel() on it.
 */
package com.fennoza.android.framework.function;

/**
 * 可取消的请求功能。
 */
public interface IFunction {

	void cancel();

}
