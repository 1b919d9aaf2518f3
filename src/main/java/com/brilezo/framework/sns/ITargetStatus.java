/*
 * Defines a status record for one target: the target and poster it belongs to, when it was
 * produced, when it expires and how it is synchronised. The three int constants, -1, 1 and 0, are
 * the sync-mode values offered for setSyncMode. Expiry is reported only when auto-expire is
 * switched on.
 */
package com.brilezo.framework.sns;

import com.brilezo.framework.IGASBean;
import com.brilezo.framework.target.ITarget;

/**
 * 目标状态接口，用于记录目标的唯一状态（如：【INITIALIZED【CREATED】，【STARTED[RUNNING]，【STOPPED[RUNNING]，
 * 【PAUSED[RUNNING]，RUNNING[RUNNING]，【DESTROYED[DESTROYED]），
 * 【DEAD[DESTROYED]，DESTROYED[DESTROYED]，EXCEPTION[RUNNING]，UNKNOW[UNKNOW]，...】）
 * <p>
 * <b>ITargetOnlineStatus</b>：目标的在线状态（如：“INITIALIZED”或“ONLINE”或“OFFLINE”或“DESTROYED”）
 * <p>
 * <b>ITargetWorkingStatus</b>：目标的工作状态（如：“CREATED”或“STARTED”或“STOPPED”或“PAUSED”或“RUNNING”或“UNKNOW”）
 */

public interface ITargetStatus extends IGASBean
{
	/** 客户端同步模式 */
	public final static int FROM_SNSC_SYNC_MODE = -1;
	/** 服务端同步模式 */
	public final static int TO_SNSC_SYNC_MODE = 1;
	/** 双端同步模式 */
	public final static int BOTH_SYNC_MODE = 0;
	
	/** @return 状态对应的目标对象 */
	public ITarget getTarget();
	
	public ITargetSNSPoster getPoster();
	
	/** @return 状态产生的时间戳（单位：ms.） */
	public long getTimestamp();
	
	/** @return 过期时间（单位：ms.） */
	public long getExpire();
	
	/**
	 * Whether expiry checking is switched on; isExpire depends on this flag.
	 */
	public boolean isAutoExpire();
	
	/** @return 是否过期：已启用自动过期，且当前时间晚于过期时间 */
	public boolean isExpire();
	
	/** @return 获取同步模式 */
	public int getSyncMode();
	

	
	public void setTarget(ITarget tartget);
	
	public void setPoster(ITargetSNSPoster poster);
	
	public void setTimestamp(long timestamp);
	
	/** 设置自动状态过期检测 */
	public void setAutoExpire(boolean isAutoExpire);
	
	/**
	 * 设置过期时间
	 * @param expire	过期时间（单位：ms.）
	 */
	public void setExpire(long expire);
	
	/** 设置同步模式 */
	public void setSyncMode(int mode);
	
	
	
}
