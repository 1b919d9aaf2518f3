/*
 * Attaches the configuration service interface to the Service base class and adds no behaviour.
 */
package com.brilezo.service.config;

import com.brilezo.service.Service;

public class ConfigServiceAdapter  extends Service  implements IConfigService{

	public static void main(String[] args) {
	}

}
