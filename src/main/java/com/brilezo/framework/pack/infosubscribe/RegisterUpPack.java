/*
 * Upstream registration of an info subscriber: it names the customer and can carry a map from
 * infoType to ISubscribeRule, reporting REGISTER_PACK. The map is created lazily, and only for a
 * non-blank infoType paired with a non-null rule. putSubscribeRule, removeSubscribeRule and
 * getSubscribeRule all treat a blank key or a missing map as absent. verify checks only
 * customerName, so a registration without any rules still passes.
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
 * 
 * 注册信息订阅者上行包类
 * 
 */
public class RegisterUpPack extends Pack implements IInfoSubscribeUpPack {
	private static final long serialVersionUID = 1L;
	private String customerName;
	/**
	 * Null until a valid pair is added or a map is passed in; a map that is passed in is kept as
	 * the same object.
	 */
	private Map<String, ISubscribeRule> subscribeRuleMap;

	/**
	 * Draws no value from SEQ and relies on the superclass's no-argument constructor, unlike the
	 * other constructors here that lack a seq.
	 */
	public RegisterUpPack() {
	}

	public RegisterUpPack(long seq) {
		super(seq);
	}

	public RegisterUpPack(String customerName) {
		this(SEQ.incrementAndGet(), customerName);
	}

	public RegisterUpPack(long seq, String customerName) {
		super(seq);

		this.customerName = customerName;
	}

	public RegisterUpPack(String customerName, String infoType,
			ISubscribeRule subscribeRule) {
		this(SEQ.incrementAndGet(), customerName, infoType, subscribeRule);
	}

	public RegisterUpPack(long seq, String customerName, String infoType,
			ISubscribeRule subscribeRule) {
		super(seq);

		this.customerName = customerName;

		if (StringUtils.notNullOrBlank(infoType) && subscribeRule != null) {
			this.subscribeRuleMap = new HashMap<String, ISubscribeRule>();
			this.subscribeRuleMap.put(infoType, subscribeRule);
		}
	}

	public RegisterUpPack(String customerName,
			Map<String, ISubscribeRule> subscribeRuleMap) {
		this(SEQ.incrementAndGet(), customerName, subscribeRuleMap);
	}

	public RegisterUpPack(long seq, String customerName,
			Map<String, ISubscribeRule> subscribeRuleMap) {
		super(seq);

		this.customerName = customerName;
		this.subscribeRuleMap = subscribeRuleMap;
	}

	/**
	 * Returns the rule previously stored for infoType, or null. Null also comes back when the key
	 * is blank or the rule is null, and in that case nothing is stored. For example, putting rule
	 * A and then rule B for "alarm" returns null and then A.
	 */
	public ISubscribeRule putSubscribeRule(String infoType,
			ISubscribeRule subscribeRule) {
		if (StringUtils.notNullOrBlank(infoType) && subscribeRule != null) {
			if (this.subscribeRuleMap == null) {
				this.subscribeRuleMap = new HashMap<String, ISubscribeRule>();
			}

			return this.subscribeRuleMap.put(infoType, subscribeRule);
		}

		return null;
	}

	public ISubscribeRule removeSubscribeRule(String infoType) {
		return StringUtils.notNullOrBlank(infoType)
				&& this.subscribeRuleMap != null ? this.subscribeRuleMap
						.remove(infoType) : null;
	}

	/**
	 * Returns null for a blank key, when no map exists, or when the key has no rule.
	 */
	public ISubscribeRule getSubscribeRule(String infoType) {
		return StringUtils.notNullOrBlank(infoType)
				&& this.subscribeRuleMap != null ? this.subscribeRuleMap
						.get(infoType) : null;
	}

	@Override
	public int getType() {
		return IInfoSubscribeUpPack.REGISTER_PACK;
	}

	@Override
	public boolean verify() {
		return StringUtils.notNullOrBlank(this.customerName);
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Map<String, ISubscribeRule> getSubscribeRuleMap() {
		return subscribeRuleMap;
	}

	public void setSubscribeRuleMap(Map<String, ISubscribeRule> subscribeRuleMap) {
		this.subscribeRuleMap = subscribeRuleMap;
	}

	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {
	}
}
