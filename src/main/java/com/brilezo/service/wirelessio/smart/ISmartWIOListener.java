/*
 * Callback type for smart listeners; it declares no methods.
 */
package com.brilezo.service.wirelessio.smart;

public interface ISmartWIOListener {

}
