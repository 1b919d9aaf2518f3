/*
 * Carries a client's request to set subscription rules, one ISubscribeRule per key in a HashMap.
 * Constructors without a sequence number delegate to the seq forms with the next value from the
 * shared SEQ counter, so both paths fill the map the same way. The single-rule constructor skips a
 * blank key or a null rule, while putSubscribeRule checks only the key. verify always passes.
 */
package com.brilezo.framework.pack.infosubscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.Pack;
import com.brilezo.framework.subscribe.rule.ISubscribeRule;
import com.brilezo.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置数据订阅规则包(客户端-->服务)
 */
public class SetSubscribeRuleUpPack extends Pack implements IInfoSubscribeUpPack{
	
	private static final long serialVersionUID = 1L;
	private Map<String, ISubscribeRule> subscribeRuleMap;
	
	public SetSubscribeRuleUpPack() {
		super(SEQ.incrementAndGet());
	}
	
	public SetSubscribeRuleUpPack(long seq) {
		super(seq);
	}
	
	public SetSubscribeRuleUpPack(long seq, String key, ISubscribeRule subscribeRule) {
		super(seq);
		
		if(StringUtils.notNullOrBlank(key) && subscribeRule!=null){
			// Created only for a valid pair, so a rejected pair leaves the map null.
			subscribeRuleMap = new HashMap<String, ISubscribeRule>();
			subscribeRuleMap.put(key, subscribeRule);
		}
	}
	
	public SetSubscribeRuleUpPack(String key, ISubscribeRule subscribeRule) {
		// SEQ is incremented before delegation, so each pack built this way gets a new number.
		this(SEQ.incrementAndGet(), key, subscribeRule);
	}
	
	public SetSubscribeRuleUpPack(long seq, Map<String, ISubscribeRule> subscribeRuleMap) {
		super(seq);
		this.subscribeRuleMap = subscribeRuleMap;
	}
	
	public SetSubscribeRuleUpPack(Map<String, ISubscribeRule> subscribeRuleMap) {
		this(SEQ.incrementAndGet(), subscribeRuleMap);
	}
	
	/**
	 * 添加并返回被替换的订阅规则
	 */
	public ISubscribeRule putSubscribeRule(String key, ISubscribeRule subscribeRule){
		ISubscribeRule result = null;
		
		// Only the key is checked here, so a null rule is stored. HashMap then keeps the key with
		// a null value, and getSubscribeRule returns null for it, just as for an absent key.
		if(StringUtils.notNullOrBlank(key)){
			if(this.subscribeRuleMap == null){
				this.subscribeRuleMap = new HashMap<String, ISubscribeRule>();
			}
			result = this.subscribeRuleMap.put(key, subscribeRule);
		}
		
		return result;
	}
	
	/**
	 * 移除并返回移除掉的对象
	 */
	public ISubscribeRule removeSubscribeRule(String key){
		// Returns null for a blank key, a missing map, or a key that was not present.
		return (!StringUtils.notNullOrBlank(key) || this.subscribeRuleMap == null) ? null : this.subscribeRuleMap.remove(key);
	}
	
	/**
	 * 获取添加的订阅规则
	 */
	public ISubscribeRule getSubscribeRule(String key){
		return (!StringUtils.notNullOrBlank(key) || this.subscribeRuleMap == null)? null : this.subscribeRuleMap.get(key);
	}
	
	@Override
	public int getType() {
		return 1;
	}
	
	@Override
	public boolean verify() {
		return true;
	}

	public Map<String, ISubscribeRule> getSubscribeRuleMap() {
		return subscribeRuleMap;
	}

	public void setSubscribeRuleMap(Map<String, ISubscribeRule> subscribeMap) {
		this.subscribeRuleMap = subscribeMap;
	}
	
	@Override
	public String toString(){
		return Framework.Debug ?  new JSONObject(this, true).toString() : super.toString();
	}
	
	

	public static void main(String[] args) {
	}

}
