/*
 * Binds the Service base class to the MMS service interface.
 */
package com.brilezo.service.wirelessio.mms;

import com.brilezo.service.Service;

public class MMSWirelessIOServiceAdapter extends Service implements
		IMMSWirelessIOService {

	public static void main(String[] args) {

	}

}
