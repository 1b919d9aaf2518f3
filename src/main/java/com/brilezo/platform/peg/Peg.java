/*
 * Holds one process-wide IPeg. init builds it as a PropertiesPeg with no config object and the
 * 30-second default interval, then starts it. The static peg method forwards long values to that
 * instance and ignores them while init has never been called.
 */
package com.brilezo.platform.peg;

import com.brilezo.platform.logoo.Logoo;

/**
 * 标签管理器
 */
public class Peg {

    /**
     * 标签固化的默认间隔时间，单位为秒。标签保存的默认间隔为30S一次。
     */
    public static final int DEFAULT_PEG_INTERVAL = 30;

    private static IPeg singlePeg;

    /**
     * 私有化默认构造器，禁止实例化该对象
     */
    private Peg(){

    }

    /**
     * 初始化函数
     *
     * @return true 初始化成功，false 初始化失败
     */
    public static boolean init()
    {
        singlePeg=new PropertiesPeg();

        // singlePeg is assigned before this check, so it stays set even when initialisation
        // returns false.
        if (!singlePeg.initPeg(null,DEFAULT_PEG_INTERVAL) )
        {
            Logoo.error("");
            return  false;
        }

        singlePeg.startPeg();

        return  true;
    }

    /**
     * 标记long类型数据，未初始化时忽略
     *
     * @param key 标签
     * @param value 标记值
     */
    public static void peg(String key, long value)
    {
        if (null!=singlePeg)
        {
            singlePeg.peg(key,value);
        }
    }

    /**
     * Peg测试程序
     * @param args
     */
    public static void main(String args[])
    {

    }
}
