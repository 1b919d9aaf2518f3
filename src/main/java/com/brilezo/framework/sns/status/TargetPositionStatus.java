/*
 * Records where a target is and how it is moving at one moment: a position point, speed, direction
 * and mileage, added to the target, poster and timestamp kept by TargetStatus. The two full
 * constructors set all four values after the superclass call. The others leave position null and
 * the numbers at 0 until the setters fill them.
 */
package com.brilezo.framework.sns.status;

import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.sns.ITargetSNSPoster;
import com.brilezo.framework.sns.TargetStatus;
import com.brilezo.framework.target.ITarget;

/**
 * <p>Title: 目标位置状态</p>
 * <p>Description: 目标当前位置状态</p>
 */
public class TargetPositionStatus extends TargetStatus
{

    private static final long serialVersionUID = 1L;

    /**
     * 当前位置点
     */
    private Point position;
    /**
     * 速度
     */
    private short speed;
    /**
     * 方向
     */
    private short direction;
    /**
     * 里程
     */
    private long mileage;

    /**
     * There is no explicit super call, so the superclass no-argument constructor runs implicitly.
     */
    public TargetPositionStatus()
    {

    }

    public TargetPositionStatus(ITarget target)
    {
        super(target);
    }

    public TargetPositionStatus(ITarget target, long timestamp)
    {
        super(target, timestamp);
    }

    public TargetPositionStatus(ITarget target, ITargetSNSPoster poster, long timestamp)
    {
        super(target, poster, timestamp);
    }

    /**
     * Values are stored as given with no range check; speed and direction are shorts, so callers
     * must keep them within -32768 to 32767 before narrowing.
     */
    public TargetPositionStatus(Point position, short speed, short direction, long mileage, ITarget target, ITargetSNSPoster poster, long timestamp)
    {
        super(target, poster, timestamp);
        this.position = position;
        this.speed = speed;
        this.direction = direction;
        this.mileage = mileage;
    }

    public TargetPositionStatus(ITarget target, ITargetSNSPoster poster)
    {
        super(target, poster);
    }

    public TargetPositionStatus(Point position, short speed, short direction, long mileage, ITarget target, ITargetSNSPoster poster)
    {
        super(target, poster);
        this.position = position;
        this.speed = speed;
        this.direction = direction;
        this.mileage = mileage;
    }

    /**
     * Returns the stored Point itself, so changes a caller makes to it are seen by this status.
     */
    public Point getPosition()
    {
        return this.position;
    }

    public void setPosition(Point position)
    {
        this.position = position;
    }

    public short getSpeed()
    {
        return this.speed;
    }

    public void setSpeed(short speed)
    {
        this.speed = speed;
    }

    public short getDirection()
    {
        return this.direction;
    }

    public void setDirection(short direction)
    {
        this.direction = direction;
    }

    public long getMileage()
    {
        return this.mileage;
    }

    public void setMileage(long mileage)
    {
        this.mileage = mileage;
    }

    public static void main(String[] args)
    {

    }

}
