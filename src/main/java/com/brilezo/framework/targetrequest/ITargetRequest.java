package com.brilezo.framework.targetrequest;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;

import java.io.Serializable;

/**
 * 对目标的请求操作。
 */
public interface ITargetRequest extends Serializable, Cloneable, ILogable, IBytable {

    /**
     * 获取请求的目标
     * @return 请求的目标,有且只有一个目标
     */
    ITarget getTarget();

    /**
     * 设置请求目标的值<br/>
     * 设置空值是无效的，个人不建议这么做
     */
    void setTarget(ITarget target);

    /**
     * 取出请求的参数
     * @param key 参数的Key，如果key为空，那么直接返回整个参数容器
     * @return 请求参数的值
     */
    TObject takeParam(String key);

    /**
     * 获取真正的参数
     */
    TObject param();

    /**
     * 向参数中加入Key
     * @return 如果是首次加入，那么返回结果为空，否则返回原有的值
     */
    TObject putParam(String key, TObject value);

    /**
     * 获取参数的原始值<br/>
     * 不建议使用本方法，尤其是修改参数值
     * @return 参数的原始值
     */
    TObject getParam();

    /**
     * 设置新的参数
     * @param param 新的参数
     */
    void setParam(TObject param);

    /**
     * 获取请求的时间
     */
    long getTime();

    /**
     * 设置请求的时间
     */
    void setTime(long time);

    /**
     * 该请求的处理人，或者说请求的发起人，或者是一种特征的标识
     */
    IHandler getHandler();

    /**
     * 设置处理人，即请求的发起人
     */
    void setHandler(IHandler handler);

    /**
     * 获取请求的唯一标识
     */
    long getSeq();

    /**
     * 设置请求的唯一标识<br/>
     * 尽量不要这么做，这个标识只在直接参与到请求过程的设备间有效。比如：应用服务器到中转服务器，中转服务器到适配服务器，适配服务器到发送设备。本方法专留给网络传输框的使用
     */
    void setSeq(long seq);

    /**
     * 获取请求的过期时间（单位：毫秒）。
     * @return 如果是0，则表示没有过期时间。
     */
    long getExpires();

    /**
     * 设置请求的过期时间。
     */
    void setExpires(long expires);

    /**
     * 获取费用。
     */
    int getFee();

    /**
     * 设置费用。
     */
    void setFee(int fee);

}
