/*
 * Field-less subscribe rule that reports MATRIX_RULE. SubscribeRuleFactory creates it for code 1
 * and ignores any parameter.
 */
package com.brilezo.framework.subscribe.rule;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

/**
 * 矩阵规则订阅。 矩阵规则的意思就是：目标只关心自身请求的对象的响应和订阅的对象的推送。对于其他的，无论是请求还是订阅，都是无效的。即，请求的和在意的互动，无关的和不在意的屏蔽。
 */
public class MatrixRule extends SubscribeRule {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    public MatrixRule() {
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.subscribe.rule.ISubscribeRule#getRule()
     */
    @Override
    public int getRule() {
        // Fixed code 1, the value SubscribeRuleFactory switches on to build this class.
        return ISubscribeRule.MATRIX_RULE;
    }

    /**
     * 更为有效的输出方式。
     */
    @Override
    public String toString() {
        // JSON in debug mode. Otherwise the call falls through to SubscribeRule.toString.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    /**
     * 测试入口
     * @param args
     */
    public static void main(String[] args) {
    }

}
