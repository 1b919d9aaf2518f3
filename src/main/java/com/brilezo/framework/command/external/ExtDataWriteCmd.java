/*
 * Describes a request that pushes a block of bytes to a target as named extended data. It also
 * carries an extension id, a charset name, an order index and a flag asking for a receipt. toGC
 * first offers the command to an optional IGCBuilder with EDS support, and otherwise emits its own
 * space-separated line with the bytes in Base64. toCM has no fallback and throws. toGC writes *
 * back into a blank dataName, so calling it changes what getName and toLogString report
 * afterwards.
 */
package com.brilezo.framework.command.external;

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
import com.brilezo.framework.utils.Base64Codec;
import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.StringUtils;

import java.io.UnsupportedEncodingException;

/**
 * <pre>
 * 描述：扩展数据写入指令<br>
 * </pre>
 */
public final class ExtDataWriteCmd extends Command {
	private static final long serialVersionUID = 1L;

	/**
	 * Tag written as the fourth field of the built-in GC line and used as the prefix of getName.
	 */
	public static final String CMD_TAG = "GC.EDS";

	/**
	 * Extension id, copied verbatim into the GC line; a null value appears there as the text null.
	 */
	protected String extId;

	/**
	 * Payload bytes, held by reference; toGC Base64-encodes them, and toLogString decodes them
	 * with dataEncode when that is set.
	 */
	protected byte[] data;

	protected String dataEncode;

	/**
	 * Data name; toGC replaces a null or blank value with * in this field itself, not just in its
	 * output.
	 */
	protected String dataName;

	/**
	 * Order number of this block, written as a decimal GC field; 0 unless set.
	 */
	protected int index;

	/**
	 * Written to the GC line as T or F; false unless set.
	 */
	protected boolean needConfirm;

	public ExtDataWriteCmd() {
		// Draws the next number from the shared Command.Seq counter, so each command built this
		// way gets a new sequence number; the other constructors take it from the caller.
		super(Command.Seq.incrementAndGet());
	}

	public ExtDataWriteCmd(long seq) {
		super(seq);
	}

	public ExtDataWriteCmd(long seq, String name) {
		super(seq, name);
	}

	public ExtDataWriteCmd(long seq, String name, ITarget target) {
		super(seq, name, target);
	}

	public ExtDataWriteCmd(long seq, String name, ITarget target,
			ICommander commander) {
		super(seq, name, target, commander);
	}

	public ExtDataWriteCmd(long seq, String name, ITarget target,
			ICommander commander, TObject param) {
		super(seq, name, target, commander, param);
	}

	@Override
	public int getCmd() {
		return 583572636;
	}

	@Override
	public String getName() {
		// Tag and data name joined by a dot. A null name gives GC.EDS.null until toGC has replaced
		// it with *, after which this gives GC.EDS.*.
		return CMD_TAG + '.' + this.dataName;
	}

	/**
	 * <pre>
	 * 描述：获取扩展数据id（像ftp地址）
	 * </pre>
	 * 
	 * @return the extId
	 */
	public String getExtId() {
		return extId;
	}

	/**
	 * <pre>
	 * 描述：设置扩展数据id（像ftp地址）
	 * </pre>
	 * 
	 * @param extId
	 *            the extId to set
	 */
	public void setExtId(String extId) {
		this.extId = extId;
	}

	@Override
	public String getTag() {
		return CMD_TAG;
	}

	/**
	 * <pre>
	 * 描述：获取传输的数据
	 * </pre>
	 * 
	 * @return the data
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * <pre>
	 * 描述：设置传输的数据
	 * </pre>
	 * 
	 * @param data
	 *            the data to set
	 */
	public void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * <pre>
	 * 描述：获取数据原始编码格式，如：UTF-8/GBK/null，如果为null则意味着二进制格式数据。
	 * </pre>
	 * 
	 * @return the dataEncode
	 */
	public String getDataEncode() {
		return dataEncode;
	}

	/**
	 * <pre>
	 * 描述：设置数据原始编码格式，如：UTF-8/GBK/null，如果为null则意味着二进制格式数据。
	 * </pre>
	 * 
	 * @param dataEncode
	 *            the dataEncode to set
	 */
	public void setDataEncode(String dataEncode) {
		this.dataEncode = dataEncode;
	}

	/**
	 * <pre>
	 * 描述：获取数据顺序信息
	 * </pre>
	 * 
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * <pre>
	 * 描述：设置数据顺序信息
	 * </pre>
	 * 
	 * @param index
	 *            the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * <pre>
	 * 描述：获取数据名称（像文件名称）
	 * </pre>
	 * 
	 * @return the dataName
	 */
	public String getDataName() {
		return dataName;
	}

	/**
	 * <pre>
	 * 描述：设置数据名称（像文件名称）
	 * </pre>
	 * 
	 * @param dataName
	 *            the dataName to set
	 */
	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	/**
	 * <pre>
	 * 描述：判断是否要求中心回执
	 * </pre>
	 * 
	 * @return the needConfirm
	 */
	public boolean isNeedConfirm() {
		return needConfirm;
	}

	/**
	 * <pre>
	 * 描述：设置是否要求中心回执
	 * </pre>
	 * 
	 * @param needConfirm
	 *            the needConfirm to set
	 */
	public void setNeedConfirm(boolean needConfirm) {
		this.needConfirm = needConfirm;
	}

	@Override
	public String toString() {
		// In debug mode the whole object is serialised through JSONObject; otherwise the parent's
		// text is used.
		return Framework.Debug ? (new JSONObject(this, true)).toString()
				: super.toString();
	}

	@Override
	public String toGC(IGCBuilder gcBuilder) throws CommandToGCException {
		// A builder gets the first chance only if it reports EDS support; a null or blank result
		// from it falls through to the built-in format below.
		if (gcBuilder != null && gcBuilder.supportedEDS()) {
			String gcString = gcBuilder.build(this);
			if (StringUtils.notNullOrBlank(gcString))
				return gcString;
		}

		StringBuilder gs = new StringBuilder();
		gs.append("GC");
		gs.append(' ');
		gs.append(this.seq);
		gs.append(' ');
		// target is dereferenced without a null check, so it must be set before toGC is called.
		gs.append(target.getTargetId());
		gs.append(' ');
		gs.append(CMD_TAG);
		gs.append(' ');
		// Assigns the field rather than a local, so the * stays on the object after this call.
		if (StringUtils.isNullOrBlank(dataName))
			dataName = "*";
		gs.append(dataName);
		gs.append(' ');
		gs.append(extId);
		gs.append(' ');
		// Base64 text contains no spaces, so arbitrary bytes cannot break the space-separated
		// fields.
		gs.append(new String(Base64Codec.encode(this.data)));
		gs.append(' ');
		// A null or blank charset name is written as the literal null, e.g. binary data with index
		// 3 and needConfirm set ends the line with null 3 T {} and the time.
		gs.append(StringUtils.isNullOrBlank(dataEncode) ? "null" : dataEncode);
		gs.append(' ');
		gs.append(index);
		gs.append(' ');
		gs.append(this.needConfirm ? "T" : "F");
		gs.append(' ');
		gs.append("{}");
		gs.append(' ');
		// time is multiplied by 1000 before formatting, so it is held in seconds and printed as
		// yyMMddHHmmss.
		gs.append(DateTimeFormatter.parseTime(this.time * 1000L,
				"yyMMddHHmmss"));
		return gs.toString();
	}

	@Override
	public String toCM(ICMBuilder cmBuilder) throws CommandToCMException {
		// Only a builder that reports EDS support and returns non-blank text can produce a CM
		// string.
		if (cmBuilder != null && cmBuilder.supportedEDS()) {
			String stringBuffer = cmBuilder.build(this);
			if (StringUtils.notNullOrBlank(stringBuffer))
				return stringBuffer;
		}
		
		// There is no built-in CM form, so a missing builder, an unsupported builder or a blank
		// result all end in this exception.
		throw new CommandToCMException(CMD_TAG + "在此不支持二期指令的内建指令");
	}

	@Override
	public String toLogString() {
		// Single-line key=value summary independent of the debug flag; a null target or commander
		// prints as null instead of failing.
		StringBuilder sbud = new StringBuilder();
		sbud.append(ExtDataWriteCmd.class.getSimpleName());
		sbud.append('@');
		sbud.append(hashCode());
		sbud.append(':');

		sbud.append(' ');
		sbud.append("seq");
		sbud.append('=');
		sbud.append(this.seq);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("name");
		sbud.append('=');
		// Uses getName, so the logged name is derived from dataName.
		sbud.append(this.getName());

		sbud.append(',');
		sbud.append(' ');
		sbud.append("id");
		sbud.append('=');
		sbud.append(this.target != null ? this.target.getId() : "null");

		sbud.append(',');
		sbud.append(' ');
		sbud.append("targetId");
		sbud.append('=');
		sbud.append(this.target != null ? this.target.getTargetId() : "null");

		sbud.append(',');
		sbud.append(' ');
		sbud.append("time");
		sbud.append('=');
		sbud.append(this.time);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("commander.Id");
		sbud.append('=');
		sbud.append(this.commander != null ? this.commander.getId() : "null");

		sbud.append(',');
		sbud.append(' ');
		sbud.append("commander.commanderId");
		sbud.append('=');
		sbud.append(this.commander != null ? this.commander.getCommanderId()
				: "null");

		sbud.append(',');
		sbud.append(' ');
		sbud.append("tiids");
		sbud.append('=');
		sbud.append('[');
		// Every id is followed by a comma, including the last, e.g. ids a and b log as [a,b,]; a
		// null or empty list logs as [].
		if (interfaceIdList != null && !interfaceIdList.isEmpty()) {
			for (String tiid : interfaceIdList) {
				sbud.append(tiid);
				sbud.append(',');
			}
		}
		sbud.append(']');

		sbud.append(',');
		sbud.append(' ');
		sbud.append("timeout");
		sbud.append('=');
		sbud.append(this.timeout);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("reSendTimes");
		sbud.append('=');
		sbud.append(this.reSendTimes);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("cycleTimes");
		sbud.append('=');
		sbud.append(this.cycleTimes);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("param");
		sbud.append('=');
		sbud.append(TCompress.stringValue(this.param, null));

		sbud.append(',');
		sbud.append(' ');
		sbud.append("fee");
		sbud.append('=');
		sbud.append(this.fee);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("data");
		sbud.append('=');
		if (this.data != null) {
			try {
				// With a charset name the bytes are decoded as text in that charset; an unknown
				// name throws UnsupportedEncodingException, which is caught below.
				if (StringUtils.notNullOrBlank(dataEncode))
					sbud.append(new String(this.data, dataEncode));
				else {
					// Without a charset each byte is appended as a signed decimal with no
					// separator, e.g. bytes 1, -2 and 30 give 1-230.
					for (int i = 0; i < this.data.length; i++) {
						sbud.append(this.data[i]);
					}
				}
			} catch (UnsupportedEncodingException e) {
				// An unknown charset prints a stack trace and leaves the data value empty, so the
				// rest of the log line is still built.
				e.printStackTrace();
				sbud.append("");
			}
		} else
			sbud.append("null");

		sbud.append(',');
		sbud.append(' ');
		sbud.append("dataEncode");
		sbud.append('=');
		sbud.append(this.dataEncode);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("dataName");
		sbud.append('=');
		// Shows * if toGC has already run with a blank name.
		sbud.append(this.dataName);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("extId");
		sbud.append('=');
		sbud.append(this.extId);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("index");
		sbud.append('=');
		sbud.append(this.index);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("needConfirm");
		sbud.append('=');
		sbud.append(this.needConfirm);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("isTrace");
		sbud.append('=');
		sbud.append(this.isTrace);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("isTransparent");
		sbud.append('=');
		sbud.append(this.isTransparent);

		sbud.append(',');
		sbud.append(' ');
		sbud.append("isNeedReturn");
		sbud.append('=');
		sbud.append(this.isNeedReturn);

		return sbud.toString();
	}

	public static void main(String[] args) {

	}
}
