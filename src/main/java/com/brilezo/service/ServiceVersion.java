/*
 * Version type for services that adds no state of its own; both constructors pass their arguments
 * unchanged to Version.
 */
package com.brilezo.service;

import com.brilezo.framework.version.Version;

public class ServiceVersion extends Version implements IServiceVersion {

	private static final long serialVersionUID = 1L;

	public ServiceVersion() {
		super();
	}

	public ServiceVersion(int major, int sub, int develop, String author,
			String authorEmail, long time, long releaseTimestamp) {
		super(major, sub, develop, author, authorEmail, time, releaseTimestamp);
	}
	
	public static void main(String[] args) {

	}

}
