/*
 * Defines the contract for info objects, which can also be logged and turned into bytes. An info
 * object has a sequence number, a built time, a primary target, an optional set of further
 * targets, a parameter map, a fee, a transparency flag and a dilution factor.
 */
package com.brilezo.framework.info;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.info.codec.IInfoDecoder;
import com.brilezo.framework.info.codec.IInfoEncoder;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;

import java.io.Serializable;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * @ClassName: IInfo
 * @Description: IInfo对象接口
 * 
 */
public interface IInfo extends Serializable, Cloneable, ILogable, IBytable {
	/**
	 * As a field on an interface this is one static counter shared by every implementation, and
	 * Info's no-argument constructor increments it before using it, so the first default seq is 1.
	 */
	public static final AtomicLong SEQ = new AtomicLong(0);

	public long getBuiltTime();

	public byte[] getBytes(IInfoEncoder infoEncoder);

	public byte[] getBytes(String encoderName);

	public Set<ITarget> getOtherTargets();

	public TObject getParamMap();

	public ITarget getPrimaryTarget();

	public long getSeq();

	public int getFee();

	public void parse(byte[] buf, IInfoDecoder infoDecoder);

	public void parse(byte[] buf, String decoderName);

	public void setBuiltTime(long time);

	public void setOtherTargets(Set<ITarget> targets);

	/**
	 * In Info, a null argument is ignored and the set is created on first use.
	 */
	public void addOtherTarget(ITarget t);

	public void setPrimaryTarget(ITarget target);

	public void setSeq(long seq);

	/**
	 * In Info this creates the map on demand, while getParamMap may return null.
	 */
	public TObject paramMap();

	public void setParamMap(TObject paramMap);

	public void setFee(int fee);

	public boolean isTransparent();

	public void setTransparent(boolean isTransparent);

	public int getDilutionFactor();

	public void setDilutionFactor(int dilutionFactor);

}
