/*
 * Records one step a command passed through: the module and step name, which can be set, and a
 * time, which can only be read.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

import java.io.Serializable;

/**
 * 用户跟踪指令的序列对象
 */
public interface ICommandTrace extends Serializable, Cloneable, ILogable,IBytable{

  String getModuleId();
  
  String getStepName();
  
  long getTime();
  
  void setModuleId(String moduleId);
  
  void setStepName(String stepName);

}
