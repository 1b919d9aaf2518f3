/*
 * An exception type that adds no state or behaviour of its own. Each of the eight constructors
 * forwards its combination of code, message and cause unchanged to GASException, so storing and
 * reporting them is left to the base class. Tool.initTool throws it when given a null controller.
 */
package com.brilezo.platform.tools;

import com.brilezo.framework.e.GASException;

/**
 * Tools 异常类,注意在隶属与GAS平台架构中，此处应该只能含有Tool工具集的运行时异常，其他异常应外化到外部配置异常
 */
public class ToolsException extends GASException {

    private static final long serialVersionUID = 1L;

    public ToolsException() {
        super();
    }

    public ToolsException(int code) {
        super(code);
    }

    public ToolsException(String message) {
        super(message);
    }

    public ToolsException(Throwable cause) {
        super(cause);
    }

    public ToolsException(int code, String message) {
        super(code, message);
    }

    public ToolsException(int code, Throwable cause) {
        super(code, cause);
    }

    public ToolsException(String message, Throwable cause) {
        super(message, cause);
    }

    public ToolsException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }

    public static void main(String args[])
    {

    }
}
