/*
 * Signals a failure while obtaining a secure loader; it adds no state of its own, and each
 * constructor passes its message and/or cause straight to ModuleLoadException.
 */
package com.brilezo.platform.module.loader.secure;

import com.brilezo.platform.module.loader.ModuleLoadException;

/**
 * 加密模块装载异常<br>
 * 当模块在装载过程中出现任何异常，都会抛出此异常而使模块无法 初始化，一般需要看日志异常信息排查问题
 */
public class SecureLoadException extends ModuleLoadException {
    private static final long serialVersionUID = 1L;

    public SecureLoadException() {
        super();
    }

    public SecureLoadException(String message) {
        super(message);
    }

    public SecureLoadException(Throwable cause) {
        super(cause);
    }

    public SecureLoadException(String message, Throwable cause) {
        super(message, cause);
    }

    public static void main(String []args) {
    
    }
}
