/*
 * Holds one target's reply to one command: sequence number, success flag, code, message, optional
 * exception, timing, trace list and a TObject result tree. Constructors stamp both time and
 * targetTime from GlobalTime.globalTimeUtc(), so a caller that wants a distinct execution time
 * must overwrite targetTime afterwards. The result object and the trace list are created lazily by
 * result(), putResult and addTrace, so getResult and getTraceList return null until one of those
 * runs or a setter is called. toLogString gives a flat key=value line for logs, while toString
 * gives JSON only when Framework.Debug is set.
 */
package com.brilezo.framework.command;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.e.GASException;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 指令响应 指某一目标对某一命令的反馈 <br>
 */
public class CommandResponse implements ICommandResponse {

	/** 序列版本 */
	private static final long serialVersionUID = 2L;

	/** 响应标签 */
	public static final String CMDR_TAG = "GCR";

	/** 指令序列 */
	protected long seq;
	/** 处理指令的对象 */
	protected ITarget target;
	/** 成功标识 */
	protected boolean isSuccess;
	/** 成功或失败的文字描述 */
	protected String message;
	/** 状态码 */
	protected int code;
	/** 响应时间 */
	protected long time;
	/** 对应的指令发布者 */
	protected ICommander commander;

	/** 名称 */
	protected String name;

	/** 执行时间 */
	protected long targetTime;

	/** 作为异常时对应的 GASException , 可选 */
	protected GASException e;

	/** 执行 Trace */
	protected boolean isTrace;

	/** 执行路线 用于 Trace */
	protected List<ICommandTrace> traceList;
	
	/**
	 * Result payload. It stays null until setResult, result() or an accepted putResult, and
	 * takeResult reads named entries from it only when it is a map.
	 */
	protected TObject result;
	
	/** 
	 * 是否透明指令 <br>
	 * 默认 false <br> 
	 */
	protected boolean isTransparent;
	
	/** 此消息对应的命令的耗时 */
	protected int elapsed;

	/**
	 * The clock is read twice, once for each timestamp, so time and targetTime can differ by the
	 * gap between the calls.
	 */
	public CommandResponse() {
		this.targetTime = GlobalTime.globalTimeUtc();
		this.time = GlobalTime.globalTimeUtc();
	}

	/**
	 * Each constructor sets only the fields it is given. isSuccess stays false, code stays 0 and
	 * result stays null unless passed here or set later.
	 */
	public CommandResponse(long seq) {
		super();
		this.seq = seq;
		this.time = GlobalTime.globalTimeUtc();
		this.targetTime = GlobalTime.globalTimeUtc();
	}

	public CommandResponse(long seq, ITarget target) {
		super();
		this.seq = seq;
		this.target = target;
		this.time = GlobalTime.globalTimeUtc();
		this.targetTime = GlobalTime.globalTimeUtc();
	}

	public CommandResponse(long seq, ITarget target, ICommander commander) {
		super();
		this.seq = seq;
		this.target = target;
		this.commander = commander;
		this.time = GlobalTime.globalTimeUtc();
		this.targetTime = GlobalTime.globalTimeUtc();
	}

	public CommandResponse(long seq, ITarget target, ICommander commander, boolean isSuccess) {
		super();
		this.seq = seq;
		this.target = target;
		this.commander = commander;
		this.isSuccess = isSuccess;
		this.time = GlobalTime.globalTimeUtc();
		this.targetTime = GlobalTime.globalTimeUtc();
	}

	public CommandResponse(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
		super();
		this.seq = seq;
		this.target = target;
		this.commander = commander;
		this.isSuccess = isSuccess;
		this.message = message;
		this.time = GlobalTime.globalTimeUtc();
		this.targetTime = GlobalTime.globalTimeUtc();
	}
	
	public CommandResponse(long seq, ITarget target, ICommander commander, TObject result) {
		super();
		this.seq = seq;
		this.target = target;
		this.commander = commander;
		this.result = result;
		this.time = GlobalTime.globalTimeUtc();
		this.targetTime = GlobalTime.globalTimeUtc();
	}

	public CommandResponse(long seq, boolean isSuccess) {
		super();
		this.seq = seq;
		this.isSuccess = isSuccess;
		this.time = GlobalTime.globalTimeUtc();
		this.targetTime = GlobalTime.globalTimeUtc();
	}

	public CommandResponse(long seq, boolean isSuccess, String message) {
		super();
		this.seq = seq;
		this.isSuccess = isSuccess;
		this.message = message;
		this.time = GlobalTime.globalTimeUtc();
		this.targetTime = GlobalTime.globalTimeUtc();
	}

	/**
	 * @return 响应序列号
	 */
	public long getSeq() {
		return seq;
	}

	/**
	 * @return 处理指令的目标
	 */
	public ITarget getTarget() {
		return target;
	}

	/**
	 * @return 错误描述消息
	 */
	@Override
	public String getMessage() {
		return message;
	}

	/**
	 * @return 成功标记
	 */
	@Override
	public boolean isSuccess() {
		return isSuccess;
	}

	/**
	 * @return 指令发布者
	 */
	public ICommander getCommander() {
		return commander;
	}

	/**
	 * 名称
	 */
	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * 标签
	 */
	@Override
	public String getTag() {
		return CMDR_TAG;
	}

	/**
	 * 响应时间
	 */
	@Override
	public long getTime() {
		return time;
	}

	/**
	 * 解析 GCR （功能保留，暂未实现）
	 * 
	 * @param gcrStr
	 *            符合 GCR 文本协议的字符串
	 */
	@Override
	public void parseGCR(String gcrStr) throws ParseGCRToCommandResponseException {
		if (StringUtils.isNullOrBlank(gcrStr)) {
			throw new ParseGCRToCommandResponseException("");
		}
	}

	/**
	 *  执行结果代码 <br>
	 *  
	 * @return 执行结果代码
	 */
	@Override
	public int getCode() {
		return this.code;
	}

	/**
	 * 执行时间
	 * 
	 * @return 执行时间
	 */
	@Override
	public long getTargetTime() {
		return this.targetTime;
	}

	@Override
	public String toString() {
		// In debug mode the whole object is serialized through JSONObject. Otherwise
		// Object.toString gives only the class name and hash.
		if(Framework.Debug){
			return new JSONObject(this, true).toString();
		}else{
			return super.toString();
		}
	}
	
	/**
	 * 专用于日志的对象转化
	 */
	@Override
	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		// Target and commander are checked before being dereferenced, so this works on a freshly
		// built response. Null name, message and e are printed as "null" by StringBuilder.append.
		sb.append("CommandResponse").append("@").append(this.hashCode()).append(':').append(' ');
		sb.append("seq").append('=').append(seq).append(',').append(' ');
		sb.append("name").append('=').append(name).append(',').append(' ');
		sb.append("id").append('=').append(target != null ? target.getId() : "null").append(',').append(' ');
		sb.append("targetId").append('=').append(target != null ? target.getTargetId() : "null").append(',').append(' ');
		sb.append("time").append('=').append(time).append(',').append(' ');
		sb.append("commander.Id").append('=').append(commander != null ? commander.getId() : "null").append(',').append(' ');
		sb.append("commander.commanderId").append('=').append(commander != null ? commander.getCommanderId() : "null").append(',').append(' ');
		sb.append("isSuccess").append('=').append(isSuccess).append(',').append(' ');
		sb.append("code").append('=').append(code).append(',').append(' ');
		sb.append("message").append('=').append(message).append(',').append(' ');
		sb.append("e").append('=').append(e).append(',').append(' ');
		sb.append("targetTime").append('=').append(targetTime).append(',').append(' ');
		// The result text comes from TCompress.stringValue rather than the result's own toString.
		sb.append("result").append('=').append(TCompress.stringValue(result,null)).append(',').append(' ');
		sb.append("isTrace").append('=').append(isTrace).append(',').append(' ');
		sb.append("isTransparent").append('=').append(isTransparent);
	
		return sb.toString();
	}

	/**
	 * 设置 success 标记<br>
	 * 
	 * @param isSuccess
	 *            true 成功，false 失败
	 */
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	/**
	 * 设置序列号 <br>
	 * 
	 * @param seq 指令序列
	 */
	public void setSeq(long seq) {
		this.seq = seq;
	}

	/**
	 * @param target
	 *            设置 target
	 */
	public void setTarget(ITarget target) {
		this.target = target;
	}

	/**
	 * 设置 commander 对象
	 * 
	 * @param commander
	 */
	public void setCommander(ICommander commander) {
		this.commander = commander;
	}

	/**
	 * @param message
	 *            设置 message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @param targetTime
	 *            设置 targetTime
	 */
	public void setTargetTime(long targetTime) {
		this.targetTime = targetTime;
	}

	/**
	 * @param time
	 *            设置 time
	 */
	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public void setName(String string) {
		this.name = string;
	}

	@Override
	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public GASException getE() {
		return e;
	}

	@Override
	public void setE(GASException e) {
		this.e = e;
	}

	@Override
	public TObject getResult() {
		return result;
	}
	
	/**
	 * Unlike getResult, this never returns null. On the first call it creates and stores an empty
	 * TObject, so later calls and getResult share that same instance.
	 */
	@Override
	public TObject result() {
		if(result == null) {
			result = new TObject();
		}
		
		return result;
	}
	
	@Override
	public void setResult(TObject result) {
		this.result = result;
	}
	
	@Override
	public TObject putResult(String resultName, TObject result) {
		// A blank name or a null value is ignored: null is returned and no result object is
		// created. Otherwise the value is stored under that name and put's return value is passed
		// back.
		if(StringUtils.notNullOrBlank(resultName) && result != null) {
			if(this.result == null) {
				this.result = new TObject();
			}
			
			return this.result.put(resultName, result);
		}
		return null;
	}

	@Override
	public TObject takeResult(String resultName) {
		// Returns null for a blank name, a missing result or a result that is not a map, so a
		// scalar result is never looked up by name.
		if(!StringUtils.isNullOrBlank(resultName) && result != null && result.isMap()) {
			return result.get(resultName);
		}
		return null;
	}
	
	public byte[] bytes() {
		return null;
	}
	
	/** 
	 * 不支持通过字节序列恢复成响应 <br>
	 * 
	 * @param src 字节序列 
	 * @param offset 偏移
	 * @param len 长度
	 * @return 始终为 false
	 * @throws BytableObjectParseException 解析字节序列时产生异常
	 */
	public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
		return false;
	}

	/**
	 * 是否 Trace
	 * @return 是否 trace
	 */
	@Override
	public boolean isTrace() {
		return this.isTrace;
	}

	/**
	 * 设置是否 Trace
	 */
	@Override
	public void setTrace(boolean isTrace) {
		this.isTrace = isTrace;
	}

	/**
	 * Trace 列表
	 */
	@Override
	public List<ICommandTrace> getTraceList() {
		return this.traceList;
	}

	/**
	 * 设置 Trace 列表
	 */
	@Override
	public void setTraceList(List<ICommandTrace> traceList) {
		this.traceList = traceList;
	}

	@Override
	public int addTrace(ICommandTrace trace) {
		// Returns the position the trace takes in the list, which is the size before adding.
		// Example: on an empty list the first trace gets 0 and the next gets 1. A null trace
		// returns -1 and leaves the list untouched, or uncreated.
		if(trace == null) {
			return -1;
		}
		
		if(this.traceList == null) {
			this.traceList = new LinkedList<ICommandTrace>();
		}
		
		// The size is read before add so the returned value is the new element's index.
		int i = this.traceList.size();
		
		this.traceList.add(trace);
		
		return i;
		
	}

	@Override
	public boolean isTransparent() {
		return this.isTransparent;
	}

	@Override
	public void setTransparent(boolean isTransparent) {
		this.isTransparent = isTransparent;
	}
	
	@Override
	public int getElapsed() {
		return elapsed;
	}


	@Override
	public void setElapsed(int elapsed) {
		// Elapsed time is kept as an int, unlike the long timestamps, and is stored exactly as the
		// caller passes it.
		this.elapsed = elapsed;
	}


	public static void main(String[] args) {
		// Prints the log form of a default-built response, where target and commander are null and
		// show as "null".
		System.out.println("CommandResponse.main():" + new CommandResponse().toLogString());
	}
}
