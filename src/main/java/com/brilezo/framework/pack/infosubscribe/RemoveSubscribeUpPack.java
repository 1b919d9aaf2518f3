/*
 * Carries a client's request to remove data-publishing objects, as sets keyed by name in a
 * HashMap. Constructors come in pairs: one form draws the next number from the shared SEQ counter,
 * and the other takes a given sequence number. A blank key or a null or empty set, passed to a
 * constructor or to putSubscribes, adds nothing. verify is the content gate and fails while the
 * map is null or empty.
 */
package com.brilezo.framework.pack.infosubscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.Pack;
import com.brilezo.framework.subscribe.ISubscribe;
import com.brilezo.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 数据发布对象移除包 - 客户端
 */
public class RemoveSubscribeUpPack extends Pack implements IInfoSubscribeUpPack{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null when no valid entry has been added, and verify then fails.
	 */
	private Map<String, Set<ISubscribe>> subscribesMap;

	public RemoveSubscribeUpPack() {
		super(SEQ.incrementAndGet());
	}
	
	public RemoveSubscribeUpPack(long seq) {
		super(seq);
	}
	
	public RemoveSubscribeUpPack(String key, Set<ISubscribe> subscribes){
		super(SEQ.incrementAndGet());
		
		if(StringUtils.notNullOrBlank(key) && subscribes!=null && !subscribes.isEmpty()){
			this.subscribesMap = new HashMap<String, Set<ISubscribe>>();
			this.subscribesMap.put(key, subscribes);
		}
	}
	
	public RemoveSubscribeUpPack(long seq, String key, Set<ISubscribe> subscribes){
		super(seq);
		
		// Same filter as the constructor without a sequence number: the key must be non-blank and
		// the set non-empty, or no map is made.
		if(StringUtils.notNullOrBlank(key) && subscribes!=null && !subscribes.isEmpty()){
			this.subscribesMap = new HashMap<String, Set<ISubscribe>>();
			this.subscribesMap.put(key, subscribes);
		}
	}
	
	public RemoveSubscribeUpPack(Map<String, Set<ISubscribe>> subscribesMap) {
		super(SEQ.incrementAndGet());
		this.subscribesMap = subscribesMap;
	}

	public RemoveSubscribeUpPack(long seq, Map<String, Set<ISubscribe>> subscribesMap) {
		super(seq);
		// Kept by reference. A null or empty map is accepted here but fails verify.
		this.subscribesMap = subscribesMap;
	}

	@Override
	public int getType() {
		return 3;
	}
	
	@Override
	public boolean verify() {
		return this.subscribesMap!=null && !this.subscribesMap.isEmpty();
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
			// Returns the set this one replaced, or null when the key was new or the input was
			// rejected above.
			result = this.subscribesMap.put(key, subscribes);
		}
		
		return result;
	}
	
	/**
	 * 移除并返回移除掉的对象
	 */
	public Set<ISubscribe> removeSubscribes(String key){
		// Removing the last key leaves an empty map that is not null, and verify still rejects it.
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
