/*
 * Marker type for MMS messages; it adds nothing to IWIOMessage.
 */
package com.brilezo.framework.wiomessage.mms;

import com.brilezo.framework.wiomessage.IWIOMessage;

public interface IMMSMessage extends IWIOMessage {

}
