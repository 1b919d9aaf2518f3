package com.brilezo.framework.subscribe.rule;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

import java.io.Serializable;

/**
 * 订阅关系的规则。
 */
public interface ISubscribeRule extends Serializable, Cloneable, ILogable, IBytable {

    /** 未知的规则 */
    int UNKNOWN_RULE = 0;
    /** 矩阵规则订阅 */
    int MATRIX_RULE = 1;
    /** 分组规则订阅 */
    int GROUP_RULE = 2;
    /** 透传的规则订阅 */
    int TRANSPARENT_RULE = 3;

    /**
     * 获取规则
     * @return 返回规则
     */
    int getRule();

}
