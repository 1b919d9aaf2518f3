package com.brilezo.framework.targetrequest;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

import java.io.Serializable;

/**
 * 针对目标请求的响应<br/>
 * 每一个响应都是响应目标请求的，产生目标请求的同时，必须同时定义响应器。即：用户想要达成的目的的定义<br/>
 * 响应的两大作用：<br/>
 * 1。达成目的：目标请求准备就绪后，需要制定匹配的内容。通俗的说，叫对味。 2。响应数据：响应也能使交互的方式变得多样，任意对象皆可被构建为“处理器”，从而产生特定的响应数据内容，然后，再经过一些规则响应回来，
 * 这样就方便扩充和修改
 */
public interface ITargetRequestResponse extends Serializable, Cloneable, ILogable, IBytable {

}
