/*
 * Response type for a target request with no fields and no behaviour beyond text output. Logging
 * gives null, byte conversion gives null and parsing reports false.
 */
package com.brilezo.framework.targetrequest;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

/**
 * 针对目标的请求的响应产生。<br/>
 * 这里的实现是一种默认的实现
 */
public class TargetRequestResponse implements ITargetRequestResponse {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    public TargetRequestResponse() {
    }

    /**
     * 更为有效的输出方式。
     */
    @Override
    public String toString() {
        // Debug mode renders the response as JSON. Otherwise Object's default text is used.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.ILogable#toLogString()
     */
    @Override
    public String toLogString() {
        // Gives no log text.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.IBytable#bytes()
     */
    @Override
    public byte[] bytes() {
        // No byte form exists.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.IBytable#parse(byte[], int, int)
     */
    @Override
    public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
        // Returns false without touching src, offset or len, and never throws.
        return false;
    }

    /**
     * 测试入口
     * @param args
     */
    public static void main(String[] args) {
    }

}
