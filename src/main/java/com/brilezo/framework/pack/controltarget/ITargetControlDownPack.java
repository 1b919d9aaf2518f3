/*
 * Downstream target-control type codes returned by getType; they have the same values as the
 * upstream interface.
 */
package com.brilezo.framework.pack.controltarget;

import com.brilezo.framework.pack.IPack;

/**
 * 
 * 目标控制单元包下行接口
 * 
 */
public interface ITargetControlDownPack extends IPack {
	public final static int REGISTER_PACK = 1;
	public final static int UNREGISTER_PACK = 2;
	public final static int CONTROL_PACK = 3;
}
