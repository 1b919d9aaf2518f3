/*
 * Keeps runtime diagnostics grouped by a domain class in five two-level concurrent maps: counters,
 * text notes, registered collections and maps, and on/off switches. Callers write through note,
 * count, reg, on and off, while report copies JVM memory and thread figures, the platform's
 * release-versus-develop differences and then every stored entry into a SimpleLookReport, tagging
 * each with a kind code. initLooker must run first, because every outer map stays null until then.
 * Inner per-domain maps are created on first write with putIfAbsent, so concurrent first writers
 * end up sharing one map.
 */
package com.brilezo.platform.looker;

import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.RuntimeHelper;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.PairObject;
import com.brilezo.platform.Platform;
import com.brilezo.platform.looker.report.ILookReport;
import com.brilezo.platform.looker.report.SimpleLookReport;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ConcurrentMapLooker implements ILooker {
	private boolean isInited;
    /**
     * Per domain, counter name to its running count; entries appear on the first count call.
     */
    private Map<Class<? extends Object>,Map<String,AtomicLong>> countDomainMap;
    /**
     * Per domain, note key to the string form of the noted object.
     */
    private Map<Class<? extends Object>,Map<String,String>> noteDomainMap;
    /**
     * Collections are held by reference so report can read their current size.
     */
    private Map<Class<? extends Object>,Map<String,Collection<? extends Object>>> collectionDomainMap;
    private Map<Class<? extends Object>,Map<String,Map<?,?>>> mapDomainMap;
    /**
     * Per domain, switch key to its on (true) or off (false) state.
     */
    private Map<Class<? extends Object>,Map<String,Boolean>> switchDomainMap;
	@Override
	public void initLooker(){
		// The isInited guard makes repeated calls keep existing data; clear() does not reset it.
		if (!isInited) {
			countDomainMap = new ConcurrentHashMap<Class<? extends Object>,Map<String,AtomicLong>>();
			noteDomainMap = new ConcurrentHashMap<Class<? extends Object>,Map<String,String>>();
			collectionDomainMap = new ConcurrentHashMap<Class<? extends Object>,Map<String,Collection<? extends Object>>>();
			mapDomainMap = new ConcurrentHashMap<Class<? extends Object>,Map<String,Map<?,?>>>();
			switchDomainMap= new ConcurrentHashMap<Class<? extends Object>,Map<String,Boolean>>();
			isInited = true;
		}
	}
	@Override
	public void setTimerInterval(int interval){
		//全部用不到
	};
	@Override
	public void clear(Class<? extends Object> domain) {
		// Puts fresh empty maps for the domain instead of removing it, so the domain key stays
		// present; report skips empty inner maps, so the domain simply shows nothing. A null
		// domain is ignored.
		if(domain!=null){
			countDomainMap.put(domain, new ConcurrentHashMap<String,AtomicLong>());
			noteDomainMap.put(domain, new ConcurrentHashMap<String,String>());
			collectionDomainMap.put(domain, new ConcurrentHashMap<String,Collection<? extends Object>>());
			mapDomainMap.put(domain, new ConcurrentHashMap<String,Map<?,?>>());
			switchDomainMap.put(domain, new ConcurrentHashMap<String,Boolean>());
		}
	}
	@Override
	public void clear(){
		// Swaps in new outer maps; a thread that already fetched an inner map from the old outer
		// map may still write into it, and such writes will not show in later reports.
		countDomainMap=new ConcurrentHashMap<Class<? extends Object>,Map<String,AtomicLong>>();
		noteDomainMap=new ConcurrentHashMap<Class<? extends Object>,Map<String,String>>();
		collectionDomainMap=new ConcurrentHashMap<Class<? extends Object>,Map<String,Collection<? extends Object>>>();
		mapDomainMap=new ConcurrentHashMap<Class<? extends Object>,Map<String,Map<?,?>>>();
		switchDomainMap=new ConcurrentHashMap<Class<? extends Object>,Map<String,Boolean>>();
	}
	@Override
	public void note(Class<? extends Object> domain,String k,Object o) {
		// Null domain, blank key or null object is ignored; the value is frozen as o.toString() at
		// this moment, so later changes to o are not reflected.
		if(domain!=null&&StringUtils.notNullOrBlank(k)&&o!=null){
			Map<String,String> noteMap=noteDomainMap.get(domain);
			if(noteMap==null){
				noteMap=new ConcurrentHashMap<String,String>();
				// If another thread installed a map between get and putIfAbsent, use its map so
				// neither note is lost.
				Map<String,String> prev=noteDomainMap.putIfAbsent(domain, noteMap);
				if(prev!=null)noteMap=prev;
			}
			noteMap.put(k,o.toString());
		}
	}
	@Override
	public void erase(Class<? extends Object> domain,String k) {
		if(domain!=null&&StringUtils.notNullOrBlank(k)){
			Map<String,String> noteMap=noteDomainMap.get(domain);
			if(noteMap!=null){
				noteMap.remove(k);
				// Drops the domain entry once its last note is erased, so an emptied domain no
				// longer appears in noteDomainMap.
				if(noteMap.isEmpty()){
					noteDomainMap.remove(domain);
				}
			}
		}
	}
	@Override
	public void reg(Class<? extends Object> domain, String k, Collection<? extends Object> c) {
		if(domain!=null&&StringUtils.notNullOrBlank(k)&&c!=null){
			Map<String,Collection<? extends Object>> collectionMap=collectionDomainMap.get(domain);
			if(collectionMap==null){
				collectionMap=new ConcurrentHashMap<String,Collection<? extends Object>>();
				Map<String,Collection<? extends Object>> prev=collectionDomainMap.putIfAbsent(domain, collectionMap);
				if(prev!=null)collectionMap=prev;
			}
			// A second reg with the same key replaces the earlier collection.
			collectionMap.put(k, c);
		}
	}
	@Override
	public void reg(Class<? extends Object> domain,String k, Map<? extends Object, ? extends Object> m) {
		if(domain!=null&&StringUtils.notNullOrBlank(k)&&m!=null){
			Map<String,Map<?,?>> mapMap=mapDomainMap.get(domain);
			if(mapMap==null){
				mapMap=new ConcurrentHashMap<String,Map<?,?>>();
				Map<String,Map<?,?>> prev=mapDomainMap.putIfAbsent(domain, mapMap);
				if(prev!=null)mapMap=prev;
			}
			// Same key replaces the earlier map; only the map's size is reported, read when report
			// runs.
			mapMap.put(k, m);
		}
	}
	@Override
	public ILookReport report() {
		SimpleLookReport lookReport=new SimpleLookReport();
		Runtime rt=Runtime.getRuntime();
		// Kind codes used by report: n for plain values, c for counters, c-s and m-s for
		// collection and map sizes, s for switches.
		lookReport.write(Platform.class.getName(), "模块启动时间", DateTimeFormatter.parseTime(Platform.StartTime, null),"n");
		lookReport.write(Platform.class.getName(), "模块总内存", rt.totalMemory(),"n");
		// Used memory is derived as total minus free, e.g. 256 MB total with 96 MB free gives 160
		// MB.
		lookReport.write(Platform.class.getName(), "已使用内存", rt.totalMemory()-rt.freeMemory(),"n");
		lookReport.write(Platform.class.getName(), "空闲内存", rt.freeMemory(),"n");
		lookReport.write(Platform.class.getName(), "JVM 最大内存", rt.maxMemory(),"n");
		lookReport.write(Platform.class.getName(), "线程数", RuntimeHelper.threadCount(),"n");
		lookReport.write(Platform.class.getName(), "线程活跃数", RuntimeHelper.aliveThreadCount(),"n");
		lookReport.write(Platform.class.getName(), "线程后台数", RuntimeHelper.deamonThreadCount(),"n");
		lookReport.write(Platform.class.getName(), "线程中断数", RuntimeHelper.interruptedThreadCount(),"n");
		for(String diffName:Platform.ReleaseDiffDevelopMap.keySet()){
			PairObject<String,String> diffPair=Platform.ReleaseDiffDevelopMap.get(diffName);
			// Each difference is filed under the Platform class name plus .Develop, showing the
			// pair key as release mode and the pair value as develop mode.
			lookReport.write(Platform.class.getName()+".Develop", diffName,
					"发布模式：" + diffPair.getKey() + "；开发模式：" + diffPair.getValue(),"n");
		}
		for(Class<? extends Object> domain:noteDomainMap.keySet()){
			if(domain!=null){
				Map<String,String> noteMap=noteDomainMap.get(domain);
				if(noteMap!=null&&!noteMap.isEmpty()){
					for(String key:noteMap.keySet()){
						lookReport.write(domain.getName(), key, noteMap.get(key),"n");
					}
				}
			}
		}
		for(Class<? extends Object> domain:countDomainMap.keySet()){
			if(domain!=null){
				Map<String,AtomicLong> noteMap=countDomainMap.get(domain);
				if(noteMap!=null&&!noteMap.isEmpty()){
					for(String key:noteMap.keySet()){
						AtomicLong c=noteMap.get(key);
						// The null check covers a counter removed by zeroCount between keySet
						// iteration and get.
						if(c!=null)
							lookReport.write(domain.getName(), key, c.get(),"c");
					}
				}
			}
		}
		for(Class<? extends Object> domain:collectionDomainMap.keySet()){
			if(domain!=null){
				Map<String,Collection<? extends Object>> noteMap=collectionDomainMap.get(domain);
				if(noteMap!=null&&!noteMap.isEmpty()){
					for(String key:noteMap.keySet()){
						Collection<? extends Object> c=noteMap.get(key);
						if(c!=null)
							lookReport.write(domain.getName(), key, c.size(),"c-s");
					}
				}
			}
		}
		for(Class<? extends Object> domain:mapDomainMap.keySet()){
			if(domain!=null){
				Map<String,Map<?,?>> noteMap=mapDomainMap.get(domain);
				if(noteMap!=null&&!noteMap.isEmpty()){
					for(String key:noteMap.keySet()){
						Map<?,?> m=noteMap.get(key);
						if(m!=null)
							lookReport.write(domain.getName(), key, m.size(),"m-s");
					}
				}
			}
		}
		for(Class<? extends Object> domain:switchDomainMap.keySet()){
			if(domain!=null){
				Map<String,Boolean> switchMap=switchDomainMap.get(domain);
				if(switchMap!=null&&!switchMap.isEmpty()){
					for(String key:switchMap.keySet()){
						Boolean s=switchMap.get(key);
						// A missing switch value is reported as false.
						lookReport.write(domain.getName(), key, s!=null?s:false,"s");
					}
				}
			}
		}
		return lookReport;
	}
	@Override
	public void unregMap(Class<? extends Object> domain,String k) {
		if(domain!=null&&StringUtils.notNullOrBlank(k)){
			Map<String,Map<?,?>> mapMap=mapDomainMap.get(domain);
			if(mapMap!=null){
				// Unlike erase, the emptied inner map stays under the domain.
				mapMap.remove(k);
			}
		}
	}
	@Override
	public long count(Class<? extends Object> domain,String k) {
		// Returns the count after this increment, so the first call for a key returns 1 and the
		// third returns 3; invalid domain or key returns 0 and counts nothing.
		long l=1;
		if(domain!=null&&StringUtils.notNullOrBlank(k)){
			Map<String,AtomicLong> countMap=countDomainMap.get(domain);
			if(countMap==null){
				countMap=new ConcurrentHashMap<String,AtomicLong>();
				Map<String,AtomicLong> prev=countDomainMap.putIfAbsent(domain, countMap);
				if(prev!=null)countMap=prev;
			}
			AtomicLong count=countMap.get(k);
			if(count==null){
				// putIfAbsent returns null when our AtomicLong(1) was stored, leaving l at 1; a
				// non-null result means another thread created the counter first, so ours is
				// dropped and theirs is incremented, e.g. two racing first calls return 1 and 2.
				count=countMap.putIfAbsent(k, new AtomicLong(1));
				if(count!=null)l=count.incrementAndGet();
			}else{
				l=count.incrementAndGet();
			}
		}else{
			l=0;
		}
		return l;
	}
	@Override
	public long zeroCount(Class<? extends Object> domain,String k) {
		if(domain!=null&&StringUtils.notNullOrBlank(k)){
			Map<String,AtomicLong> countMap=countDomainMap.get(domain);
			if(countMap!=null){
				// Removing the counter means the next count for this key restarts at 1; the
				// removed value is returned, or 0 when there was none.
				AtomicLong count=countMap.remove(k);
				if(count!=null){
					long get=count.get();
					count.set(0);
					return get;
				}
			}
		}
		return 0;
	}
	@Override
	public void clearCollection(Class<? extends Object> domain){
		if(domain!=null){
			// Replaces only the domain's collection registrations; its counts, notes, maps and
			// switches stay.
			collectionDomainMap.put(domain, new ConcurrentHashMap<String,Collection<? extends Object>>());
		}
	};
	@Override
	public void clearCollection(){
		collectionDomainMap=new ConcurrentHashMap<Class<? extends Object>,Map<String,Collection<? extends Object>>>();
	};
	@Override
	public void clearCount(Class<? extends Object> domain){
		if(domain!=null){
			countDomainMap.put(domain, new ConcurrentHashMap<String,AtomicLong>());
		}
	};
	@Override
	public void clearCount(){
		countDomainMap=new ConcurrentHashMap<Class<? extends Object>,Map<String,AtomicLong>>();
	};
	@Override
	public void clearMap(Class<? extends Object> domain){
		if(domain!=null){
			mapDomainMap.put(domain, new ConcurrentHashMap<String,Map<?,?>>());
		}
	};
	@Override
	public void clearMap(){
		mapDomainMap=new ConcurrentHashMap<Class<? extends Object>,Map<String,Map<?,?>>>();
	};
	@Override
	public void clearNote(Class<? extends Object> domain){
		if(domain!=null){
			noteDomainMap.put(domain, new ConcurrentHashMap<String,String>());
		}
	};
	@Override
	public void clearNote(){
		noteDomainMap=new ConcurrentHashMap<Class<? extends Object>,Map<String,String>>();
	};
	@Override
	public void unregCollection(Class<? extends Object> domain,String k){
		if(domain!=null&&StringUtils.notNullOrBlank(k)){
			Map<String,Collection<? extends Object>> collectionMap=collectionDomainMap.get(domain);
			if(collectionMap!=null){
				collectionMap.remove(k);
			}
		}
	};
	@Override
	public void clearSwitch(Class<? extends Object> domain){
		if(domain!=null){
			switchDomainMap.put(domain, new ConcurrentHashMap<String,Boolean>());
		}
	};
	@Override
	public void clearSwitch(){
		switchDomainMap=new ConcurrentHashMap<Class<? extends Object>,Map<String,Boolean>>();
	};
	@Override
	public boolean off(Class<? extends Object> domain,String k) {
		boolean z=false;
		if(domain!=null&&StringUtils.notNullOrBlank(k)){
			Map<String,Boolean> switchMap=switchDomainMap.get(domain);
			if(switchMap==null){
				switchMap=new ConcurrentHashMap<String,Boolean>();
				Map<String,Boolean> prev=switchDomainMap.putIfAbsent(domain, switchMap);
				if(prev!=null)switchMap=prev;
			}
			// Returns the switch's previous state, false when it was never set, e.g. on then off
			// makes off return true.
			Boolean last=switchMap.put(k, false);
			if(last!=null)z=last;
		}
		return z;
	}
	@Override
	public boolean on(Class<? extends Object> domain,String k) {
		boolean z=false;
		if(domain!=null&&StringUtils.notNullOrBlank(k)){
			Map<String,Boolean> switchMap=switchDomainMap.get(domain);
			if(switchMap==null){
				switchMap=new ConcurrentHashMap<String,Boolean>();
				Map<String,Boolean> prev=switchDomainMap.putIfAbsent(domain, switchMap);
				if(prev!=null)switchMap=prev;
			}
			// Same previous-state rule as off: the first on for a key returns false.
			Boolean last=switchMap.put(k, true);
			if(last!=null)z=last;
		}
		return z;
	}
	public static void main(String[] args) {
	}
}
