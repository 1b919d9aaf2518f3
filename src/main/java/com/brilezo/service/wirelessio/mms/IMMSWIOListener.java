/*
 * Callback type for MMS listeners; it declares no methods.
 */
package com.brilezo.service.wirelessio.mms;

public interface IMMSWIOListener {

}
