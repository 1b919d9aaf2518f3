/*
 * Field-less subscribe rule that reports TRANSPARENT_RULE. SubscribeRuleFactory builds it for code
 * 3, whatever the parameter.
 */
package com.brilezo.framework.subscribe.rule;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

/**
 * 透传的订阅规则。即，订阅的关系不管理，只透传。这是一种特殊的规则，根据业务需求，达成业务目标。
 */
public class TransparentRule extends SubscribeRule {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    public TransparentRule() {
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.subscribe.rule.ISubscribeRule#getRule()
     */
    @Override
    public int getRule() {
        // Fixed code 3, which the factory maps back to this class.
        return ISubscribeRule.TRANSPARENT_RULE;
    }

    /**
     * 更为有效的输出方式。
     */
    @Override
    public String toString() {
        // JSON in debug mode. Otherwise SubscribeRule's toString is used.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    /**
     * 测试入口
     * @param args
     */
    public static void main(String[] args) {
    }

}
