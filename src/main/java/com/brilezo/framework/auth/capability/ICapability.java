/*
 * Describes a capability by id, name and display name, with sub-capabilities held in a map keyed
 * by string, so capabilities can nest inside one another.
 */
package com.brilezo.framework.auth.capability;

import java.io.Serializable;
import java.util.Map;

public interface ICapability extends Cloneable, Serializable {
	public abstract String getDisplayName();

	public abstract String getId();

	public abstract String getName();

	public abstract Map<String, ICapability> getSubCapabilityMap();

	public abstract void setDisplayName(String displayName);

	public abstract void setId(String id);

	public abstract void setName(String name);

	public abstract void setSubCapabilityMap(Map<String, ICapability> subCapabilityMap);

}
