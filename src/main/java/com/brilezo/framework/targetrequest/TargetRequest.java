/*
 * ITargetRequest implementation with no instance fields. Every getter returns null or zero and
 * every setter has an empty body, so values passed in are not kept and reads always give the same
 * defaults. Byte conversion returns null, and parsing returns false without reading its input.
 */
package com.brilezo.framework.targetrequest;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;

/**
 * 对目标的请求的操作。
 */
public class TargetRequest implements ITargetRequest {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * There is nothing to initialise because the class keeps no state.
     */
    public TargetRequest() {
    }

    /**
     * 更为有效的输出方式。
     */
    @Override
    public String toString() {
        // Debug mode serialises the object through JSONObject. Otherwise Object's default text is
        // used.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#getExpires()
     */
    @Override
    public long getExpires() {
        // Zero, which the interface defines as having no expiry time. It stays zero whatever
        // setExpires received.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#getFee()
     */
    @Override
    public int getFee() {
        // The fee stays 0 regardless of any setFee call.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#getHandler()
     */
    @Override
    public IHandler getHandler() {
        // No handler is held, so callers get null even after setHandler.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#getParam()
     */
    @Override
    public TObject getParam() {
        // Same null as param() and takeParam, since there is no parameter container.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#getSeq()
     */
    @Override
    public long getSeq() {
        // Every instance reports sequence 0, even after setSeq.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#getTarget()
     */
    @Override
    public ITarget getTarget() {
        // Callers get null even after setTarget.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#getTime()
     */
    @Override
    public long getTime() {
        // The request time is 0 whatever setTime received.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#param()
     */
    @Override
    public TObject param() {
        // No parameter container exists, so this returns null.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#putParam(java.lang.String, com.brilezo.framework.tobject.TObject)
     */
    @Override
    public TObject putParam(String paramName, TObject param) {
        // Does not store the pair. For every key it returns null, the result the interface gives
        // for a first insertion.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#setExpires(long)
     */
    @Override
    public void setExpires(long expires) {
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#setFee(int)
     */
    @Override
    public void setFee(int fee) {
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#setHandler(com.brilezo.framework.targetrequest.IHandler)
     */
    @Override
    public void setHandler(IHandler handler) {
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#setParam(com.brilezo.framework.tobject.TObject)
     */
    @Override
    public void setParam(TObject param) {
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#setSeq(long)
     */
    @Override
    public void setSeq(long seq) {
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#setTarget(com.brilezo.framework.target.ITarget)
     */
    @Override
    public void setTarget(ITarget target) {
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#setTime(long)
     */
    @Override
    public void setTime(long time) {
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.targetrequest.ITargetRequest#takeParam(java.lang.String)
     */
    @Override
    public TObject takeParam(String paramName) {
        // Returns null for any paramName, null included.
        return null;
    }

    /**
     * 测试入口
     * @param args
     */
    public static void main(String[] args) {
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.ILogable#toLogString()
     */
    @Override
    public String toLogString() {
        // Gives no log text for requests.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.IBytable#bytes()
     */
    @Override
    public byte[] bytes() {
        // No byte form is produced, so nothing is sent over the wire.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.IBytable#parse(byte[], int, int)
     */
    @Override
    public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
        // Reports false without reading src, offset or len.
        return false;
    }

}
