/*
 * Keeps at most one status per concrete status class for a single target. The first updateStatus
 * binds the cluster to a target by copying that status's ids into a new Target; later calls reject
 * statuses whose target id differs. The map is created on that first update, as a
 * ConcurrentHashMap or a HashMap depending on isThreadSafe. The query, remove and clear methods
 * read or empty that map and return null when it is absent or empty.
 */
package com.brilezo.framework.sns;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.target.Target;
import com.brilezo.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TargetStatusCluster implements ITargetStatusCluster
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * 目标状态集
	 * <p>
	 * <b>key</b>：状态类型
	 * <p>
	 * <b>property</b>：该类型对应的目标状态
	 */
	private Map<Class<? extends ITargetStatus>, ITargetStatus>	statusMap;
	
	/** 目标 */
	private ITarget target;
	
	/**
	 * Defaults to true; selects ConcurrentHashMap over HashMap, both for the status map and for
	 * the map that clearStatuses returns.
	 */
	private boolean isThreadSafe = true;
	
	public TargetStatusCluster() {
		
	}
	
	/**
	 * TargetStatusCluster
	 * @param isThreadSafe	线程安全的
	 */
	public TargetStatusCluster(boolean isThreadSafe) {
		this.isThreadSafe = isThreadSafe;
	}

	@Override
	public Map<Class<? extends ITargetStatus>, ITargetStatus> clearStatuses()
	{
		// Stays null, so the caller gets null rather than an empty map when nothing is stored.
		Map<Class<? extends ITargetStatus>, ITargetStatus> map = null;
		if (this.statusMap != null && !this.statusMap.isEmpty()) {
			if (this.isThreadSafe) {
				map = new ConcurrentHashMap<Class<? extends ITargetStatus>, ITargetStatus>();
			} else {
				map = new HashMap<Class<? extends ITargetStatus>, ITargetStatus>();
			}
			
			// Iterates over a copy of the keys, so removing entries does not alter the set being
			// looped over.
			Set<Class<? extends ITargetStatus>>	types = new HashSet<Class<? extends ITargetStatus>>();
			types.addAll(this.statusMap.keySet());
			
			for (Class<? extends ITargetStatus> type : types) {
				ITargetStatus removed = this.statusMap.remove(type);
				// Another thread may remove an entry first; only statuses actually removed here go
				// into the result.
				if (removed != null)
					map.put(type, removed);
			}
		}
		return map;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetStatusCluster#getTarget()
	 */
	@Override
	public ITarget getTarget()
	{
		return this.target;
	}

	@Override
	public ITargetStatus queryStatus(Class<? extends ITargetStatus> type)
	{
		ITargetStatus status = null;
		if (this.statusMap != null && !this.statusMap.isEmpty()) {
			status = this.statusMap.get(type);
		}
		return status;
	}

	@Override
	public ITargetStatus removeStatus(Class<? extends ITargetStatus> type)
	{
		ITargetStatus status = null;
		if (this.statusMap != null && !this.statusMap.isEmpty()) {
			status = this.statusMap.remove(type);
		}
		return status;
	}

	@Override
	public ITargetStatus updateStatus(ITargetStatus status)
		throws InvalidTargetStatusException
	{
		ITargetStatus lastStatus = null;
		// A null status is ignored, and null is returned.
		if (status == null) {
			
		} else {
			ITarget s = status.getTarget();
			if (s == null) {
				throw new InvalidTargetStatusException("null target");
			} else {
				if (this.target != null) {
					// Targets are matched by getId only; getTargetId is copied at binding but
					// never compared.
					if (!this.target.getId().equals(s.getId()))
						throw new InvalidTargetStatusException("not match target.id");
				} else {
					if (StringUtils.isNullOrBlank(s.getId()))
						throw new InvalidTargetStatusException("null target.id for update status");
					// Stores a new Target built from the same two ids instead of keeping the
					// caller's object.
					this.target = new Target(s.getId(), s.getTargetId());
				}
				
				if (this.statusMap == null) {
					this.statusMap = this.isThreadSafe
						? new ConcurrentHashMap<Class<? extends ITargetStatus>, ITargetStatus>()
						: new HashMap<Class<? extends ITargetStatus>, ITargetStatus>();
				}
				// Keyed by the runtime class, so a subclass instance takes a separate slot;
				// returns the replaced status, or null if the slot was empty.
				lastStatus = this.statusMap.put(status.getClass(), status);
			}
		}
		return lastStatus;
	}

	@Override
	public String toLogString()
	{
		return null;
	}

	@Override
	public byte[] bytes()
	{
		return null;
	}

	@Override
	public boolean parse(byte[] src, int offset, int length) throws BytableObjectParseException
	{
		return false;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
