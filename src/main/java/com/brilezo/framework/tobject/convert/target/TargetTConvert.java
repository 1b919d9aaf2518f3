/*
 * Groups static conversions between TObject values and string text, in typed and typeless forms,
 * with the typeless ones optionally guided by an ITObjectMeta; failures are declared as
 * TargetTConvertException. In the bodies given here, every public method and parseValue, parseMap
 * and parseList return null, while subListStr and subMapStr return their argument unchanged.
 */
package com.brilezo.framework.tobject.convert.target;

import com.brilezo.framework.tobject.ITObjectMeta;
import com.brilezo.framework.tobject.TObject;

import java.util.List;
import java.util.Map;

public class TargetTConvert {

    /**
     * Private constructor keeps the class static-only, so no instances are created.
     */
    private TargetTConvert() {
    }

    public static String stringValue(TObject t) {
        return null;
    }

    public static String stringValueTypeless(TObject t) {
        return null;
    }

    public static String stringValueTypeless(TObject t, ITObjectMeta meta) throws TargetTConvertException {
        return null;
    }

    public static TObject parse(String json) throws TargetTConvertException {
        return null;
    }

    public static TObject parseTypeless(String json) throws TargetTConvertException {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static TObject parseTypeless(String json, ITObjectMeta meta) throws TargetTConvertException {
        return null;
    }

    private static TObject parseValue(String valueStr, ITObjectMeta meta, int valueType) {
        return null;
    }
    
    @SuppressWarnings("unchecked")
    private static Map<String, TObject> parseMap(String json, ITObjectMeta meta, int valueType) {
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<TObject> parseList(String json, ITObjectMeta meta, int valueType) {
        return null;
    }

    private static String subListStr(String json) {
        return json;
    }

    private static String subMapStr(String json) {
        return json;
    }

    public static void main(String[] args) {

    }
}
