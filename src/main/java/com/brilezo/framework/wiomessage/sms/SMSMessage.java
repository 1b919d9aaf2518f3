/*
 * SMS variant of WIOMessage; unlike its sibling message classes it keeps the inherited toString.
 */
package com.brilezo.framework.wiomessage.sms;

import com.brilezo.framework.wiomessage.WIOMessage;

public class SMSMessage extends WIOMessage implements ISMSMessage {
	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {

	}

	

}
