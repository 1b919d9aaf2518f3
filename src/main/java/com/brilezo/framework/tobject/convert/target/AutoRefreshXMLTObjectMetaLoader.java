/*
 * Implements the empty ITObjectMetaLoader interface with no state and no behaviour; main does
 * nothing.
 */
package com.brilezo.framework.tobject.convert.target;

public class AutoRefreshXMLTObjectMetaLoader implements ITObjectMetaLoader {
    public AutoRefreshXMLTObjectMetaLoader() {
    }
    
    public static void main(String[] args) {
        
    }
}
