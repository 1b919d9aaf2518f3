/*
 * Carries one platform instruction aimed at a target terminal. It holds a sequence number, a UTC
 * creation time, the target, the commander, a TObject parameter tree, and delivery settings:
 * timeout, resend and cycle counts, fee, and trace, transparency and return flags. Constructors
 * fill seq and time. The interface-id list, trace list and parameter tree are created lazily by
 * their add and put helpers on first use. toLogString flattens the fields into one line for logs,
 * while toString switches between a JSON dump and Object's default text according to the shared
 * Framework.Debug flag.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 终端指令，作为平台指令的载体。
 */
public class Command implements ICommand {

	/**
	 * Serialized Command data written under a different value will fail to deserialize, so change
	 * it only when the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = 2L;
	/** 指令标记 */
	public static final String CMD_TAG = "GC";
	
	/** 指令序号,全局递增序号 */
	protected long seq;
	/** 指令生成时间，utc时间，非本地时间 */
	protected long time;
	/** 指令作用的终端 */
	protected ITarget target;
	/** 操作者 */
	protected ICommander commander;
	/** 指令相关参数，不同的指令，参数不同 */
	protected TObject param;
	/** 指令所对应的接口id列表 */
	protected List<String> interfaceIdList;
	/** 指令执行超时时间 */
	protected long timeout;
	/** 指令是否需要回送执行结果 true --- 需要 false --- 不需要*/
	protected boolean isNeedReturn = true;
	/** 指令重复发送次数 */
	protected int reSendTimes;
	/** 指令循环次数 */
	protected int cycleTimes;
	/** 调用费用 */
	protected int fee;
	/** 是否需要跟踪 */
	protected boolean isTrace;
	/** 指令跟踪痕迹 */
	protected List<ICommandTrace> traceList; 
	/** 是否透传数据 */
	protected boolean isTransparent;

	/**
	 * Draws seq from the shared Seq counter, so each instance built this way takes the next value.
	 * time is stamped in UTC from GlobalTime, not local time.
	 */
	public Command() {
		seq = Seq.incrementAndGet();
		time = GlobalTime.globalTimeUtc();
	}
	
	
	/**
	 * @param seq
	 */
	public Command(long seq) {
		// Uses the caller's seq as given and does not advance the shared counter. Two commands can
		// therefore share a number if callers reuse one.
		this.seq = seq;
		time = GlobalTime.globalTimeUtc();
	}


	/**
	 * @param seq
	 * @param name
	 */
	public Command(long seq, String name) {
		this.seq = seq;
		time = GlobalTime.globalTimeUtc();
	}


	/**
	 * @param seq
	 * @param name
	 * @param target
	 */
	public Command(long seq, String name, ITarget target) {
		this.seq = seq;
		this.target = target;
		time = GlobalTime.globalTimeUtc();
	}


	/**
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 */
	public Command(long seq, String name, ITarget target, ICommander commander) {
		this.seq = seq;
		this.target = target;
		this.commander = commander;
		time = GlobalTime.globalTimeUtc();
	}


	/**
	 * @param seq
	 * @param name
	 * @param target
	 * @param commander
	 * @param param
	 */
	public Command(long seq, String name, ITarget target, ICommander commander, TObject param) {
		this.seq = seq;
		this.target = target;
		this.commander = commander;
		this.param = param;
		time = GlobalTime.globalTimeUtc();
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#getCmd()
	 */
	@Override
	public int getCmd() {
		// This class reports command code 0.
		return 0;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICommand#getName()
	 */
	@Override
	public String getName() {
		// Name and tag both return CMD_TAG, so toLogString prints name=GC for this class.
		return CMD_TAG;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICommand#getSeq()
	 */
	@Override
	public long getSeq() {
		return seq;
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICommand#getTarget()
	 */
	@Override
	public ITarget getTarget() {
		return target;
	}

	/**
	 * 返回指令操作者
	 * @return
	 */
	@Override
	public ICommander getCommander() {
		return commander;
	}
	
	@Override
	public String toString() {
		// With Framework.Debug on, every field is reflected into JSON through JSONObject, which
		// Framework.main times as the costly path. Otherwise the text is Object's class@hash form.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICommand#toLogString()
	 */
	@Override
	public String toLogString() {
		// Produces one line of the form "Command@hash: seq=..., name=..., ...". Fields appear in a
		// fixed order, each followed by a comma and a space except the last. A null target or
		// commander prints the literal text null instead of throwing.
		StringBuilder sb = new StringBuilder();
		// The class literal is used, so the prefix reads Command even when called on a subclass
		// instance.
		sb.append(Command.class.getSimpleName());
		sb.append('@');
		// This is the identity-style hashCode inherited from Object unless a subclass overrides
		// it.
		sb.append(hashCode());
		sb.append(':');
		sb.append(' ');
		
		sb.append("seq=");
		sb.append(seq);
		sb.append(',');
		sb.append(' ');
		
		sb.append("name=");
		sb.append(getName());
		sb.append(',');
		sb.append(' ');
		
		sb.append("id=");
		// Both id and targetId read from the same target, so one null check guards each lookup.
		sb.append(target != null ? target.getId() : "null");
		sb.append(',');
		sb.append(' ');
		
		sb.append("targetId=");
		sb.append(target != null ? target.getTargetId() : "null");
		sb.append(',');
		sb.append(' ');
		
		sb.append("time=");
		sb.append(time);
		sb.append(',');
		sb.append(' ');
		
		sb.append("commander.Id=");
		sb.append(commander != null ? commander.getId() : "null");
		sb.append(',');
		sb.append(' ');
		
		sb.append("commander.commanderId=");
		sb.append(commander != null ? commander.getCommanderId() : "null");
		sb.append(',');
		sb.append(' ');
		
		// Every interface id is followed by a comma. Ids a and b print as tiids=[a,b,], and a null
		// or empty list prints tiids=[].
		sb.append("tiids=");
		sb.append('[');
		if(interfaceIdList != null && !interfaceIdList.isEmpty()) {
			for(String tiid : interfaceIdList) {
				sb.append(tiid);
				sb.append(',');
			}
		}
		sb.append(']');
		sb.append(',');
		sb.append(' ');
		
		sb.append("timeout=");
		sb.append(timeout);
		sb.append(',');
		sb.append(' ');
		
		sb.append("reSendTimes=");
		sb.append(reSendTimes);
		sb.append(',');
		sb.append(' ');
		
		sb.append("cycleTimes=");
		sb.append(cycleTimes);
		sb.append(',');
		sb.append(' ');
		
		sb.append("param=");
		sb.append(TCompress.stringValue(param, null));
		sb.append(',');
		sb.append(' ');
		
		sb.append("fee=");
		sb.append(fee);
		sb.append(',');
		sb.append(' ');
		
		sb.append("isTrace=");
		sb.append(isTrace);
		sb.append(',');
		sb.append(' ');
		
		sb.append("isTransparent=");
		sb.append(isTransparent);
		sb.append(',');
		sb.append(' ');
		
		sb.append("isNeedReturn=");
		// The last field has no trailing separator, so a fresh command's line ends with
		// isNeedReturn=true, the field's default.
		sb.append(isNeedReturn);
		return sb.toString();
	}

	/**
	 * @return
	 * @see com.brilezo.framework.command.ICommand#getTag()
	 */
	@Override
	public String getTag() {
		return CMD_TAG;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#getInterfaceIdList()
	 */
	@Override
	public List<String> getInterfaceIdList() {
		return interfaceIdList;
	}


	/**
	 * 添加指令作用的接口id
	 * @param interfaceId
	 */
	public void addInterfaceId(String interfaceId) {
		// Null or blank ids are dropped silently. The list is created on the first valid id, and
		// duplicates are kept in insertion order.
		if(StringUtils.notNullOrBlank(interfaceId)) {
			if(interfaceIdList == null)
				interfaceIdList = new LinkedList<String>();
			interfaceIdList.add(interfaceId);
		}
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#getReSendTimes()
	 */
	@Override
	public int getReSendTimes() {
		return reSendTimes;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#getTimeout()
	 */
	@Override
	public long getTimeout() {
		return timeout;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#toGC(com.brilezo.framework.command.IGCBuilder)
	 */
	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
		return null;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#toCM(com.brilezo.framework.command.ICMBuilder)
	 */
	@Override
	public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
		return null;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#getTime()
	 */
	@Override
	public long getTime() {
		return time;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setSeq(long)
	 */
	@Override
	public void setSeq(long seq) {
		this.seq = seq;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setTarget(com.brilezo.framework.target.ITarget)
	 */
	@Override
	public void setTarget(ITarget target) {
		this.target = target;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setCommander(com.brilezo.framework.command.ICommander)
	 */
	@Override
	public void setCommander(ICommander commander) {
		this.commander = commander;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setTime(long)
	 */
	@Override
	public void setTime(long time) {
		this.time = time;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setTimeout(long)
	 */
	@Override
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setReSendTimes(int)
	 */
	@Override
	public void setReSendTimes(int reSendTimes) {
		this.reSendTimes = reSendTimes;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#getParam()
	 */
	@Override
	public TObject getParam() {
		return param;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setParam(com.brilezo.framework.tobject.TObject)
	 */
	@Override
	public void setParam(TObject param) {
		this.param = param;
	}


	/**
	 * 设置指令作用的接口id列表
	 * @param interfaceIdList the interfaceIdList to set
	 */
	public void setInterfaceIdList(List<String> interfaceIdList) {
		// Stores the caller's list reference, so later addInterfaceId calls append to that same
		// list object.
		this.interfaceIdList = interfaceIdList;
	}
	

	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#putParam(java.lang.String, com.brilezo.framework.tobject.TObject)
	 */
	@Override
	public TObject putParam(String paramName, TObject param) {
		// Returns null without changes when the name is blank or the value is null. Otherwise the
		// root TObject is created on first use, and the result is whatever TObject.put returns.
		if(StringUtils.notNullOrBlank(paramName) && param != null) {
			if(this.param == null)
				this.param = new TObject();
			return this.param.put(paramName, param);
		}
		return null;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#takeParam(java.lang.String)
	 */
	@Override
	public TObject takeParam(String paramName) {
		// Returns null when the name is blank, when there is no parameter tree, or when the tree
		// is not a map (for example after setParam with a scalar TObject). A null result therefore
		// does not tell a missing key from these cases.
		return (StringUtils.isNullOrBlank(paramName) || param == null || !param.isMap()) ? null : param.get(paramName);
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#getFee()
	 */
	@Override
	public int getFee() {
		return fee;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setFee(int)
	 */
	@Override
	public void setFee(int fee) {
		this.fee = fee;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#getCycleTimes()
	 */
	@Override
	public int getCycleTimes() {
		return cycleTimes;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#incrementCycleTimes()
	 */
	@Override
	public int incrementCycleTimes() {
		// This is a pre-increment, so the new count is returned: a cycleTimes of 0 becomes 1, and
		// 1 is returned.
		return ++cycleTimes;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setCycleTimes(int)
	 */
	@Override
	public void setCycleTimes(int cycleTimes) {
		this.cycleTimes = cycleTimes;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.IBytable#bytes()
	 */
	@Override
	public byte[] bytes() {
		return null;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.IBytable#parse(byte[], int, int)
	 */
	@Override
	public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
		return false;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#addTrace(com.brilezo.framework.command.ICommandTrace)
	 */
	@Override
	public int addTrace(ICommandTrace trace) {
		// A null trace is rejected with -1 and the list is left untouched.
		if(trace == null)
			return -1;
		int i;
		if(traceList == null)
			traceList = new LinkedList<ICommandTrace>();
		// The size is read before the add, so it equals the new trace's index: 0 for the first
		// trace, 1 for the second.
		i = traceList.size();
		traceList.add(trace);
		return i;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#isTrace()
	 */
	@Override
	public boolean isTrace() {
		return isTrace;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setTrace(boolean)
	 */
	@Override
	public void setTrace(boolean isTrace) {
		this.isTrace = isTrace;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#getTraceList()
	 */
	@Override
	public List<ICommandTrace> getTraceList() {
		return traceList;
	}


	/**
	 * 设置指令执行痕迹列表
	 * @param traceList the traceList to set
	 */
	public void setTraceList(List<ICommandTrace> traceList) {
		// Replaces the list reference, so the next addTrace appends to the caller's list. Passing
		// null makes the next addTrace start a fresh list.
		this.traceList = traceList;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#isTransparent()
	 */
	@Override
	public boolean isTransparent() {
		return isTransparent;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setTransparent(boolean)
	 */
	@Override
	public void setTransparent(boolean isTransparent) {
		this.isTransparent = isTransparent;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#isNeedReturn()
	 */
	@Override
	public boolean isNeedReturn() {
		return isNeedReturn;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.command.ICommand#setNeedReturn(boolean)
	 */
	@Override
	public void setNeedReturn(boolean isNeedReturn) {
		this.isNeedReturn = isNeedReturn;
	}


	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// The no-argument constructor supplies seq from the counter and the current UTC time. The
		// other fields keep their defaults, so the log line shows id=null, tiids=[] and zero
		// counts.
		Command cmd = new Command();
		System.out.println("Command.main():" + cmd.toLogString());
	}

}
