/*
 * Subscribes to a single target by targetId, with rule code 1. Equality and hashing use only
 * targetId, so two subscriptions for the same target count as one in hash-based collections.
 * SubscribeFactory builds it for rule type 1.
 */
package com.brilezo.framework.subscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>Title: 车辆订阅</p>
 * <p>Description: 车辆订阅描述</p>
 */
public class MatrixSubscribe extends Subscribe
{

    private static final long serialVersionUID = 1L;

    /**
     * 目标ID
     */
    private String targetId;

    public MatrixSubscribe()
    {

    }

    public MatrixSubscribe(String targetId)
    {
        this.targetId = targetId;
    }

    @Override
    public int getRule()
    {
        return 1;
    }

    public String getTargetId()
    {
        return this.targetId;
    }

    public void setTargetId(String targetId)
    {
        this.targetId = targetId;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // For an id a, result is 31 * 1 + a.hashCode(); a null id gives 31, which matches equals,
        // where two null ids are equal.
        result = prime * result + ((targetId == null) ? 0 : targetId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // This is an exact class comparison, so an object of any other class, a subclass included,
        // never equals this one even with the same id string.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        MatrixSubscribe other = (MatrixSubscribe) obj;
        if (targetId == null)
        {
            if (other.targetId != null)
            {
                return false;
            }
        }
        else if (!targetId.equals(other.targetId))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    @Override
    public String toLogString()
    {
        // The log form is M: followed by the id, for example M:1234.
        return "M:" + this.targetId;
    }

    public static void main(String[] args)
    {
        // Adds three subscriptions, two of them for 1234, so the printed set size is 2; a fresh
        // object with the same id is then found by contains and by equals, printing true twice.
        Set<MatrixSubscribe> set = new HashSet<>();
        set.add(new MatrixSubscribe("sdfe"));

        set.add(new MatrixSubscribe("1234"));
        set.add(new MatrixSubscribe("1234"));

        System.out.println("MatrixSubscribe.main():" + set.size());

        System.out.println(set.contains(new MatrixSubscribe("sdfe")));

        MatrixSubscribe a = new MatrixSubscribe("asdfe");
        MatrixSubscribe b = new MatrixSubscribe("asdfe");

        System.out.println(a.equals(b));
    }

}
