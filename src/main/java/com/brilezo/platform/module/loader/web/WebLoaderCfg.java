/*
 * Loader settings that WebLoader fills from servlet context init parameters; adds nothing to
 * LoaderCfg.
 */
package com.brilezo.platform.module.loader.web;

import com.brilezo.platform.module.loader.LoaderCfg;

/**
 * WEB 方式的模块装载器配置对象<br>
 * 在应用 web容器上下文配置使用
 */
public class WebLoaderCfg extends LoaderCfg {
    private static final long serialVersionUID = 1L;

    public static void main(String[] args) {

    }
}
