/*
 * Declares the exception listed by TargetTConvert's parse and stringValueTypeless signatures. Each
 * constructor takes one combination of numeric code, message and cause and passes it unchanged to
 * the GASException constructor of the same shape, so the class adds no state beyond its
 * serialization version.
 */
package com.brilezo.framework.tobject.convert.target;

import com.brilezo.framework.e.GASException;

public class TargetTConvertException extends GASException {
    private static final long serialVersionUID = 1L;

    public TargetTConvertException() {
        super();
    }

    public TargetTConvertException(int code) {
        super(code);
    }

    public TargetTConvertException(String message) {
        super(message);
    }

    public TargetTConvertException(int code, String message) {
        super(code, message);
    }

    public TargetTConvertException(Throwable cause) {
        super(cause);
    }

    public TargetTConvertException(int code, Throwable cause) {
        super(code, cause);
    }

    public TargetTConvertException(String message, Throwable cause) {
        super(message, cause);
    }

    public TargetTConvertException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }

    public static void main(String[] args) {

    }
}
