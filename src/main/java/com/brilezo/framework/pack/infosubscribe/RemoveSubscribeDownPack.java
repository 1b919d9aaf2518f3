/*
 * Carries the server's reply to a removal of data-publishing objects, holding the removed sets by
 * key in a HashMap that is created only when a valid entry arrives. Each constructor either draws
 * the next number from the shared SEQ counter or takes a given one. putSubscribes,
 * removeSubscribes and getSubscribes return null for a null or blank key, or while the map is
 * still null. verify always passes, so a reply with no map is still accepted.
 */
package com.brilezo.framework.pack.infosubscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.ReturnPack;
import com.brilezo.framework.subscribe.ISubscribe;
import com.brilezo.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 数据发布对象移除应答包 - 服务
 */
public class RemoveSubscribeDownPack extends ReturnPack implements IInfoSubscribeDownPack{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Null until a constructor or putSubscribes fills it, which is why every accessor checks it
	 * before use.
	 */
	private Map<String, Set<ISubscribe>> subscribesMap;

	public RemoveSubscribeDownPack() {
		super(SEQ.incrementAndGet());
	}
	
	public RemoveSubscribeDownPack(long seq) {
		super(seq);
	}
	
	public RemoveSubscribeDownPack(String key, Set<ISubscribe> subscribes){
		super(SEQ.incrementAndGet());
		
		// A blank key or a null or empty set leaves the map null instead of holding an empty
		// entry.
		if(StringUtils.notNullOrBlank(key) && subscribes!=null && !subscribes.isEmpty()){
			this.subscribesMap = new HashMap<String, Set<ISubscribe>>();
			this.subscribesMap.put(key, subscribes);
		}
	}
	
	public RemoveSubscribeDownPack(Map<String, Set<ISubscribe>> subscribesMap) {
		super(SEQ.incrementAndGet());
		// Stored as given, not copied, so later changes the caller makes to this map show in the
		// pack.
		this.subscribesMap = subscribesMap;
	}

	@Override
	public int getType() {
		return 3;
	}
	
	@Override
	public boolean verify() {
		return true;
	}
	

	/**
	 * 添加并返回移除的数据发布对象集合
	 */
	public Set<ISubscribe> putSubscribes(String key, Set<ISubscribe> subscribes){
		Set<ISubscribe> result = null;
		
		if(StringUtils.notNullOrBlank(key) && subscribes!=null && !subscribes.isEmpty()){
			if(this.subscribesMap == null){
				this.subscribesMap = new HashMap<String, Set<ISubscribe>>();
			}
			// HashMap.put returns the set this one replaced; for example, putting {b} over {a}
			// under the same key returns {a}, and a new key returns null.
			result = this.subscribesMap.put(key, subscribes);
		}
		
		return result;
	}
	
	/**
	 * 移除并返回移除掉的对象
	 */
	public Set<ISubscribe> removeSubscribes(String key){
		return (!StringUtils.notNullOrBlank(key)|| this.subscribesMap == null)? null:this.subscribesMap.remove(key);
	}
	
	/**
	 * 获取添加的数据发布对象集合
	 */
	public Set<ISubscribe> getSubscribes(String key){
		return (!StringUtils.notNullOrBlank(key) || this.subscribesMap == null)? null : this.subscribesMap.get(key);
	}

	public Map<String, Set<ISubscribe>> getSubscribesMap() {
		return subscribesMap;
	}

	public void setSubscribesMap(Map<String, Set<ISubscribe>> subscribesMap) {
		this.subscribesMap = subscribesMap;
	}
	
	
	@Override
	public String toString(){
		return Framework.Debug ?  new JSONObject(this, true).toString() : super.toString();
	}


	public static void main(String[] args) {
	}

}
