package com.brilezo.service.asyncinfo;

import com.brilezo.framework.info.IInfo;

/**
 * Predicate over a single IInfo: true means the info is accepted, false means it is not.
 */
public interface IAsyncInfoFilter {
	/**
	 * 过滤规则
	 * @return true 该信息被接受
	 */
	public boolean		filter(IInfo info);
}
