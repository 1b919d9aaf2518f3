/*
 * Declares a bean contract, extending IGASBean, with getter and setter pairs for an id and a trade
 * id.
 */
package com.brilezo.framework.trade;

import com.brilezo.framework.IGASBean;

public interface ITrade extends IGASBean {

    public String getId();

    public void setId(String id);

    public String getTradeId();

    public void setTradeId(String tradeId);
}
