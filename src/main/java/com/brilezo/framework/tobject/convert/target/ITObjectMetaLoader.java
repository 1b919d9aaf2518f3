/*
 * Declares an interface with no methods, implemented by AutoRefreshXMLTObjectMetaLoader.
 */
package com.brilezo.framework.tobject.convert.target;

public interface ITObjectMetaLoader {

}
