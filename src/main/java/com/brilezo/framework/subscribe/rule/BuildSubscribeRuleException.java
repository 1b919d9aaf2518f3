/*
 * Exception raised when a subscribe rule cannot be built, such as SubscribeRuleFactory receiving
 * an unknown rule type code. Its four constructors pass their arguments straight to GASException.
 */
package com.brilezo.framework.subscribe.rule;

import com.brilezo.framework.Framework;
import com.brilezo.framework.e.GASException;
import com.brilezo.framework.json.JSONObject;

/**
 * 构建订阅规则错误的异常。
 */
public class BuildSubscribeRuleException extends GASException {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    public BuildSubscribeRuleException() {
        super();
    }

    public BuildSubscribeRuleException(String message) {
        super(message);
    }

    public BuildSubscribeRuleException(Throwable cause) {
        super(cause);
    }

    public BuildSubscribeRuleException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 更为有效的输出方式。
     * @see com.brilezo.framework.e.GASException#toString()
     */
    @Override
    public String toString() {
        // When Framework.Debug is set, the exception is rendered as JSON through JSONObject.
        // Otherwise GASException's own text is used.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    /**
     * 测试入口
     * @param args
     */
    public static void main(String[] args) {
    }

}
