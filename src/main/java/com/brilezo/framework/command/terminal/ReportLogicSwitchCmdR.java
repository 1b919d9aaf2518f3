/*
 * Holds a response tagged GCR.RLS that adds one set of string IDs, kept in rlIds, to the state
 * CommandResponse keeps (seq, target, commander, success flag, code, message, result and so on).
 * Each constructor only forwards its arguments to the matching CommandResponse constructor and
 * never assigns rlIds, so rlIds stays null until setRlIds is called. toString depends on
 * Framework.Debug: it gives a JSON rendering when the flag is on and the base form when it is off.
 * toLogString always writes one flat line of key=value pairs that ends with the IDs and two flags.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

import java.util.Set;

/**
 * <pre>终端逻辑控制指令响应,提供频闪灯的一期指令进行参数获取的接口类.</pre>
 */
public final class ReportLogicSwitchCmdR extends CommandResponse
{
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**标签*/
	public static final String CMDR_TAG = "GCR.RLS";
	/**序列ID*/
	private static final long serialVersionUID = 1L;
	
	
	
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**逻辑控制器IDs*/
	protected Set<String> rlIds;
	
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 构造函数
	 */
	public ReportLogicSwitchCmdR()
	{
		super();
	}

	/**
	 * 构造函数
	 * @param seq
	 */
	public ReportLogicSwitchCmdR(long seq)
	{
		super(seq);
	}

	/**
	 * 构造函数
	 * @param seq
	 */
	public ReportLogicSwitchCmdR(long seq, ITarget target)
	{
		super(seq, target);
	}
	
	/**
	 * 构造函数
	 * @param seq
	 * @param target
	 * @param commander
	 */
	public ReportLogicSwitchCmdR(long seq, ITarget target, ICommander commander)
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
	public ReportLogicSwitchCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess)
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
	public ReportLogicSwitchCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message)
	{
		super(seq, target, commander, isSuccess, message);
	}
	
	/**
	 * 构造函数
	 * @param seq
	 * @param target
	 */
	public ReportLogicSwitchCmdR(long seq, ITarget target, ICommander commander, TObject result)
	{
		super(seq, target, commander, result);
	}

	/**
	 * 构造函数
	 * @param seq
	 * @param isSuccess
	 */
	public ReportLogicSwitchCmdR(long seq, boolean isSuccess)
	{
		super(seq, isSuccess);
	}

	/**
	 * 构造函数
	 * @param seq
	 * @param isSuccess
	 * @param message
	 */
	public ReportLogicSwitchCmdR(long seq, boolean isSuccess, String message)
	{
		super(seq, isSuccess, message);
	}



	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public String getTag()
	{
		// The tag is a class constant, so every instance reports GCR.RLS whatever its state.
		return CMDR_TAG;
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 获取逻辑控制器IDs
	 * @return
	 */
	public Set<String> getRlIds() {
		// Returns the stored set itself, not a copy, so changes made through it show up in later
		// toLogString output; it may be null.
		return rlIds;
	}

	/**
	 * 设置逻辑控制器IDs
	 * @param rlIds
	 */
	public void setRlIds(Set<String> rlIds) {
		// Keeps the caller's reference as given; null and empty sets are both accepted, and both
		// log as [].
		this.rlIds = rlIds;
	}


	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public String toString()
	{
	    // With Framework.Debug on, the whole object is rendered through JSONObject; otherwise the
	    // CommandResponse form is returned.
	    return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}
	
	@Override
	public String toLogString()
    {
        // Builds one line such as ReportLogicSwitchCmdR@123: seq=5, name=..., ending with
        // isTransparent, with a comma and a space between pairs; target and commander values are
        // guarded, so a missing one prints null instead of throwing.
        StringBuilder sb = new StringBuilder(); 
        sb.append(ReportLogicSwitchCmdR.class.getSimpleName());
        sb.append('@');
        sb.append(this.hashCode());
        sb.append(':');
        sb.append(' ');
        sb.append("seq=");
        sb.append(this.seq);
        sb.append(',');
        sb.append(' ');
        sb.append("name=");
        sb.append(this.name);
        sb.append(',');
        sb.append(' ');
        sb.append("id=");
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
        // The result object is flattened through TCompress.stringValue, with null passed as the
        // second argument.
        sb.append(TCompress.stringValue(this.result, null));
        sb.append(',');
        sb.append(' ');
        sb.append("rlIds=");
        // The IDs go inside brackets with a comma after each one, in the set's iteration order:
        // {a, b} becomes [a,b,], and a null or empty set becomes [].
        StringBuilder idsBuilder = new StringBuilder("[");
		if(this.rlIds!=null && !this.rlIds.isEmpty())
		{
			for(String ids:this.rlIds)
			{
				idsBuilder.append(ids);
				idsBuilder.append(',');
			}
		}
		idsBuilder.append(']');
        sb.append(idsBuilder);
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
