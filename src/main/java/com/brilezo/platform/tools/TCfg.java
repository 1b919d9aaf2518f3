/*
 * Adds only a serialVersionUID to Cfg, which gives tool configurations a common Cfg-based type.
 */
package com.brilezo.platform.tools;

import com.brilezo.platform.config.Cfg;

/**
 * 服务器工具类的配置类，继承此类以获得相关价值功能
 */
public class TCfg extends Cfg {

    private static final long serialVersionUID = 1L;

    /**
     * TCfg 的测试入口函数
     * @param args
     */
    public static void main(String args[])
    {

    }

}
