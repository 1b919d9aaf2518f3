package com.brilezo.platform.peg;

import com.brilezo.framework.utils.collection.BlurObject;

/**
 * 应用系统标签数据记录接口,该接口处理的为应用系统的标签数据，并不参与数据可靠性认证，
 * 如果追求数据可靠性请注重数据库层面功能。此处默认按时写入文件或进行本地数据库存储。
 *
 */
public interface IPeg {
    /**
     * 初始化Peg对象函数
     *
     * @param config 初始化配置参数对象
     * @param interval 固化时间间隔,单位为秒,数值应该大于零。如果对应参数配置对象的保存时间间隔大于零，以参数对象内的时间为准
     * @return 初始化是否成功，true成功，false失败。
     */
    public boolean initPeg(BlurObject config,int interval);

    /**
     * 标签固化时间间隔设置函数，建议用户使用Config配置文件来配置，
     * 即使该函数生效，依然以正真调用initPeg方法时的时间间隔为准，
     * 程序执行过程中再调用该函数将无效。
     *
     * @param interval 固化时间间隔,单位为秒,数值应该大于零。
     */
    public void setPegInterval(int interval);

    /**
     * 获得标签固化时间间隔设置,
     *
     * @return 固化时间间隔,单位为秒,数值应该大于零。
     */
    public int getPegInterval();

    /**
     * 启动固化函数，更新外部记录主体，默认更新外部文件
     */
    public void startPeg();

    /**
     * 关闭固化函数,更新外部记录主体，默认更新外部文件
     */
    public void stopPeg();

    /**
     * 清除程序标签数据
     */
    public void clear();

    /**
     * 标记int类型数据
     *
     * @param key 标签
     * @param value 标记值
     */
    public void peg(String key, int value);

    /**
     * 标记long类型数据
     *
     * @param key 标签
     * @param value 标记值
     */
    public void peg(String key, long value);

    /**
     * 标记boolean类型数据
     *
     * @param key 标签
     * @param value 标记值
     */
    public void peg(String key, boolean value);

    /**
     * 标记float类型数据
     *
     * @param key 标签
     * @param value 标记值
     */
    public void peg(String key, float value);

    /**
     * 标记double类型数据
     *
     * @param key 标签
     * @param value 标记值
     */
    public void peg(String key, double value);

    /**
     * 标记short类型数据
     *
     * @param key 标签
     * @param value 标记值
     */
    public void peg(String key, short value);

    /**
     * 标记char类型数据
     *
     * @param key 标签
     * @param value 标记值
     */
    public void peg(String key, char value);

    /**
     * 标记byte类型数据
     *
     * @param key 标签
     * @param value 标记值
     */
    public void peg(String key, byte value);

    /**
     * 标记byte[]类型数据
     *
     * @param key 标签
     * @param value 标记值
     */
    public void peg(String key, byte[] value);

    /**
     * 标记String类型数据
     *
     * @param key 标签
     * @param value 标记值
     */
    public void peg(String key, String value);

    /**
     * 标记Object类型数据
     *
     * @param key 标签
     * @param value 标记值
     */
    public void peg(String key, Object value);


    /**
     *  获得String类型值
     * @param key 获取值的标签
     * @param defaultValue 默认值
     * @return 字串值，如果没有找到，返回defaultValue值
     */
    public String get(String key,String defaultValue);

    /**
     * 获得String类型值
     *
     * @param key 获取值的标签
     * @return 字串值
     */
    public String get(String key);

    /**
     * 获得boolean类型值
     *
     * @param key 获取值的标签
     * @param defaultValue 默认值
     * @return boolean值，如果没有找到，返回defaultValue值
     */
    public boolean getBoolean(String key, boolean defaultValue);

    /**
     * 获得boolean类型值
     *
     * @param key 获取值的标签
     * @return boolean值
     */
    public boolean getBoolean(String key);


    /**
     * 获得byte类型值
     * @param key 获取值的标签
     * @param defaultValue 默认值
     * @return byte值，如果没有找到，返回defaultValue值
     */
    public byte getByte(String key,byte defaultValue);

    /**
     * 获得byte类型值
     * @param key 获取值的标签
     * @return byte值
     */
    public byte getByte(String key);

    /**
     * 获得byte[]类型值
     * @param key 获取值的标签
     * @param defaultValue 默认值
     * @return byte[]值，如果没有找到，返回defaultValue值
     */
    public byte[] getBytes(String key,byte[] defaultValue);

    /**
     * 获得byte[]类型值
     * @param key 获取值的标签
     * @return byte[]值
     */
    public byte[] getBytes(String key);


    /**
     * 获得char类型值
     * @param key 获取值的标签
     * @param defaultValue 默认值
     * @return char值，如果没有找到，返回defaultValue值
     */
    public char getCharacter(String key, char defaultValue);

    /**
     * 获得char类型值
     * @param key 获取值的标签
     * @return char值
     */
    public char getCharacter(String key);

    /**
     * 获得double类型值
     * @param key 获取值的标签
     * @param defaultValue 默认值
     * @return double值，如果没有找到，返回defaultValue值
     */
    public double getDouble(String key, double defaultValue);

    /**
     * 获得double类型值
     * @param key 获取值的标签
     * @return double值
     */
    public double getDouble(String key);

    /**
     * 获得float类型值
     * @param key 获取值的标签
     * @param defaultValue 默认值
     * @return float值，如果没有找到，返回defaultValue值
     */
    public float getFloat(String key, float defaultValue);

    /**
     * 获得float类型值
     * @param key 获取值的标签
     * @return float值
     */
    public float getFloat(String key);

    /**
     * 获得int类型值
     * @param key 获取值的标签
     * @param defaultValue 默认值
     * @return int值，如果没有找到，返回defaultValue值
     */
    public int getInt(String key, int defaultValue);

    /**
     * 获得int类型值
     * @param key 获取值的标签
     * @return int值
     */
    public int getInt(String key);

    /**
     * 获得long类型值
     * @param key 获取值的标签
     * @param defaultValue 默认值
     * @return long值，如果没有找到，返回defaultValue值
     */
    public long getLong(String key, long defaultValue);

    /**
     * 获得long类型值
     * @param key 获取值的标签
     * @return long值
     */
    public long getLong(String key);

    /**
     * 获得Object类型值
     * @param key 获取值的标签
     * @param defaultValue 默认值
     * @return Object值，如果没有找到，返回defaultValue值
     */
    public Object getObject(String key, Object defaultValue);

    /**
     * 获得Object类型值
     * @param key 获取值的标签
     * @return Object值
     */
    public Object getObject(String key);

    /**
     *  获得short类型值
     * @param key 获取值的标签
     * @param defaultValue 默认值
     * @return short值，如果没有找到，返回defaultValue值
     */
    public short getShort(String key, short defaultValue);

    /**
     *  获得short类型值
     * @param key 获取值的标签
     * @return short值
     */
    public short getShort(String key);

}
