/*
 * Binds the Service base class to the smart service interface.
 */
package com.brilezo.service.wirelessio.smart;

import com.brilezo.service.Service;

public class SmartWirelessIOServiceAdapter extends Service implements
		ISmartWirelessIOService {

	public static void main(String[] args) {

	}

}
