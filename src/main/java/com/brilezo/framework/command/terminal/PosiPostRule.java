/*
 * Defines the integer codes 1 to 9 for position-report push rule types and converts rule text into
 * those codes. A static table from the digit strings "1" to "9" backs parseRule, while hasRule
 * checks a plain numeric range. The private constructor means the class is used only through its
 * static members.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.utils.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * 设备位报推送规则类型常量及解析方法
 * 
 */

public class PosiPostRule {
	public static final int SENDED_TIMES = 1;
	public static final int SPEED = 2;
	public static final int SPEED_CHANGE = 3;
	public static final int DIR = 4;
	public static final int DIR_CHANGE = 5;
	public static final int TIME = 6;
	public static final int TIME_CHANGE = 7;
	public static final int MILAGE = 8;
	public static final int LENGTH = 9;

	/**
	 * Keys must match exactly, so " 1" or "01" are not found and parse as unknown; the map is
	 * filled once in the static block and only read afterwards.
	 */
	private static final Map<String, Integer> RULE_TYPE_MAP = new ConcurrentHashMap<>();
	static {
		RULE_TYPE_MAP.put("1", PosiPostRule.SENDED_TIMES);
		RULE_TYPE_MAP.put("2", PosiPostRule.SPEED);
		RULE_TYPE_MAP.put("3", PosiPostRule.SPEED_CHANGE);
		RULE_TYPE_MAP.put("4", PosiPostRule.DIR);
		RULE_TYPE_MAP.put("5", PosiPostRule.DIR_CHANGE);
		RULE_TYPE_MAP.put("6", PosiPostRule.TIME);
		RULE_TYPE_MAP.put("7", PosiPostRule.TIME_CHANGE);
		RULE_TYPE_MAP.put("8", PosiPostRule.MILAGE);
		RULE_TYPE_MAP.put("9", PosiPostRule.LENGTH);
	}

	/**
	 * 私有构造方法
	 */
	private PosiPostRule() {
	}

	/**
	 * 规则类型是否为已定义的类型
	 * 
	 * @return true:已定义的规则类型，false:未定义的规则类型
	 */
	public static final boolean hasRule(int ruleType) {
		// The range test works only because the codes run without gaps from SENDED_TIMES (1) to
		// LENGTH (9); a new code outside that range also needs this bound changed.
		return ruleType <= PosiPostRule.LENGTH && ruleType >= PosiPostRule.SENDED_TIMES;
	}

	/**
	 * 将字符串解析为规则类型，无法识别时返回Integer.MIN_VALUE
	 */
	public static final int parseRule(String ruleTypeStr) {
		// Integer.MIN_VALUE marks an unknown or blank input, e.g. parseRule("10") returns it and
		// hasRule then gives false.
		int result = Integer.MIN_VALUE;
		if (StringUtils.isNullOrBlank(ruleTypeStr)) {
		} else {
			Integer ruleType = PosiPostRule.RULE_TYPE_MAP.get(ruleTypeStr);
			if (ruleType == null) {
			} else {
				result = ruleType;
			}
		}
		return result;
	}

	/**
	 * 将Bean转为JSON字符串
	 */
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {

	}
}
