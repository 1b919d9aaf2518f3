/*
 * Configuration for the copy tool. After ProcedureModuleCfg's own init succeeds, each of the eight
 * source and target database fields is replaced by the configured value with the same name. A
 * field keeps its default when that value is missing or blank.
 */
package com.brilezo.platform.tools;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;

/**
 * 工械独有的配置文件
 */
public class ToolsCfg extends ProcedureModuleCfg {


    private static final long serialVersionUID = 1L;

    /**
     * 源数据库驱动、地址、用户与密码（配置项 srcDbDriver、srcDbUrl、srcDbUser、srcDbPassword），未配置时用此默认值
     */
    public String srcDbDriver = "oracle.jdbc.driver.OracleDriver";
    public String srcDbUrl = "jdbc:oracle:thin:@10.10.42.136:1521:cwt3";
    public String srcDbUser = "cwt3_release";
    public String srcDbPassword = "PASSWORD_PLACEHOLDER";

    /**
     * 目标数据库驱动、地址、用户与密码（配置项 destDbDriver、destDbUrl、destDbUser、destDbPassword），未配置时用此默认值
     */
    public String destDbDriver = "com.mysql.jdbc.Driver";
    public String destDbUrl = "jdbc:mysql://10.10.42.128:3306/cwt3";
    public String destDbUser = "tt_cachemap";
    public String destDbPassword = "PASSWORD_PLACEHOLDER";

    @Override
    public boolean init() {
        // If the parent init fails, init returns false before any override, and every field keeps
        // its default.
        if (!super.init()) {
            return false;
        }
        // Each lookup passes the field's current value as the fallback. An unset destDbUser leaves
        // the default in place, while any non-blank configured value replaces it.
        srcDbDriver = valueOf("srcDbDriver", srcDbDriver);
        srcDbUrl = valueOf("srcDbUrl", srcDbUrl);
        srcDbUser = valueOf("srcDbUser", srcDbUser);
        srcDbPassword = valueOf("srcDbPassword", srcDbPassword);
        destDbDriver = valueOf("destDbDriver", destDbDriver);
        destDbUrl = valueOf("destDbUrl", destDbUrl);
        destDbUser = valueOf("destDbUser", destDbUser);
        destDbPassword = valueOf("destDbPassword", destDbPassword);
        return true;
    }

    /**
     * 读取配置项，未配置或为空时返回默认值
     */
    private String valueOf(String key, String defaultValue) {
        // The value comes from the inherited get. The fallback is applied here, so the same
        // missing-or-blank rule, decided by StringUtils.isNullOrBlank, covers all eight keys.
        String value = get(key);
        return StringUtils.isNullOrBlank(value) ? defaultValue : value;
    }

    /**
     * ToolsCfg 的测试入口函数
     * @param args
     */
    public static void main(String args[])
    {

    }
}
