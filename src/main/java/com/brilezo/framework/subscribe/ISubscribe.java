package com.brilezo.framework.subscribe;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

import java.io.Serializable;

/**
 * <p>Title: 订阅</p>
 * <p>Description: 订阅通过顶层接口</p>
 */
public interface ISubscribe extends Serializable, Cloneable, ILogable, IBytable
{

    /**
     * 获取订阅规则
     * @return 订阅规则
     */
    int getRule();
}
