/*
 * Describes the reply to a command. It holds the same identifying fields as ICommand (sequence,
 * time, commander, target) and adds an outcome: a success flag, a numeric code, a GASException, a
 * message and a result object with keyed entries. Unlike ICommand it also lets the name and the
 * whole trace list be set.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.e.GASException;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;

import java.io.Serializable;
import java.util.List;

public abstract interface ICommandResponse
  extends Serializable, Cloneable, ILogable, IBytable
{
  /**
   * This tag differs from ICommand's GC tag, so a reply can be told apart from a command by its
   * tag.
   */
  public static final String PROTOCOL_TAG = "GCR";
  
  public abstract String getTag();
  
  public abstract String getName();
  
  public abstract void setName(String paramString);
  
  public abstract long getSeq();
  
  public abstract void setSeq(long paramLong);
  
  public abstract long getTime();
  
  public abstract void setTime(long paramLong);
  
  public abstract ICommander getCommander();
  
  public abstract void setCommander(ICommander paramICommander);
  
  public abstract ITarget getTarget();
  
  public abstract void setTarget(ITarget paramITarget);
  
  public abstract boolean isSuccess();
  
  public abstract void setSuccess(boolean paramBoolean);
  
  public abstract int getCode();
  
  public abstract void setCode(int paramInt);
  
  public abstract GASException getE();
  
  public abstract void setE(GASException paramGASException);
  
  public abstract String getMessage();
  
  public abstract void setMessage(String paramString);
  
  public abstract TObject getResult();
  
  public abstract void setResult(TObject paramTObject);
  
  public abstract TObject putResult(String paramString, TObject paramTObject);
  
  public abstract TObject takeResult(String paramString);
  
  public abstract TObject result();
  
  /**
   * getTargetTime is a long like getTime, while getElapsed is an int, so an elapsed value above
   * Integer.MAX_VALUE does not fit.
   */
  public abstract long getTargetTime();
  
  public abstract void setTargetTime(long paramLong);
  
  public abstract int getElapsed();
  
  public abstract void setElapsed(int paramInt);
  
  public abstract boolean isTransparent();
  
  public abstract void setTransparent(boolean paramBoolean);
  
  public abstract int addTrace(ICommandTrace paramICommandTrace);
  
  public abstract boolean isTrace();
  
  public abstract void setTrace(boolean paramBoolean);
  
  public abstract List<ICommandTrace> getTraceList();
  
  public abstract void setTraceList(List<ICommandTrace> paramList);
  
  /**
   * Fills this response from a GCR string. Its only declared failure is
   * ParseGCRToCommandResponseException, so callers must catch or declare that exception.
   */
  public abstract void parseGCR(String paramString)
    throws ParseGCRToCommandResponseException;
}
