/*
 * Serializable, cloneable event object with no fields, passed to the listener callbacks.
 */
package com.brilezo.service;

import java.io.Serializable;

public class ServiceManageEvent implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public ServiceManageEvent() {
	}

	public static void main(String[] args) {
	}

}
