package com.brilezo.platform.module.loader.secure;

import com.brilezo.platform.module.loader.ILoader;

/**
 * 加密的装载器
 */
public interface ISecureLoader extends ILoader {

    /**
     * 获取未加密的装载器对象，一般为内部方法
     * @return 返回一个非加密的装载器对象
     * @throws SecureLoadException 安全校验失败时抛出
     */
    public abstract ILoader getLoader() throws SecureLoadException;

}
