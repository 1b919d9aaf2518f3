/*
 * Callback type for email listeners; it declares no methods.
 */
package com.brilezo.service.wirelessio.email;

public interface IEMailWIOListener {

}
