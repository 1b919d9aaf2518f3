/*
 * Bundles serialization, cloning, log-string and byte-conversion contracts into one bean type.
 */
package com.brilezo.framework;

import java.io.Serializable;

public interface IGASBean extends Serializable, Cloneable, ILogable, IBytable {
	
}
