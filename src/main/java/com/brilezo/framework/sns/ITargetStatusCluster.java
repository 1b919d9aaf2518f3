package com.brilezo.framework.sns;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.target.ITarget;

import java.io.Serializable;
import java.util.Map;

/**
 * @desc 目标状态簇接口（其封描给定目标的的所有状态，各状态具有不同的状态类）
 */
public interface ITargetStatusCluster extends Serializable, Cloneable, ILogable, IBytable
{
	
	/** 清除【Map】中的状态，并同时返回被清除的状态 */
	public Map<Class<? extends ITargetStatus>, ITargetStatus> clearStatuses();
	
	/** @return 簇中封装的目标对象 */
	public ITarget getTarget();
	
	/** 以指定的状态类型，查询状态 */
	public ITargetStatus queryStatus(Class<? extends ITargetStatus> type);
	
	/** 移除指定类型的状态 */
	public ITargetStatus removeStatus(Class<? extends ITargetStatus> type);
	
	/**
	 * 更新状态簇中对应类型的状态
	 * @param status	（无论是新设置或更新状态，要求保证该状态与簇中包含的目标状态一致）
	 * @throws InvalidTargetStatusException
	 */
	public ITargetStatus updateStatus(ITargetStatus status) throws InvalidTargetStatusException;

}
