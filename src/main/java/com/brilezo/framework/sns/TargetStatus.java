/*
 * Stores one status of a target: the target, the poster that issued it, a creation timestamp, an
 * expiry time, an auto-expire flag and a sync mode. Constructors without a timestamp argument
 * stamp the object with GlobalTime.globalTimeMillis(), while those with one use the value as
 * given. isExpire compares the expiry time against the same global clock, but only when
 * auto-expire is on. toLogString and bytes return null and parse returns false.
 */
package com.brilezo.framework.sns;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.utils.GlobalTime;

/**
 * @desc GAS目标状态对象，其封装了目标状态的特征信息：【目标自身】、<br>
 *       【目标状态描述（其描述目标其本身各状态）】、【目标状态生成时间】、【状态过期时间】、【状态同步模式】
 */
public class TargetStatus implements ITargetStatus
{
	private static final long serialVersionUID = 1L;

	/** 目标状态过期时间（单位：毫秒） */
	protected long                   expire;
	/** 是否设置自动过期 */
	protected boolean                isAutoExpire;

	/** 同步模式（默认：0 双端同步模式） */
	protected int                    syncMode;

	/** 目标状态生成时间 */
	protected long                   timestamp;

	/** 目标 */
	protected ITarget                target;
	
	/**
	 * Publisher of this status; null unless it was passed to a constructor or setPoster.
	 */
	protected ITargetSNSPoster	poster;

	/**
	 * Target and poster stay null, and syncMode keeps its default 0, which equals BOTH_SYNC_MODE.
	 */
	public TargetStatus()
	{
		this.timestamp = GlobalTime.globalTimeMillis();
	}

	/**
	 * @param target
	 */
	public TargetStatus(ITarget target)
	{
		this.target = target;
		this.timestamp = GlobalTime.globalTimeMillis();
	}

	/**
	 * 创建TargetStatus
	 * @param target
	 * @param poster
	 *                         状态发布者
	 */
	public TargetStatus(ITarget target, ITargetSNSPoster poster)
	{
		this.target = target;
		this.timestamp = GlobalTime.globalTimeMillis();
		this.poster = poster;
	}

	/**
	 * 创建TargetStatus
	 * @param target
	 * @param timestamp
	 */
	public TargetStatus(ITarget target, long timestamp)
	{
		// The caller's timestamp is stored without any check against the global clock; poster
		// stays null.
		this.target = target;
		this.timestamp = timestamp;
	}

	/**
	 * 创建TargetStatus
	 * @param target
	 * @param poster
	 *                         状态发布者
	 * @param timestamp
	 *                         状态时间戳
	 */
	public TargetStatus(ITarget target, ITargetSNSPoster poster, long timestamp)
	{
		this.target = target;
		this.poster = poster;
		this.timestamp = timestamp;
	}

	@Override
	public ITarget getTarget()
	{
		return this.target;
	}

	@Override
	public long getTimestamp()
	{
		return this.timestamp;
	}

	@Override
	public void setTarget(ITarget target)
	{
		this.target = target;
	}

	@Override
	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	@Override
	public String toLogString()
	{
		// Returns null, so TargetStatusChanged.toLogString prints this status as null.
		return null;
	}

	@Override
	public byte[] bytes()
	{
		return null;
	}

	@Override
	public boolean parse(byte[] bytes, int offset, int length)
		throws BytableObjectParseException
	{
		return false;
	}

	/** @return the expire */
	public long getExpire()
	{
		// expire is an absolute time in ms, compared with the global clock, not a duration; it is
		// 0 until set.
		return this.expire;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetStatus#isAutoExpire()
	 */
	@Override
	public boolean isAutoExpire()
	{
		return this.isAutoExpire;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetStatus#setAutoExpire(boolean)
	 */
	@Override
	public void setAutoExpire(boolean isAutoExpire)
	{
		this.isAutoExpire = isAutoExpire;
	}

	@Override
	public void setExpire(long expire)
	{
		this.expire = expire;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetStatus#isExpire()
	 */
	@Override
	public boolean isExpire()
	{
		// Both conditions are needed: with auto-expire off the status is never expired, whatever
		// expire holds. Example: with expire 1000, a clock reading of 1001 gives true, but 1000
		// gives false because the comparison is strict.
		return this.isAutoExpire && GlobalTime.globalTimeMillis() > this.expire;
	}

	/**
	 * @return the poster
	 */
	public ITargetSNSPoster getPoster()
	{
		return this.poster;
	}

	/**
	 * @param poster the poster to set
	 */
	public void setPoster(ITargetSNSPoster poster)
	{
		this.poster = poster;
	}

	/** @return the syncMode */
	public int getSyncMode()
	{
		return this.syncMode;
	}

	/**
	 * @param syncMode the syncMode to set
	 */
	public void setSyncMode(int syncMode)
	{
		// Stored without a range check, so any int is accepted, not only -1, 0 or 1.
		this.syncMode = syncMode;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
