/*
 * Declares the email service type, adding to IService only a VERSION constant built from fixed
 * numbers and the value ClassUtils.getClassTimestamp returns for this interface.
 */
package com.brilezo.service.wirelessio.email;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceVersion;

public interface IEmailWirelessIOService extends IService {

	/**
	 * 接口版本信息
	 */
	IServiceVersion VERSION = 
		new ServiceVersion(0, 1, 0, "devauthor", "devauthor@mail.example", 200904132304l, 
						ClassUtils.getClassTimestamp(IEmailWirelessIOService.class));
}
