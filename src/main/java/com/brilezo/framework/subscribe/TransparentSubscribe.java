/*
 * A subscription carrying an optional transparentCode, compared and hashed by that code alone. It
 * keeps the inherited getRule, which returns 0, and SubscribeFactory throws for rule type 3 rather
 * than building one.
 */
package com.brilezo.framework.subscribe;

/**
 * <p>Title: 透传订阅</p>
 * <p>Description: 无法订阅</p>
 */
public class TransparentSubscribe extends Subscribe
{

    private static final long serialVersionUID = 1L;

    /**
     * 透传标识(暂时无用)
     */
    private String transparentCode;

    public TransparentSubscribe()
    {

    }

    public TransparentSubscribe(String transparentCode)
    {
        this.transparentCode = transparentCode;
    }

    public String getTransparentCode()
    {
        return this.transparentCode;
    }

    public void setTransparentCode(String transparentCode)
    {
        this.transparentCode = transparentCode;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Uses the same scheme as the other subscriptions: a null code gives 31 and a code c gives
        // 31 + c.hashCode(), consistent with equals.
        result = prime * result + ((transparentCode == null) ? 0 : transparentCode.hashCode());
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
        if (getClass() != obj.getClass())
        {
            return false;
        }
        TransparentSubscribe other = (TransparentSubscribe) obj;
        // Two instances whose codes are both null are equal, which covers every object made with
        // the no-argument constructor.
        if (transparentCode == null)
        {
            if (other.transparentCode != null)
            {
                return false;
            }
        }
        else if (!transparentCode.equals(other.transparentCode))
        {
            return false;
        }
        return true;
    }

    public static void main(String[] args)
    {

    }

}
