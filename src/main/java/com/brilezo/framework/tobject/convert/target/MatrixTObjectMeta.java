/*
 * Implements ITObjectMeta with fixed answers: parse returns null; isArray, isMap and isValue
 * report false at every level; and each getType overload returns 0 whatever level, key or index it
 * is given. It holds no state, so every instance answers the same way, and main does nothing.
 */
package com.brilezo.framework.tobject.convert.target;

import com.brilezo.framework.tobject.ITObjectMeta;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.TObjectParseException;

public class MatrixTObjectMeta implements ITObjectMeta {

    @Override
    public TObject parse() throws TObjectParseException {
        return null;
    }

    @Override
    public boolean isArray(int level) {
        return false;
    }

    @Override
    public boolean isMap(int level) {
        return false;
    }

    @Override
    public boolean isValue(int level) {
        return false;
    }

    @Override
    public int getType(int level) {
        return 0;
    }

    @Override
    public int getType(int level, String key) {
        return 0;
    }

    @Override
    public int getType(int level, int index) {
        return 0;
    }

    public static void main(String[] args) {

    }
}
