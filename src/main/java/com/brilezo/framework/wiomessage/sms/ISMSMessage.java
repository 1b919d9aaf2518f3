/*
 * Marker type for SMS messages; it adds nothing to IWIOMessage.
 */
package com.brilezo.framework.wiomessage.sms;

import com.brilezo.framework.wiomessage.IWIOMessage;

public interface ISMSMessage extends IWIOMessage {

}
