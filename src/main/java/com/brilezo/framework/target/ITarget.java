package com.brilezo.framework.target;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.geo.shape.Point;

import java.io.Serializable;
import java.util.Set;

/**
 * 目标的接口。
 */
public interface ITarget extends Serializable, Cloneable, ILogable, IBytable {

    /**
     * 获取目标的内部编号
     */
    String getId();

    /**
     * 获取目标的外部编号
     */
    String getTargetId();

    /**
     * 获取其所在的最后位置
     */
    Point getLastPosition();

    /**
     * 设置目标的内部编号
     */
    void setId(String id);

    /**
     * 设置目标的外部编号
     */
    void setTargetId(String id);

    /**
     * 设置目标的当前最后的位置
     */
    void setLastPosition(Point position);

    /**
     * 获取目标的分组标识
     */
    Set<String> getGroupIds();

    /**
     * 设置分组集合
     */
    void setGroupIds(Set<String> groupIds);

    /**
     * 是否包含该组标识
     */
    boolean hasGroupId(String groupId);

}
