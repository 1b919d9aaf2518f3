/*
 * Merges the email, MMS, smart and SMS service interfaces into one service type, so a single class
 * must supply every operation; of the four, only the SMS interface declares operations.
 */
package com.brilezo.service.wirelessio;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.wirelessio.email.IEmailWirelessIOService;
import com.brilezo.service.wirelessio.mms.IMMSWirelessIOService;
import com.brilezo.service.wirelessio.smart.ISmartWirelessIOService;
import com.brilezo.service.wirelessio.sms.ISMSWirelessIOService;

/**
 * Its own VERSION hides the four inherited VERSION constants, so IWirelessIOService.VERSION names
 * one value and not an ambiguous field.
 */
public interface IWirelessIOService extends IService, IEmailWirelessIOService, IMMSWirelessIOService, ISmartWirelessIOService, ISMSWirelessIOService{

	/**
	 * 接口版本信息
	 */
	IServiceVersion VERSION = 
		new ServiceVersion(0, 1, 0, "devauthor", "devauthor@mail.example", 200904132304l, 
						ClassUtils.getClassTimestamp(IWirelessIOService.class));
}
