/*
 * Holder for one target: an internal id, an external targetId, a last known Point and a set of
 * group ids. The group set starts null and is created on the first addGroupId. setGroupIds can
 * replace it wholesale, and hasGroupId reads it while allowing for null or empty. Logging and byte
 * conversion return null or false.
 */
package com.brilezo.framework.target;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 目标，即：服务器关注的对象。
 */
public class Target implements ITarget {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** 目标内部编号 */
    private String id;
    /** 目标外部编号 */
    private String targetId;
    /** 目标最后的位置 */
    private Point lastPosition;

    /** 目标的分组编号集合 */
    private Set<String> groupIds;

    /**
     * Every field, groupIds included, stays null until set.
     */
    public Target() {
    }

    /**
     * 根据内部编号构造目标对象
     */
    public Target(String id) {
        this.id = id;
    }

    /**
     * 根据内部和外部编号构造目标对象
     */
    public Target(String id, String targetId) {
        // lastPosition and groupIds stay null.
        this.id = id;
        this.targetId = targetId;
    }

    /**
     * 根据内部和外部编号以及目标的当前最后的位置构造目标对象
     */
    public Target(String id, String targetId, Point lastPosition) {
        this.id = id;
        this.targetId = targetId;
        this.lastPosition = lastPosition;
    }

    /**
     * Leaves targetId null, unlike the three-argument constructor.
     */
    public Target(String id, Point lastPosition) {
        this.id = id;
        this.lastPosition = lastPosition;
    }

    /**
     * @see com.brilezo.framework.target.ITarget#hasGroupId(java.lang.String)
     */
    @Override
    public boolean hasGroupId(String groupId) {
        // A null or blank groupId, a null set and an empty set all give false before contains is
        // reached. For example, with groups {"a"}, the query "a" gives true and the query null
        // gives false.
        return !StringUtils.isNullOrBlank(groupId) && ((groupIds != null) && !groupIds.isEmpty() ? groupIds.contains(groupId) : false);
    }

    /**
     * 向组中添加新的组编号。
     * @param groupId 要添加的组编号，如果当前对象不存在次组编号的话。
     */
    public void addGroupId(String groupId) {
        // Null or blank ids are skipped, so they never enter the set. A duplicate leaves the
        // HashSet unchanged.
        if (StringUtils.notNullOrBlank(groupId)) {
            if (groupIds == null) {
                // Created on the first add, so a Target never given a group keeps a null set and
                // getGroupIds returns null.
                groupIds = new HashSet<String>();
            }
            groupIds.add(groupId);
        }
    }

    /**
     * 获取内部编号
     * @see com.brilezo.framework.target.ITarget#getId()
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * 获取外部编号
     * @see com.brilezo.framework.target.ITarget#getTargetId()
     */
    @Override
    public String getTargetId() {
        return targetId;
    }

    /**
     * 获取最后的位置
     * @see com.brilezo.framework.target.ITarget#getLastPosition()
     */
    @Override
    public Point getLastPosition() {
        return lastPosition;
    }

    /**
     * 设置内部编号
     * @see com.brilezo.framework.target.ITarget#setId(java.lang.String)
     */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 设置外部编号
     * @see com.brilezo.framework.target.ITarget#setTargetId(java.lang.String)
     */
    @Override
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * 设置最后的位置
     * @see com.brilezo.framework.target.ITarget#setLastPosition(com.brilezo.framework.geo.shape.Point)
     */
    @Override
    public void setLastPosition(Point lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * 更为有效的输出方式。
     */
    @Override
    public String toString() {
        // Debug mode renders the target's fields as JSON. Otherwise Object's default text is used.
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.target.ITarget#getGroupIds()
     */
    @Override
    public Set<String> getGroupIds() {
        // Returns the stored set itself, so the caller's changes show up in hasGroupId. It may be
        // null.
        return groupIds;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.target.ITarget#setGroupIds(java.util.Set)
     */
    @Override
    public void setGroupIds(Set<String> groupIds) {
        // Stores the given set itself, so a later addGroupId adds to that same set. Passing null
        // returns the target to the state before any group was added.
        this.groupIds = groupIds;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.ILogable#toLogString()
     */
    @Override
    public String toLogString() {
        // Gives no log text for targets.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.IBytable#bytes()
     */
    @Override
    public byte[] bytes() {
        // No byte form is produced.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brilezo.framework.IBytable#parse(byte[], int, int)
     */
    @Override
    public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
        // Reports false without reading the input.
        return false;
    }

    /**
     * 测试入口
     */
    public static void main(String[] args) {
    }

}
