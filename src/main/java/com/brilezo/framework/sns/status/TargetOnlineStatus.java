/*
 * Holds one target's online flag and online channel on top of the target, poster and timestamp
 * kept by TargetStatus. Each constructor passes whichever of target, poster and timestamp it
 * receives to the matching superclass constructor, then stores the online flag and channel it was
 * given. Anything not given keeps its Java default: online is false and onlineType is 0, which
 * matches neither GPRS_ONLINE nor SMS_ONLINE. The setters let a caller fill in or change both
 * values after construction, and toLogString reads them with inherited fields to build a single
 * log line.
 */
package com.brilezo.framework.sns.status;

import com.brilezo.framework.sns.ITargetSNSPoster;
import com.brilezo.framework.sns.TargetStatus;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.utils.DateTimeFormatter;

/**
 * <p>Title: 目标在线状态</p>
 * <p>Description: 目标从在线到下线，或从下线到在线的即时状态</p>
 */
public class TargetOnlineStatus extends TargetStatus
{
    private static final long serialVersionUID = 1L;

    /**
     * 在线类型，GPRS在线
     */
    public static final int GPRS_ONLINE = 1;

    /**
     * 在线类型，短信在线
     */
    public static final int SMS_ONLINE = 2;

    /**
     * 该目标当前是否在线
     */
    private boolean online;
    /**
     * 在线类型
     * <li>1 GPRS在线</li>
     * <li>2 短信在线</li>
     */
    private int onlineType;

    /**
     * Leaves target, poster and timestamp to the superclass no-argument constructor, and leaves
     * online and onlineType at false and 0.
     */
    public TargetOnlineStatus()
    {
        super();
    }

    public TargetOnlineStatus(ITarget target, long timestamp)
    {
        super(target, timestamp);
    }

    public TargetOnlineStatus(ITarget target)
    {
        super(target);
    }

    /**
     * onlineType is not set here and stays 0 until setOnlineType is called.
     */
    public TargetOnlineStatus(boolean online, ITarget target, long timestamp)
    {
        super(target, timestamp);
        this.online = online;
    }

    public TargetOnlineStatus(boolean online, ITarget target)
    {
        super(target);
        this.online = online;
    }

    public TargetOnlineStatus(boolean online, ITarget target, ITargetSNSPoster poster)
    {
        super(target, poster);
        this.online = online;
    }

    /**
     * onlineType is stored as given with no check, so values other than 1 and 2 are kept
     * unchanged.
     */
    public TargetOnlineStatus(boolean online, int onlineType, ITarget target, long timestamp)
    {
        super(target, timestamp);
        this.online = online;
        this.onlineType = onlineType;
    }

    public TargetOnlineStatus(boolean online, int onlineType, ITarget target)
    {
        super(target);
        this.online = online;
        this.onlineType = onlineType;
    }

    public TargetOnlineStatus(ITarget target, ITargetSNSPoster poster, long timestamp)
    {
        super(target, poster, timestamp);
    }

    public TargetOnlineStatus(boolean online, ITarget target, ITargetSNSPoster poster, long timestamp)
    {
        super(target, poster, timestamp);
        this.online = online;
    }

    public TargetOnlineStatus(boolean online, int onlineType, ITarget target, ITargetSNSPoster poster, long timestamp)
    {
        super(target, poster, timestamp);
        this.online = online;
        this.onlineType = onlineType;
    }

    public TargetOnlineStatus(ITarget target, ITargetSNSPoster poster)
    {
        super(target, poster);
    }

    public boolean isOnline()
    {
        return this.online;
    }

    public void setOnline(boolean online)
    {
        this.online = online;
    }

    public int getOnlineType()
    {
        return this.onlineType;
    }

    public void setOnlineType(int onlineType)
    {
        this.onlineType = onlineType;
    }

    @Override
    public String toLogString()
    {
        // Builds a flat name=value line with a comma and a space after each pair; the prefix
        // carries the class name and hashCode so separate instances can be told apart in logs.
        StringBuilder sb = new StringBuilder();
        sb.append("TargetOnlineStatus");
        sb.append('@');
        sb.append(hashCode());
        sb.append(':');
        sb.append(' ');
        sb.append("timestamp=");
        // The inherited timestamp, and further on expire, are both passed to
        // DateTimeFormatter.parseTime with a null second argument.
        sb.append(DateTimeFormatter.parseTime(this.timestamp, null));
        sb.append(',');
        sb.append(' ');
        sb.append("poster.id=");
        // poster and target may be null, as after the no-argument constructor, so each is checked
        // and the text null is written in place of its fields.
        sb.append(poster != null ? poster.getId() : "null");
        sb.append(',');
        sb.append(' ');
        sb.append("poster.type=");
        sb.append(poster != null ? poster.getPosterType() : "null");
        sb.append(',');
        sb.append(' ');
        sb.append("poster.name=");
        sb.append(poster != null ? poster.getPosterName() : "null");
        sb.append(',');
        sb.append(' ');
        sb.append("targetId=");
        sb.append(target != null ? target.getId() : "null");
        sb.append(',');
        sb.append(' ');
        sb.append("target.targetId=");
        sb.append(target != null ? target.getTargetId() : "null");
        sb.append(',');
        sb.append(' ');
        sb.append("online=");
        sb.append(this.online);
        sb.append(',');
        sb.append(' ');
        sb.append("onlineType=");
        sb.append(this.onlineType);
        sb.append(',');
        sb.append(' ');
        sb.append("isAutoExpire=");
        sb.append(this.isAutoExpire);
        sb.append(',');
        sb.append(' ');
        sb.append("expire=");
        sb.append(DateTimeFormatter.parseTime(this.expire, null));
        sb.append(',');
        sb.append(' ');
        sb.append("syncMode=");
        sb.append(this.syncMode);
        sb.append(',');
        sb.append(' ');
        return sb.toString();

    }

    public static void main(String[] args)
    {

    }

}
