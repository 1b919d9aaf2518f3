/*
 * Identifies who sent a command by three settable strings: its id in its own system, its id within
 * GAS and its type.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.IGASBean;

/**
 * 发出指令的源对象接口
 */
public interface ICommander extends IGASBean{
  /**
   * 获取指令发出者系统中的系统标识
   * @return 系统标识
   */
  String getId();
  void setId(String id);
  
  /**
   * 获取指令发出者在GAS系统中的身份标识
   * @return
   */
  String getCommanderId();
  void setCommanderId(String commanderId);
  
  /**
   * 获取指令发出者类型
   * @return
   */
  String getCommanderType();
  void setCommanderType(String commanderType);
}
