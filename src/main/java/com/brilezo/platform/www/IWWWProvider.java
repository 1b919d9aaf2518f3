package com.brilezo.platform.www;

/**
 * WWW提供者。
 * 用于填充WWW(who what where)中的who,where,what对象。<br>
 * 用于"轻量级"静态线程变量(时间维度最小化)
 * 
 * 
 */
public interface IWWWProvider {

}
