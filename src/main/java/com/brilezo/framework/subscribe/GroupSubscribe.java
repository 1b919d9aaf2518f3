/*
 * Subscribes to a group identified by groupId, with rule code 2, and compares and hashes by that
 * identifier alone, so equal groups collapse into one in sets and maps.
 */
package com.brilezo.framework.subscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

/**
 * <p>Title: 组订阅</p>
 * <p>Description: 组订阅</p>
 */
public class GroupSubscribe extends Subscribe
{

    private static final long serialVersionUID = 1L;

    /**
     * 组ID
     */
    private String groupId;

    
    public GroupSubscribe()
    {
        
    }
    
    public GroupSubscribe(String groupId)
    {
        this.groupId = groupId;
    }
    
    @Override
    public int getRule()
    {
        // Matches case 2 in SubscribeFactory.buildSubscribe, which builds this class from a
        // groupId entry.
        return 2;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null groupId adds 0, giving 31, which agrees with equals, where two null ids are
        // equal.
        result = prime * result + ((groupId == null) ? 0 : groupId.hashCode());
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
        // This is an exact class comparison, so a subclass instance with the same groupId is not
        // equal.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        GroupSubscribe other = (GroupSubscribe) obj;
        if (groupId == null)
        {
            if (other.groupId != null)
            {
                return false;
            }
        }
        else if (!groupId.equals(other.groupId))
        {
            return false;
        }
        return true;
    }

    public String getGroupId()
    {
        return this.groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    @Override
    public String toString()
    {
        return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
    }

    @Override
    public String toLogString()
    {
        // A null groupId logs as G:null.
        return "G:" + this.groupId;
    }

    public static void main(String[] args)
    {

    }

}
