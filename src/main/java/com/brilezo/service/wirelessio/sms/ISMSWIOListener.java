/*
 * Callback type that IAddSMSListenerParam hands to addSMSListener; it declares no methods.
 */
package com.brilezo.service.wirelessio.sms;

public interface ISMSWIOListener {

}
