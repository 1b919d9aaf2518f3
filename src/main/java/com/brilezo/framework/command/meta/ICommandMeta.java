package com.brilezo.framework.command.meta;

import java.io.Serializable;

/**
 * @描述 指令元
 * 
 */
public interface ICommandMeta extends Serializable,Cloneable {
}
