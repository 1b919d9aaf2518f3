package com.brilezo.platform.tools;

import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;

/**
 * 工械独有的配置文件
 */
public class ToolsCfg extends ProcedureModuleCfg {


    /**
     * A fixed version keeps serialized configs readable after compatible changes to this class.
     */
    private static final long serialVersionUID = 1L;


    /**
     * ToolsCfg 的测试入口函数
     * @param args
     */
    public static void main(String args[])
    {

    }
}
