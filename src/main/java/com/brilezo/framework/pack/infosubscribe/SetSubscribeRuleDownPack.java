/*
 * Carries the server's reply to setting subscription rules, holding one ISubscribeRule per key in
 * a HashMap made on the first valid put. putSubscribeRule, removeSubscribeRule and
 * getSubscribeRule return null for a null or blank key, or while the map is still null. verify
 * always passes, whatever the map holds.
 */
package com.brilezo.framework.pack.infosubscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.ReturnPack;
import com.brilezo.framework.subscribe.rule.ISubscribeRule;
import com.brilezo.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置数据订阅规则应答包(服务-->客户端)
 */
public class SetSubscribeRuleDownPack extends ReturnPack implements IInfoSubscribeDownPack{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until putSubscribeRule or the map constructor sets it.
	 */
	private Map<String, ISubscribeRule> subscribeRuleMap;
	
	public SetSubscribeRuleDownPack() {
		super(SEQ.incrementAndGet());
	}
	
	public SetSubscribeRuleDownPack(long seq) {
		super(seq);
	}
	
	public SetSubscribeRuleDownPack(Map<String, ISubscribeRule> subscribeRuleMap) {
		super(SEQ.incrementAndGet());
		// Kept by reference, so the caller's later edits to the map change this pack.
		this.subscribeRuleMap = subscribeRuleMap;
	}
	
	/**
	 * 添加并返回被替换的订阅规则
	 */
	public ISubscribeRule putSubscribeRule(String key, ISubscribeRule subscribeRule){
		ISubscribeRule result = null;
		
		// A blank key and a null rule are both ignored, so this method never adds a null value.
		if(StringUtils.notNullOrBlank(key) && subscribeRule!=null){
			if(this.subscribeRuleMap == null){
				this.subscribeRuleMap = new HashMap<String, ISubscribeRule>();
			}
			// Returns the rule this one replaced, or null if the key was new.
			result = this.subscribeRuleMap.put(key, subscribeRule);
		}
		
		return result;
	}
	
	/**
	 * 移除并返回移除掉的对象
	 */
	public ISubscribeRule removeSubscribeRule(String key){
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

	public void setSubscribeRuleMap(Map<String, ISubscribeRule> subscribeRuleMap) {
		this.subscribeRuleMap = subscribeRuleMap;
	}

	@Override
	public String toString(){
		return Framework.Debug ?  new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {
	}
}
