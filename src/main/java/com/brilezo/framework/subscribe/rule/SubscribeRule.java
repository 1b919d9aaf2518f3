/*
 * Base class extended by the matrix, group and transparent rules. On its own it reports
 * UNKNOWN_RULE, a code SubscribeRuleFactory rejects.
 */
package com.brilezo.framework.subscribe.rule;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

/**
 * 订阅关系的规则。
 */
public class SubscribeRule implements ISubscribeRule {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    public SubscribeRule() {
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.subscribe.rule.ISubscribeRule#getRule()
     */
    @Override
    public int getRule() {
        // Code 0. The factory never returns an instance carrying it.
        return ISubscribeRule.UNKNOWN_RULE;
    }

    /**
     * 更为有效的输出方式。
     */
    @Override
    public String toString() {
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    @Override
    public String toLogString() {
        // The subclasses shown do not override this, so every rule gives null here.
        return null;
    }

    @Override
    public byte[] bytes() {
        // Inherited unchanged by the subclasses shown.
        return null;
    }

    @Override
    public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
        // Reports false without reading src, offset or len, and never throws.
        return false;
    }

    public static void main(String[] args) {
    }

}
