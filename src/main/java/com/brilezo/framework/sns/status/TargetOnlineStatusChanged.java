/*
 * Describes a change in a target's online state as a pair of statuses, the last one and the
 * current one, held by TargetStatusChanged. The getters narrow both to TargetOnlineStatus with a
 * cast, and the typed setters keep that cast valid. toLogString prints the target and the online
 * flag and channel before and after the change.
 */
package com.brilezo.framework.sns.status;

import com.brilezo.framework.sns.ITargetStatus;
import com.brilezo.framework.sns.TargetStatusChanged;
import com.brilezo.framework.target.ITarget;

/**
 * <p>Title: 目标在线状态变更</p>
 * <p>Description: 目标在线状态变更事件描述</p>
 */
public class TargetOnlineStatusChanged extends TargetStatusChanged
{

    private static final long serialVersionUID = 1L;

    public TargetOnlineStatusChanged()
    {
        super();
    }

    /**
     * Accepts any ITargetStatus; if a status that is not a TargetOnlineStatus is passed, getStatus
     * or getLastStatus will throw ClassCastException.
     */
    public TargetOnlineStatusChanged(ITarget target, ITargetStatus lastStatus, ITargetStatus status)
    {
        super(target, lastStatus, status);
    }

    public TargetOnlineStatusChanged(ITarget target, TargetOnlineStatus lastStatus, TargetOnlineStatus status)
    {
        super(target, lastStatus, status);

    }

    public TargetOnlineStatusChanged(ITarget target)
    {
        super(target);
    }

    @Override
    public TargetOnlineStatus getStatus()
    {
        // A null status casts to null, so callers must still check for null.
        return (TargetOnlineStatus) super.getStatus();
    }

    @Override
    public TargetOnlineStatus getLastStatus()
    {
        return (TargetOnlineStatus) super.getLastStatus();
    }

    public void setLastStatus(TargetOnlineStatus lastStatus)
    {
        super.setLastStatus(lastStatus);
    }

    public void setStatus(TargetOnlineStatus status)
    {
        super.setStatus(status);
    }

    @Override
    public String toLogString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("TargetOnlineStatusChanged");
        sb.append('@');
        sb.append(hashCode());
        sb.append(':');
        sb.append(' ');
        sb.append("target.id=");
        sb.append(target != null ? target.getId() : "null");
        sb.append(',');
        sb.append(' ');
        sb.append("target.targetId=");
        sb.append(target != null ? target.getTargetId() : "null");
        sb.append(',');
        sb.append(' ');
        sb.append("from=");
        // instanceof is false for null and for other status types, so both cases print the text
        // null instead of throwing as the getters would.
        sb.append(lastStatus instanceof TargetOnlineStatus ? ((TargetOnlineStatus) lastStatus).isOnline() : "null");
        sb.append(',');
        sb.append(' ');
        sb.append("fromOnlineType=");
        sb.append(lastStatus instanceof TargetOnlineStatus ? ((TargetOnlineStatus) lastStatus).getOnlineType() : "null");
        sb.append(',');
        sb.append(' ');
        sb.append("to=");
        // The same check guards the new status, so a change logged before its status is set still
        // prints.
        sb.append(status instanceof TargetOnlineStatus ? ((TargetOnlineStatus) status).isOnline() : "null");
        sb.append(',');
        sb.append(' ');
        sb.append("toOnlineType=");
        sb.append(status instanceof TargetOnlineStatus ? ((TargetOnlineStatus) status).getOnlineType() : "null");
        sb.append(',');
        sb.append(' ');
        return sb.toString();
    }

    public static void main(String[] args)
    {

    }

}
