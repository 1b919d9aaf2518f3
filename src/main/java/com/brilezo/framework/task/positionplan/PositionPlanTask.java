/*
 * A task that holds a set of targets and a plan time list, where each entry pairs a pair of Long
 * values with an Integer. Both fields stay null until setTargets and setTimeList are called. The
 * setters store the given collections by reference, so getPlanTimeList and getTimeList return the
 * very list passed in. toString gives a JSON view only when Framework.Debug is on. toLogString and
 * bytes return null, and parse returns false without reading its input.
 */
package com.brilezo.framework.task.positionplan;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.utils.collection.PairObject;

import java.util.List;
import java.util.Set;

/**
 * <p>说明：位置计划任务</p>
 */
public class PositionPlanTask implements IPositionPlanTask{
	private static final long serialVersionUID = 1L;

	private Set<ITarget> targets;
	private List<PairObject<PairObject<Long, Long>, Integer>> timeList;

	public PositionPlanTask(){
	}

	/**
	 * <p>说明：获取任务计划时间表</p>
	 * @return 返回计划时间表
	 */
	@Override
	public List<PairObject<PairObject<Long,Long>,Integer>> getPlanTimeList(){
		return this.timeList;
	}

	/**
	 * <p>说明：获取该位置取样任务的主机列表</p>
	 * @return 返回该位置取样任务的主机列表
	 */
	@Override
	public Set<ITarget> getTargets(){
		return this.targets;
	}

	/**
	 * <p>说明：获取任务计划时间表</p>
	 * @return 返回计划时间表
	 */
	public List<PairObject<PairObject<Long,Long>,Integer>> getTimeList(){
		return this.timeList;
	}

	/**
	 * <p>说明：设置任务计划时间表</p>
	 * @param tl 计划时间表
	 */
	public void setTimeList(List<PairObject<PairObject<Long,Long>,Integer>> tl){
		this.timeList = tl;
	}

	/**
	 * <p>说明：设置主机列表</p>
	 * @param ts 主机列表
	 */
	public void setTargets(Set<ITarget> ts){
		this.targets = ts;
	}

	@Override
	public String toString(){
		if(Framework.Debug){
			return (new JSONObject(this, true)).toString();
		}else{
			return super.toString();
		}
	}

	public static void main(String[] args){
	}

	@Override
	public String toLogString(){
		return null;
	}

	@Override
	public byte[] bytes(){
		return null;
	}

	@Override
	public boolean parse(byte[] src,int offset,int len) throws BytableObjectParseException{
		return false;
	}
}
