/*
 * Carries a raw byte payload, together with a name and a codec label, on top of the common Info
 * header of sequence number, times and targets. Every constructor only forwards to the matching
 * Info constructor, so the sequence and clock defaults come from there. The payload fields start
 * empty and are filled only through the setters.
 */
package com.brilezo.framework.info;

import com.brilezo.framework.target.ITarget;

import java.util.Set;

/**
 * @ClassName: DataInfo
 * @Description: DataInfo（数据）对象
 * 
 */
public class DataInfo extends Info {

	private static final long serialVersionUID = 1L;
	/**
	 * @Fields dName:数据名称
	 */
	private String dName;
	/**
	 * @Fields dataCodec:数据编码或压缩方式
	 */
	private String dataCodec;
	/**
	 * @Fields data:字节码数据
	 */
	private byte[] data;
	/**
	 * @Fields dataOffset:数据偏移量
	 */
	private int dataOffset;
	/**
	 * @Fields dataLen:数据长度
	 */
	private int dataLen;

	/**
	 * Through Info, this takes the next value from the shared IInfo.SEQ counter and stamps both
	 * times from GlobalTime.
	 */
	public DataInfo() {
		super();
	}

	public DataInfo(long seq) {
		super(seq);
	}

	public DataInfo(long seq, long builtTime) {
		super(seq, builtTime);
	}

	public DataInfo(long seq, long builtTime, ITarget primaryTarget) {
		super(seq, builtTime, primaryTarget);
	}

	public DataInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
	}

	public DataInfo(long seq, ITarget primaryTarget) {
		super(seq, primaryTarget);
	}

	public DataInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super(seq, primaryTarget, otherTargetSet);
	}

	public String getDName() {
		return dName;
	}

	public void setDName(String name) {
		this.dName = name;
	}

	public String getDataCodec() {
		return dataCodec;
	}

	public void setDataCodec(String dataCodec) {
		this.dataCodec = dataCodec;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * The array reference is stored as given, so changes the caller later makes to the array show
	 * through getData.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}

	public int getDataOffset() {
		return dataOffset;
	}

	/**
	 * dataOffset and dataLen are stored independently of data and are not checked against its
	 * length here.
	 */
	public void setDataOffset(int dataOffset) {
		this.dataOffset = dataOffset;
	}

	public int getDataLen() {
		return dataLen;
	}

	public void setDataLen(int dataLen) {
		this.dataLen = dataLen;
	}

	public static void main(String[] args) {
	}

}
