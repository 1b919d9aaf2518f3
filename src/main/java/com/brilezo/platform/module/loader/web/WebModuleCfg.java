/*
 * Module configuration for web deployment; init only defers to ModuleCfg, so it behaves like its
 * parent.
 */
package com.brilezo.platform.module.loader.web;

import com.brilezo.platform.module.ModuleCfg;

/**
 * WEB 方式部署的模块配置对象
 */
public class WebModuleCfg extends ModuleCfg {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean init() {
        return super.init();
    }

    public static void main(String[] args) {
        
    }
}
