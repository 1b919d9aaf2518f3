package com.brilezo.framework.targetrequest;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

import java.io.Serializable;

/**
 * 操作处理接口
 */
public interface IHandler extends Serializable, Cloneable, ILogable, IBytable {

}
