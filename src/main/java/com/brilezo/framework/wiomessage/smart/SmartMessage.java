/*
 * Smart-message variant of WIOMessage whose toString uses a JSONObject built over the message
 * while Framework.Debug is set, else the inherited text.
 */
package com.brilezo.framework.wiomessage.smart;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.wiomessage.WIOMessage;

public class SmartMessage extends WIOMessage implements ISmartMessage {
	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		if(Framework.Debug) return new JSONObject(this,true).toString();
		return super.toString();
	}
	

	public static void main(String[] args) {

	}

	

}
