package com.brilezo.framework.task;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

import java.io.Serializable;

/**
 * 任务接口
 */
public interface ITask extends Serializable,Cloneable,ILogable, IBytable{}
