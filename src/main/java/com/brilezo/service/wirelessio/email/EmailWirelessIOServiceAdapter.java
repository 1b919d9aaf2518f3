/*
 * Binds the Service base class to the email service interface.
 */
package com.brilezo.service.wirelessio.email;

import com.brilezo.service.Service;

public class EmailWirelessIOServiceAdapter extends Service implements
		IEmailWirelessIOService {

	public static void main(String[] args) {

	}

}
