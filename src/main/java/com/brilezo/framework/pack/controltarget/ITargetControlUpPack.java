/*
 * Upstream target-control type codes; the downstream interface reuses 1 to 3, so a code alone does
 * not give the direction.
 */
package com.brilezo.framework.pack.controltarget;

import com.brilezo.framework.pack.IPack;

/**
 * 
 * 目标控制单元包上行接口
 * 
 */
public interface ITargetControlUpPack extends IPack {
	public final static int REGISTER_PACK = 1;
	public final static int UNREGISTER_PACK = 2;
	public final static int CONTROL_PACK = 3;
}
