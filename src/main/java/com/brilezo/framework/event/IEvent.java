package com.brilezo.framework.event;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

import java.io.Serializable;

/**
 * 事件接口 <br>
 * IEvent继承IBytable接口，使IEvent能够提供字节串行化接口
 */
public interface IEvent extends Serializable, Cloneable, ILogable, IBytable{
}
