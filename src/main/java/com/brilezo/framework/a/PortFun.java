/*
 * Marker annotation with no members; default retention hides it from runtime reflection.
 */
package com.brilezo.framework.a;

public @interface PortFun {

}
