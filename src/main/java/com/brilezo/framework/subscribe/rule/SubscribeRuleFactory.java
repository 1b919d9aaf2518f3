/*
 * Turns a numeric rule type code into a new rule instance. Codes 1, 2 and 3 give matrix, group and
 * transparent rules, and any other code throws.
 */
package com.brilezo.framework.subscribe.rule;

import com.brilezo.framework.tobject.TObject;

/**
 * 订阅规则的工厂。
 */
public class SubscribeRuleFactory {

    /**
     * Private, so the class is used only through its static method.
     */
    private SubscribeRuleFactory() {
    }

    /**
     * 构建订阅规则
     * @param ruleType 规则类型
     * @param parseParam 参数
     * @return 规则的实例
     * @throws BuildSubscribeRuleException 未知的规则类型码时抛出
     */
    public static ISubscribeRule buildSubscribeRule(int ruleType, TObject parseParam) throws BuildSubscribeRuleException {
        SubscribeRule rule = null;
        switch (ruleType) {
        case ISubscribeRule.MATRIX_RULE:
            rule = new MatrixRule();
            break;
        case ISubscribeRule.GROUP_RULE:
            // The grouping type is read only when the parameter is a map. For example, a null
            // parameter gives a GroupRule whose getGroupingType is null.
            rule = (parseParam == null) || !parseParam.isMap() ? new GroupRule() : new GroupRule(parseParam.getString("groupingType"));
            break;
        case ISubscribeRule.TRANSPARENT_RULE:
            rule = new TransparentRule();
            break;
        default:
            // For example, ruleType 0 (UNKNOWN_RULE) or 4 ends here, and the code is put in the
            // message.
            throw new BuildSubscribeRuleException("未知的订阅规则类型码：" + ruleType);
        }
        // Never null, because every other path throws.
        return rule;
    }

    /**
     * 测试入口
     * @param args
     */
    public static void main(String[] args) {
    }

}
