package com.brilezo.framework.task.positionplan;

import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.task.ITask;
import com.brilezo.framework.utils.collection.PairObject;

import java.util.List;
import java.util.Set;

/**
 * 位置取样任务接口
 */
public interface IPositionPlanTask extends ITask{
	/**
	 * <p>说明：获取任务计划时间表</p>
	 * @return 返回计划时间表
	 */
	public List<PairObject<PairObject<Long, Long>, Integer>> getPlanTimeList();
	/**
	 * <p>说明：获取该位置取样任务的主机列表</p>
	 * @return 返回该位置取样任务的主机列表
	 */
	public Set<ITarget> getTargets();
}
