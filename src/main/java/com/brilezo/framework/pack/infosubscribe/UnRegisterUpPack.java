/*
 * Carries a client's request to unregister under customerName, and is valid only when that name is
 * non-null and not blank.
 */
package com.brilezo.framework.pack.infosubscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.Pack;
import com.brilezo.framework.utils.StringUtils;

/**
 * 数据发布对象注销包 - 客户端
 */
public class UnRegisterUpPack extends Pack implements IInfoSubscribeUpPack{
	
	private static final long serialVersionUID = 1L;
	private String customerName;
	
	public UnRegisterUpPack() {
		// Chains to the seq constructor with the next value from the shared SEQ counter.
		this(SEQ.incrementAndGet());
	}
	
	public UnRegisterUpPack(long seq) {
		super(seq);
	}
	
	public UnRegisterUpPack(long seq, String customerName) {
		super(seq);
		this.customerName = customerName;
	}
	
	public UnRegisterUpPack(String customerName) {
		this(SEQ.incrementAndGet(), customerName);
	}
	
	@Override
	public int getType() {
		return 5;
	}

	@Override
	public boolean verify() {
		// A pack built by a constructor that takes no name fails here until setCustomerName
		// supplies one.
		return StringUtils.notNullOrBlank(customerName);
	}
	
	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	
	
	@Override
	public String toString(){
		return Framework.Debug ?  new JSONObject(this, true).toString() : super.toString();
	}


	public static void main(String[] args) {
	}

}
