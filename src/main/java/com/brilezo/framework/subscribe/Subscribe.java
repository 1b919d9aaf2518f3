/*
 * Base subscription with rule code 0 that implements ISubscribe with placeholder results;
 * subclasses override getRule and add the logging and equality they need.
 */
package com.brilezo.framework.subscribe;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

/**
 * <p>Title: 订阅</p>
 * <p>Description: 订阅描述</p>
 */
public class Subscribe implements ISubscribe
{

    private static final long serialVersionUID = 1L;

    public Subscribe()
    {
        super();
    }

    @Override
    public int getRule()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    @Override
    public String toLogString()
    {
        // Returns null; GroupSubscribe and MatrixSubscribe override this with their own log forms.
        return null;
    }

    @Override
    public byte[] bytes()
    {
        return null;
    }

    @Override
    public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException
    {
        // Reads nothing from src and reports false, matching bytes returning null.
        return false;
    }

    public static void main(String[] args)
    {

    }

}
