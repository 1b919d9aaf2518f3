/*
 * Describes a storable object by an entity name and a map of property names to BlurObject values.
 */
package com.brilezo.framework.store;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.utils.collection.BlurObject;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>Title: 更新对象</p>
 */
public interface IStoreObject extends Serializable, Cloneable, ILogable, IBytable
{
    String getEntityName();

    Map<String, BlurObject> getEntityProperties();
}
