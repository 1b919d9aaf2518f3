/*
 * Declares the monitoring contract that the static Looker facade delegates to: named counters,
 * notes, on/off switches and watched collections and maps, each addressed by a domain class and a
 * string key. Other methods clear those kinds per domain or all at once, and report() returns a
 * snapshot. Looker calls initLooker right after creating its single instance, and its reporting
 * thread renders report() on a timer.
 */
package com.brilezo.platform.looker;

import com.brilezo.platform.looker.report.ILookReport;

import java.util.Collection;
import java.util.Map;

public interface ILooker
{
	/**
	 * Looker calls this each time its own initLooker runs, not only when the instance is first
	 * created.
	 */
	public abstract void initLooker();

	/***************** timer switch *****************/
	public abstract void setTimerInterval(int interval);

	/***************** report *****************/
	public abstract ILookReport report();

	/***************** counter *****************/
	public abstract long count(Class<? extends Object> domain, String key);

	public abstract long zeroCount(Class<? extends Object> domain, String key);

	public abstract boolean off(Class<? extends Object> domain, String key);

	public abstract boolean on(Class<? extends Object> domain, String key);

	public abstract void note(Class<? extends Object> domain, String key, Object oo);

	public abstract void erase(Class<? extends Object> domain, String key);

	/***************** collection *****************/
	public abstract void reg(Class<? extends Object> domain, String key, Collection<? extends Object> c);

	public abstract void unregCollection(Class<? extends Object> domain, String key);

	/***************** map *****************/
	public abstract void reg(Class<? extends Object> domain, String key, Map<? extends Object, ? extends Object> m);

	public abstract void unregMap(Class<? extends Object> domain, String key);

	/***************** clear *****************/
	public abstract void clearSwitch(Class<? extends Object> domain);

	public abstract void clearSwitch();

	public abstract void clearCount(Class<? extends Object> domain);

	public abstract void clearNote(Class<? extends Object> domain);

	public abstract void clearCollection(Class<? extends Object> domain);

	public abstract void clearMap(Class<? extends Object> domain);

	/**
	 * Clears the per-domain kinds for one domain; the no-argument forms below apply to all
	 * domains.
	 */
	public abstract void clear(Class<? extends Object> domain);

	public abstract void clearCount();

	public abstract void clearNote();

	public abstract void clearCollection();

	public abstract void clearMap();

	public abstract void clear();

}
