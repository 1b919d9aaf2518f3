/*
 * Marker type for email messages; it adds nothing to IWIOMessage.
 */
package com.brilezo.framework.wiomessage.email;

import com.brilezo.framework.wiomessage.IWIOMessage;

public interface IEmailMessage extends IWIOMessage {

}
