/*
 * Describes a GC.RTQ command, with command code 583585623, that names one entry by rId and rName.
 * toGC offers the command to an IGCBuilder that reports supportedRTQ and uses its text when it is
 * non-blank; otherwise it writes a short built-in line carrying seq, target ID, tag, rId and time.
 * toCM has only the builder route and throws when that fails. getName returns the bare tag, so
 * rName reaches output only through a builder or through toLogString, and the fallback reads
 * target and time, which must be set first.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.Command;
import com.brilezo.framework.command.CommandToCMException;
import com.brilezo.framework.command.CommandToGCException;
import com.brilezo.framework.command.ICMBuilder;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.command.IGCBuilder;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.StringUtils;

/**
 * <pre>终端频闪灯开关状态查询,提供频闪灯的二期查询状态指令的接口类.</pre>
 */
public final class ReportTriggerSetupQueryCmd extends Command
{
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**标签*/
	public static final String CMD_TAG = "GC.RTQ";
	/**序列ID*/
	private static final long serialVersionUID = 1L;
	
	
	
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**开关Id*/
    protected String rId;
    /**开关名称*/
    protected String rName;
	
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 构造函数
	 */
	public ReportTriggerSetupQueryCmd() 
	{
		// Draws a new seq from the shared Command.Seq counter; the other constructors take seq
		// from the caller.
		super(Command.Seq.incrementAndGet());
	}

	/**
	 * 构造函数
	 * @param seq
	 */
	public ReportTriggerSetupQueryCmd(long seq)
	{
		super(seq);
	}
	
	/**
	 * 构造函数
	 * @param seq
	 * @param name
	 */
	public ReportTriggerSetupQueryCmd(long seq, String name)
	{
		super(seq, name);
	}

	
	/**
	 * 构造函数
	 * @param seq
	 * @param name
	 * @param target
	 */
	public ReportTriggerSetupQueryCmd(long seq, String name, ITarget target)
	{
		super(seq, name, target);
	}

	
	/**
	 * 构造函数
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 */
	public ReportTriggerSetupQueryCmd(long seq, String name, ITarget target, ICommander commander)
	{
		super(seq, name, target, commander);
	}
	
	/**
	 * 构造函数
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 * @param param
	 */
	public ReportTriggerSetupQueryCmd(long seq, String name, ITarget target, ICommander commander, TObject param)
	{
		super(seq, name, target, commander, param);
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public int getCmd()
	{
		return 583585623;
	}
	
	@Override
	public String getTag()
	{
		return CMD_TAG;
	}

	@Override
	public String getName()
	{
		// Returns only the tag with nothing from rName added, unlike
		// ReportTriggerSetupCmd.getName.
		return CMD_TAG;
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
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

	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public String toString()
	{
	    return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	
	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException
	{
		// Falls through to the built-in line when the builder is null, lacks RTQ support or
		// returns blank text.
		if(gcBuilder!=null && gcBuilder.supportedRTQ())
		{
			String gc = gcBuilder.build(this);
			if(StringUtils.notNullOrBlank(gc))
			{
				return gc;
			}
		}
		// Joins seq, target ID, tag and rId with single spaces, then a literal {} and the time
		// multiplied by 1000 and formatted as yyMMddHHmmss; seq 7, target T1 and rId R1 give GC 7
		// T1 GC.RTQ R1 {} followed by the timestamp. The target is dereferenced without a check,
		// and a null rId prints as null.
		String gc = "GC"+' '+this.seq+' '+this.target.getTargetId()+' '+CMD_TAG+' '+this.rId+" {} "+(DateTimeFormatter.parseTime(this.time*1000L,"yyMMddHHmmss"));
		return gc;
	}


	@Override
	public String toCM(ICMBuilder cmBuilder) throws CommandToCMException
	{
		// With no supporting builder, or a blank result from one, CommandToCMException is thrown,
		// since no built-in CM text exists.
		if(cmBuilder!=null && cmBuilder.supportedRTQ())
		{
			String sendCM = cmBuilder.build(this);
			if(StringUtils.notNullOrBlank(sendCM))
			{
				return sendCM;
			}
		}
		throw new CommandToCMException(CMD_TAG+"在此不支持二期指令的内建指令");
	}

	
	@Override
	public String toLogString()
	{
		// Writes the base command fields, the send settings and rId, then the isTrace,
		// isTransparent and isNeedReturn flags, and puts rName last under the key rname.
		StringBuilder sb = new StringBuilder(); 
	    sb.append(ReportTriggerSetupQueryCmd.class.getSimpleName());
	    sb.append('@');
	    sb.append(this.hashCode());
	    sb.append(':');
	    sb.append(' ');
	    sb.append("seq=");
	    sb.append(this.seq);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("name=");
	    sb.append(this.getName());
	    sb.append(',');
	    sb.append(' ');
	    sb.append("id=");
	    // A null target or commander prints as null instead of throwing.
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
	    sb.append("tiids=");
	    sb.append('[');
	    // Interface IDs are bracketed with a comma after each one; a null or empty list gives [].
	    if(this.interfaceIdList!=null && !this.interfaceIdList.isEmpty())
		{
			for(String tiid:this.interfaceIdList)
			{
				sb.append(tiid);
				sb.append(',');
			}
		}
	    sb.append(']');
	    sb.append(',');
	    sb.append(' ');
	    sb.append("timeout=");
	    sb.append(this.timeout);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("reSendTimes=");
	    sb.append(this.reSendTimes);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("cycleTimes=");
	    sb.append(this.cycleTimes);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("param=");
	    // param is flattened through TCompress.stringValue with null as the second argument.
	    sb.append(TCompress.stringValue(this.param, null));
	    sb.append(',');
	    sb.append(' ');
	    sb.append("fee=");
	    sb.append(this.fee);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("rId=");
	    sb.append(this.rId);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("isTrace=");
	    sb.append(this.isTrace);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("isTransparent=");
	    sb.append(this.isTransparent);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("isNeedReturn=");
	    sb.append(this.isNeedReturn);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("rname=");
	    sb.append(this.rName);
		return sb.toString();
	}


	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static void main(String[] args)
	{

	}

	


}
