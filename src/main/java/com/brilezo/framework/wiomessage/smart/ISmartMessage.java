/*
 * Marker type for smart messages; it adds nothing to IWIOMessage.
 */
package com.brilezo.framework.wiomessage.smart;

import com.brilezo.framework.wiomessage.IWIOMessage;

public interface ISmartMessage extends IWIOMessage {

}
