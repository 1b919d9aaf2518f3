/*
 * A subscribe rule whose getRule reports GROUP_RULE and which carries one grouping-type string.
 * SubscribeRuleFactory sets that string from the groupingType key of a map parameter, and the
 * setter can replace it later.
 */
package com.brilezo.framework.subscribe.rule;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

/**
 * 基于Group的订阅关系。
 */
public class GroupRule extends SubscribeRule {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** 组的分类类型 */
    private String groupingType;

    /**
     * groupingType stays null. The factory takes this path when its parameter is null or is not a
     * map.
     */
    public GroupRule() {
    }

    /**
     * @param groupingType 分组类型
     */
    public GroupRule(String groupingType) {
        this.groupingType = groupingType;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.subscribe.rule.ISubscribeRule#getRule()
     */
    @Override
    public int getRule() {
        // Fixed code 2, which SubscribeRuleFactory maps back to this class.
        return ISubscribeRule.GROUP_RULE;
    }

    /**
     * 获取分组的类型
     * @return 返回分组类型
     */
    public String getGroupingType() {
        // May return null when the rule was built without a grouping type.
        return groupingType;
    }

    /**
     * 设置当前分组的类型
     * @param groupingType 要设置的分组类型
     */
    public void setGroupingType(String groupingType) {
        this.groupingType = groupingType;
    }

    /**
     * 更为有效的输出方式。
     */
    @Override
    public String toString() {
        // Debug mode gives JSON of this rule, including groupingType. Otherwise the inherited
        // SubscribeRule text is used.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    /**
     * 测试入口
     * @param args
     */
    public static void main(String[] args) {
    }

}
