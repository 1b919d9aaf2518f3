/*
 * A base ITool: initTool keeps the Tools controller for subclasses, start and stop do nothing, and
 * getCfg returns null.
 */
package com.brilezo.platform.tools;

/**
 * 工具类的抽象对象
 */
public class Tool implements ITool {

    protected Tools tools; //总控工具类的交换变量

    /**
     * 获得工具类的配置文件
     * @return 配置文件对象,工具类没有配置文件，Tool 工具类只是实现了ITool的接口函数
     */
    @Override
    public TCfg getCfg()
    {
        return  null ;
    }

    @Override
    public void initTool(Tools tools) throws ToolsException
    {
        // Because null is rejected, tools is non-null after any successful initTool.
        if (null == tools)
        {
            throw new ToolsException("tools 交换变量为空，无法成功初始化") ;
        }

        this.tools = tools;
    }

    @Override
    public void startTool() throws ToolsException{

    }

    @Override
    public void stopTool() throws ToolsException{

    }

    public static void main(String args[])
    {

    }
}
