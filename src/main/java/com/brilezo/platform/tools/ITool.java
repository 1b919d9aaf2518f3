package com.brilezo.platform.tools;

/**
 * 工具实现类的接口
 *
 */

public interface ITool {

    /**
     * 工具类初始化方法方法
     * @param tools 托管的Tools 总控工具类
     * @throws ToolsException 初始化异常
     */
    public void initTool(Tools tools) throws ToolsException ;

    /**
     * 工具类启动方法
     * @throws ToolsException 启动异常
     */
    public void startTool() throws ToolsException ;

    /**
     * 停止工具的方法
     * @throws ToolsException 停止异常
     */
    public void stopTool() throws  ToolsException ;

    /**
     * 获得工具的配置文件,对于继承后的工具配置文件必须依次继承
     * @return 工具软件的配置信息
     */
    public TCfg getCfg();
}
