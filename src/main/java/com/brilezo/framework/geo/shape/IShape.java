/*
 * Common contract for shapes: serializable, cloneable, loggable and byte-convertible.
 */
package com.brilezo.framework.geo.shape;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

import java.io.Serializable;

public interface IShape extends Serializable, Cloneable, ILogable, IBytable {

}
