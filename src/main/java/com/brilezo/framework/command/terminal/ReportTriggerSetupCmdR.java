/*
 * Carries the trigger fields of a response tagged GCR.RTST: the same set ReportTriggerSetupCmd
 * holds, except needConfirm, along with what CommandResponse keeps. The constructors only forward
 * to CommandResponse, so these fields stay at Java defaults (false, 0, null) until the setters or
 * putSt fill them. putSt and takeSt share a lazily created st map, just as on
 * ReportTriggerSetupCmd. toString depends on Framework.Debug, and toLogString writes every field
 * on one line.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.StringUtils;

/**
 * <pre>终端频闪灯开关控制指令响应,提供频闪灯的一期指令进行参数获取的接口类.</pre>
 */
public final class ReportTriggerSetupCmdR extends CommandResponse
{
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**标签*/
	public static final String CMDR_TAG = "GCR.RTST";
	/**序列ID*/
	private static final long serialVersionUID = 1L;
	
	
	
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**是否现在开启*/
	protected boolean onNow;
	/**优先级*/
	protected int priority;
	/**开关Id*/
    protected String rId;
    /**开关名称*/
    protected String rName;
    /**开关参数*/
    protected TObject st;
	/**开关次数*/
    protected int times;
    /**开关频率*/
    protected int interval;
	
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 构造函数
	 */
	public ReportTriggerSetupCmdR()
	{
		// Like every constructor here, this sets only CommandResponse state: onNow is false, the
		// int fields are 0, and rId, rName and st are null at this point.
		super();
	}

	/**
	 * 构造函数
	 * @param seq
	 */
	public ReportTriggerSetupCmdR(long seq)
	{
		super(seq);
	}

	/**
	 * 构造函数
	 * @param seq
	 */
	public ReportTriggerSetupCmdR(long seq, ITarget target)
	{
		super(seq, target);
	}
	
	/**
	 * 构造函数
	 * @param seq
	 * @param target
	 * @param commander
	 */
	public ReportTriggerSetupCmdR(long seq, ITarget target, ICommander commander)
	{
		super(seq, target, commander);
	}

	/**
	 * 构造函数
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 */
	public ReportTriggerSetupCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess)
	{
		super(seq, target, commander, isSuccess);
	}

	/**
	 * 构造函数
	 * @param seq
	 * @param target
	 * @param commander
	 * @param isSuccess
	 * @param message
	 */
	public ReportTriggerSetupCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message)
	{
		super(seq, target, commander, isSuccess, message);
	}
	
	/**
	 * 构造函数
	 * @param seq
	 * @param target
	 */
	public ReportTriggerSetupCmdR(long seq, ITarget target, ICommander commander, TObject result)
	{
		// The result TObject passes straight to CommandResponse; it is separate from st, which
		// only putSt or setSt fill.
		super(seq, target, commander, result);
	}

	/**
	 * 构造函数
	 * @param seq
	 * @param isSuccess
	 */
	public ReportTriggerSetupCmdR(long seq, boolean isSuccess)
	{
		super(seq, isSuccess);
	}

	/**
	 * 构造函数
	 * @param seq
	 * @param isSuccess
	 * @param message
	 */
	public ReportTriggerSetupCmdR(long seq, boolean isSuccess, String message)
	{
		super(seq, isSuccess, message);
	}
	

	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public String getTag()
	{
		// The tag is fixed per class; this class has no getName override, so the logged name comes
		// from the inherited name field.
		return CMDR_TAG;
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 按名称放入开关参数
	 * @param stName
	 * @param st
	 * @return
	 */
	public TObject putSt(String stName, TObject st)
	{
		// Refuses a null or blank name, or a null value, by returning null without creating st.
		if( !StringUtils.notNullOrBlank(stName) || st==null )
		{
			return null;
		}
		
		if(this.st==null)
		{
			// Created only on the first accepted put, so st remains null for a response that never
			// receives parameters.
			this.st = new TObject();
		}
		return this.st.put(stName, st);
	}
	
	/**
	 * 按名称取出开关参数
	 * @param stName
	 * @return
	 */
	public TObject takeSt(String stName)
	{
		// Returns null for a blank name, a missing st, or an st that is not a map.
		return StringUtils.notNullOrBlank(stName) && this.st!=null && this.st.isMap()?this.st.get(stName):null;
	}
	
	
	/**
	 * 获取优先级
	 * @return
	 */
	public int getPriority()
	{
		return priority;
	}

	
	/**
	 * 设置优先级
	 * @param priority
	 */
	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	
	/**
	 * 是否现在开启
	 * @return
	 */
	public boolean isOnNow() {
		return onNow;
	}

	
	/**
	 * 设置是否现在开启
	 * @param openNow
	 */
	public void setOnNow(boolean openNow) {
		this.onNow = openNow;
	}

	
	/**
	 * 获取开关参数
	 * @return
	 */
	public TObject getSt()
	{
		return st;
	}

	
	/**
	 * 设置开关参数
	 * @param st
	 */
	public void setSt(TObject st)
	{
		// Swaps in a whole container; putSt then adds to this object instead of creating a new
		// one.
		this.st = st;
	}

	
	/**
	 * 获取开关频率
	 * @return
	 */
	public int getInterval()
	{
		return interval;
	}

	
	/**
	 * 设置开关频率
	 * @param interval
	 */
	public void setInterval(int interval)
	{
		this.interval = interval;
	}
	
	
	/**
	 * 获取开关次数
	 * @return
	 */
	public int getTimes()
	{
		return times;
	}
	
	
	/**
	 * 设置开关次数
	 * @param times
	 */
	public void setTimes(int times)
	{
		this.times = times;
	}

	
	/**
	 * 获取开关名称
	 * @return
	 */
	public String getRName() 
	{
		return rName;
	}


	/**
	 * 设置开关名称
	 * @param name
	 */
	public void setRName(String name) 
	{
		this.rName = name;
	}
	
	
	/**
	 * 获取开关Id
	 * @return
	 */
	public String getRId()
	{
		return rId;
	}
	
	/**
	 * 设置开关Id
	 * @param id
	 */
	public void setRId(String id)
	{
		this.rId = id;
	}


	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public String toString()
	{
	    // With Framework.Debug on, the object is rendered through JSONObject; otherwise the
	    // CommandResponse form is returned.
	    return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}
	
	
	@Override
	public String toLogString()
	{
		// Builds one line of key=value pairs separated by a comma and a space, starting with the
		// simple class name and hash code and ending with isTransparent.
		StringBuilder sb = new StringBuilder(); 
	    sb.append(ReportTriggerSetupCmdR.class.getSimpleName());
	    sb.append('@');
	    sb.append(this.hashCode());
	    sb.append(':');
	    sb.append(' ');
	    sb.append("seq=");
	    sb.append(this.seq);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("name=");
	    // Uses the inherited name field directly, so nothing from rName is added to it here.
	    sb.append(this.name);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("id=");
	    // Target and commander may be null; each guarded value then prints as null rather than
	    // throwing.
	    sb.append(this.target!=null?this.target.getId():"null");
	    sb.append(',');
	    sb.append(' ');
	    sb.append("targetId=");
	    sb.append(this.target!=null?this.target.getTargetId():"null");
	    sb.append(',');
	    sb.append(' ');
	    sb.append("time=");
	    sb.append(this.time);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("commander.Id=");
	    sb.append(this.commander!=null?this.commander.getId():"null");
	    sb.append(',');
	    sb.append(' ');
	    sb.append("commander.commanderId=");
	    sb.append(this.commander!=null?this.commander.getCommanderId():"null");
	    sb.append(',');
	    sb.append(' ');
	    sb.append("isSuccess=");
	    sb.append(this.isSuccess);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("code=");
	    sb.append(this.code);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("message=");
	    sb.append(this.message);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("e=");
	    sb.append(this.e);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("targetTime=");
	    sb.append(this.targetTime);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("result=");
	    // result, and later st, are both flattened through TCompress.stringValue with null as the
	    // second argument.
	    sb.append(TCompress.stringValue(this.result, null));
	    sb.append(',');
	    sb.append(' ');
	    // The trigger fields follow the base ones in this order: interval, onNow, priority, rId,
	    // rName, st, times; ints and booleans print in Java's default text form, such as 200 or
	    // true.
	    sb.append("interval=");
	    sb.append(this.interval);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("onNow=");
	    sb.append(this.onNow);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("priority=");
	    sb.append(this.priority);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("rId=");
	    sb.append(this.rId);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("rName=");
	    sb.append(this.rName);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("st=");
	    sb.append(TCompress.stringValue(this.st, null));
	    sb.append(',');
	    sb.append(' ');
	    sb.append("times=");
	    sb.append(this.times);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("isTrace=");
	    sb.append(this.isTrace);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("isTransparent=");
	    sb.append(this.isTransparent);
		return sb.toString();
	}

	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static void main(String[] args)
	{

	}

	


}
