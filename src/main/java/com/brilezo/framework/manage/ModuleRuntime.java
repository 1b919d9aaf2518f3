/*
 * Empty IModuleRuntime implementation that holds no state and adds no behaviour.
 */
package com.brilezo.framework.manage;

public class ModuleRuntime implements IModuleRuntime {
	/**
	 * Serial number
	 */
	private static final long serialVersionUID = 1L;
	
	
	
	public static void main(String[] args) {
	}

}
