/*
 * Maps a numeric rule type to a new subscription, reading its identifier from a TObject map when
 * one is given.
 */
package com.brilezo.framework.subscribe;

import com.brilezo.framework.tobject.TObject;

/**
 * <p>Title: 订阅工厂</p>
 * <p>Description: 生产各种订阅对象的工厂</p>
 */
public class SubscribeFactory
{
    private SubscribeFactory()
    {

    }

    public static ISubscribe buildSubscribe(int ruleType, TObject parseParam) throws BuildSubscribeException
    {
        ISubscribe subscribe = null;
        switch (ruleType)
        {
            case 1:
                // A null or non-map parseParam still yields a MatrixSubscribe, with a null
                // targetId.
                subscribe = parseParam != null && parseParam.isMap() ? new MatrixSubscribe(parseParam.getString("targetId")) : new MatrixSubscribe();
                break;
            case 2:
                subscribe = parseParam != null && parseParam.isMap() ? new GroupSubscribe(parseParam.getString("groupId")) : new GroupSubscribe();
                break;
            case 3:
                // Rule 3 and any other code throw, so callers only ever receive rule 1 or rule 2
                // objects.
                throw new BuildSubscribeException("透明传输不需提供任何订阅对象，无法指定订阅对象");
            default:
                throw new BuildSubscribeException("未知的订阅规则类型码：" + ruleType);
        }
        return subscribe;
    }

    public static void main(String[] args)
    {

    }

}
