/*
 * Describes a GC.RTST command, with command code 911285275, addressed to a target. It carries a
 * named entry (rName, rId), confirm and start flags, a priority, a count, an interval, and a map
 * of named parameters in st that putSt and takeSt manage. toGC first offers the command to an
 * IGCBuilder that reports supportedRTST and keeps that builder's text if it is non-blank;
 * otherwise it writes its own space-separated line. toCM has only the builder route and throws
 * when that fails. getName folds rName into the name and toLogString reuses getName, so setting
 * rName changes both, and the fallback toGC reads target and time, which must be set before it
 * runs.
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
 * <pre>终端频闪灯开关控制指令,提供频闪灯的一期指令进行参数获取的接口类.</pre>
 */
public final class ReportTriggerSetupCmd extends Command
{
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**标签*/
	public static final String CMD_TAG = "GC.RTST";
	/**序列ID*/
	private static final long serialVersionUID = 1L;
	
	
	
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**是否需要确认*/
	protected boolean needConfirm;
	/**是否立即开启*/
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
	public ReportTriggerSetupCmd() 
	{
		// Takes the next number from the shared Command.Seq counter, so each no-arg instance gets
		// a new seq; the other constructors use whatever seq the caller passes.
		super(Command.Seq.incrementAndGet());
	}

	/**
	 * 构造函数
	 * @param seq
	 */
	public ReportTriggerSetupCmd(long seq)
	{
		super(seq);
	}
	
	/**
	 * 构造函数
	 * @param seq
	 * @param name
	 */
	public ReportTriggerSetupCmd(long seq, String name)
	{
		super(seq, name);
	}

	
	/**
	 * 构造函数
	 * @param seq
	 * @param name
	 * @param target
	 */
	public ReportTriggerSetupCmd(long seq, String name, ITarget target)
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
	public ReportTriggerSetupCmd(long seq, String name, ITarget target, ICommander commander)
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
	public ReportTriggerSetupCmd(long seq, String name, ITarget target, ICommander commander, TObject param)
	{
		super(seq, name, target, commander, param);
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public int getCmd()
	{
		return 911285275;
	}
	
	@Override
	public String getTag()
	{
		return CMD_TAG;
	}

	@Override
	public String getName()
	{
		// Joins the tag and rName with a dot, so rName A gives GC.RTST.A; a null rName is
		// concatenated as the text null, giving GC.RTST.null.
		return CMD_TAG+'.'+rName;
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
		// A null or blank name, or a null value, is refused with a null return; st is left
		// untouched and is not even created.
		if( !StringUtils.notNullOrBlank(stName) || st==null )
		{
			return null;
		}
		
		if(this.st==null)
		{
			// The container is created lazily on the first accepted put, so st stays null until
			// then unless setSt supplies one.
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
		// Returns null for a blank name, for a null st, and for an st that is not a map, such as a
		// non-map TObject put in place through setSt.
		return StringUtils.notNullOrBlank(stName) && this.st!=null && this.st.isMap()?this.st.get(stName):null;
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
	 * 是否需要确认
	 * @return
	 */
	public boolean isNeedConfirm() {
		return needConfirm;
	}

	
	/**
	 * 设置是否需要确认
	 * @param needConfirm
	 */
	public void setNeedConfirm(boolean needConfirm) {
		this.needConfirm = needConfirm;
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
		// Replaces the whole parameter container; later putSt calls add their entries into the
		// object passed here.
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

	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public String toString()
	{
	    return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	
	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException
	{
		// The builder's text is used only when the builder declares RTST support and returns
		// non-blank text; a null builder, no support or a blank result all fall through to the
		// built-in line.
		if(gcBuilder!=null && gcBuilder.supportedRTST())
		{
			String gc = gcBuilder.build(this);
			if(StringUtils.notNullOrBlank(gc))
			{
				return gc;
			}
		}
		StringBuilder builder = new StringBuilder();
		builder.append("GC");
		builder.append(' ');
		builder.append(this.seq);
		builder.append(' ');
		// The target is read without a null check, so this fallback needs a target to be set.
		builder.append(this.target.getTargetId());
		builder.append(' ');
		builder.append(CMD_TAG);
		builder.append(' ');
		// A null or blank rName is written as *, which keeps the later positional fields in their
		// places.
		builder.append(StringUtils.isNullOrBlank(this.rName)?"*":this.rName);
		builder.append(' ');
		builder.append(this.rId);
		builder.append(' ');
		// Both flags are written as T or F, so needConfirm true and onNow false give T F.
		builder.append(this.needConfirm?'T':'F');
		builder.append(' ');
		builder.append(this.onNow?'T':'F');
		builder.append(' ');
		builder.append(this.priority);
		builder.append(' ');
		builder.append(this.times);
		builder.append(' ');
		builder.append(this.interval);
		builder.append(' ');
		// The parameter slot is always the literal {}; the contents of st do not appear in this
		// line.
		builder.append("{}");
		builder.append(' ');
		// time is multiplied by 1000 before it is formatted as yyMMddHHmmss, so it is read as
		// seconds; a full line looks like GC 12 T1 GC.RTST * R1 T F 3 5 200 {} followed by that
		// timestamp.
		builder.append((DateTimeFormatter.parseTime(this.time*1000L,"yyMMddHHmmss")));
		return builder.toString();
	}


	@Override
	public String toCM(ICMBuilder cmBuilder) throws CommandToCMException
	{
		// There is no built-in CM form: unless a builder supports RTST and returns non-blank text,
		// CommandToCMException is thrown.
		if(cmBuilder!=null && cmBuilder.supportedRTST())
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
		// Produces one line of key=value pairs. The name comes from getName, so it carries the
		// rName suffix, and the line also includes the send settings timeout, reSendTimes,
		// cycleTimes and fee.
		StringBuilder sb = new StringBuilder(); 
	    sb.append(ReportTriggerSetupCmd.class.getSimpleName());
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
	    sb.append(TCompress.stringValue(this.param, null));
	    sb.append(',');
	    sb.append(' ');
	    sb.append("fee=");
	    sb.append(this.fee);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("interval=");
	    sb.append(this.interval);
	    sb.append(',');
	    sb.append(' ');
	    sb.append("needConfirm=");
	    sb.append(this.needConfirm);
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
	    sb.append(',');
	    sb.append(' ');
	    sb.append("isNeedReturn=");
	    sb.append(this.isNeedReturn);
		return sb.toString();
	}


	
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static void main(String[] args)
	{

	}

	


}
