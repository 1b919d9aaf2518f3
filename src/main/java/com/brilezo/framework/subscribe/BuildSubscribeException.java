/*
 * Signals that a subscription object could not be built; SubscribeFactory throws it for rule types
 * it cannot construct.
 */
package com.brilezo.framework.subscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.e.GASException;
import com.brilezo.framework.json.JSONObject;

/**
 * <p>Title: 构建订阅对象失败异常</p>
 * <p>Description: 订阅对象构建失败时抛出的异常</p>
 */
public class BuildSubscribeException extends GASException
{
    private static final long serialVersionUID = 1L;

    public BuildSubscribeException()
    {
        super();
    }

    public BuildSubscribeException(String message)
    {
        super(message);
    }

    public BuildSubscribeException(Throwable cause)
    {
        super(cause);
    }

    public BuildSubscribeException(String message, Throwable cause)
    {
        super(message, cause);
    }

    @Override
    public String toString()
    {
        // When Framework.Debug is on, the exception is rendered as JSON built from its own state;
        // otherwise the standard Throwable text is used.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    public static void main(String[] args)
    {

    }

}
