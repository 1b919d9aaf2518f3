package com.brilezo.platform.tools;

/**
 * 工具软件的总控类
 *
 */
public class Tools {


    /**
     * Tools 的入口函数
     * @param args
     */
    public static void main(String args[])
    {

    }
}
