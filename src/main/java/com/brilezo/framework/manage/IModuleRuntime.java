package com.brilezo.framework.manage;

import java.io.Serializable;

/**
 * ModuleRuntime
 * 
 * ModuleRunTime interfcae is used for retriving server runtime status like cpu memory disk io etc.
 */
public interface IModuleRuntime extends Serializable, Cloneable {
}
