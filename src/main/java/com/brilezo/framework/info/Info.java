/*
 * Holds the header that all info types share, and adds simple getters and setters for it.
 * Constructors record a sequence number, a built time and a separate current time. Where no seq or
 * builtTime is passed they take them from the shared SEQ counter and GlobalTime. The target set
 * and the parameter map stay null until a setter or a lazy accessor (addOtherTarget, paramMap)
 * creates them. The byte conversion and log methods of the base class return null, false or an
 * empty string, and MessageInfo supplies its own log line.
 */
package com.brilezo.framework.info;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.info.codec.IInfoDecoder;
import com.brilezo.framework.info.codec.IInfoEncoder;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.utils.GlobalTime;

import java.util.HashSet;
import java.util.Set;

/**
 * @ClassName: Info
 * @Description: Info对象
 * 
 */
public class Info implements IInfo {
	private static final long serialVersionUID = 1L;
	/**
	 * @Fields seq:信息序号
	 */
	protected long seq;
	/**
	 * @Fields builtTime:信息构建时间
	 */
	protected long builtTime;
	/**
	 * @Fields time:信息当前时间
	 */
	protected long time;
	/**
	 * @Fields primaryTarget:主目标对象
	 */
	protected ITarget primaryTarget;
	/**
	 * @Fields otherTargetSet:其他参考目标对象集合
	 */
	protected Set<ITarget> otherTargetSet;
	/**
	 * @Fields isTransparent:是否透传
	 */
	protected boolean isTransparent;
	/**
	 * @Fields dilutionFactor:加密因子
	 */
	protected int dilutionFactor;
	/**
	 * @Fields fee:费用
	 */
	protected int fee;
	/**
	 * @Fields paramMap:参数Map
	 */
	protected TObject paramMap;

	/**
	 * Each default construction takes the next SEQ value, so two instances built one after the
	 * other get consecutive numbers, for example 5 and then 6. builtTime and time are read from
	 * the clock separately, so they can differ slightly.
	 */
	public Info() {
		super();
		this.seq = SEQ.incrementAndGet();
		this.builtTime = GlobalTime.globalTimeUtc();
		this.time = GlobalTime.globalTimeUtc();
	}

	/**
	 * A seq supplied by the caller does not advance SEQ, so a later default-constructed info can
	 * receive the same number.
	 */
	public Info(long seq) {
		super();
		this.seq = seq;
		this.builtTime = GlobalTime.globalTimeUtc();
		this.time = GlobalTime.globalTimeUtc();
	}

	public Info(long seq, long builtTime) {
		super();
		this.seq = seq;
		this.builtTime = builtTime;
		this.time = GlobalTime.globalTimeUtc();
	}

	public Info(long seq, long builtTime, ITarget primaryTarget) {
		super();
		this.seq = seq;
		this.builtTime = builtTime;
		this.primaryTarget = primaryTarget;
		this.time = GlobalTime.globalTimeUtc();
	}

	public Info(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super();
		this.seq = seq;
		this.builtTime = builtTime;
		this.primaryTarget = primaryTarget;
		// The set is kept by reference, so addOtherTarget later adds into the caller's own set.
		this.otherTargetSet = otherTargetSet;
		this.time = GlobalTime.globalTimeUtc();
	}

	public Info(long seq, ITarget primaryTarget) {
		super();
		this.seq = seq;
		this.primaryTarget = primaryTarget;
		this.builtTime = GlobalTime.globalTimeUtc();
		this.time = GlobalTime.globalTimeUtc();
	}

	public Info(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super();
		this.seq = seq;
		this.primaryTarget = primaryTarget;
		this.otherTargetSet = otherTargetSet;
		this.builtTime = GlobalTime.globalTimeUtc();
		this.time = GlobalTime.globalTimeUtc();
	}

	@Override
	public long getBuiltTime() {
		return builtTime;
	}

	@Override
	public byte[] getBytes(String encoderName) {
		// The base class returns null whichever encoder name is given.
		return null;
	}

	@Override
	public byte[] getBytes(IInfoEncoder infoEncoder) {
		return null;
	}

	@Override
	public Set<ITarget> getOtherTargets() {
		return otherTargetSet;
	}

	@Override
	public ITarget getPrimaryTarget() {
		return primaryTarget;
	}

	@Override
	public long getSeq() {
		return seq;
	}

	@Override
	public void parse(byte[] buf, String decoderName) {
	}

	@Override
	public void parse(byte[] buf, IInfoDecoder infoDecoder) {
	}

	@Override
	public void setBuiltTime(long time) {
		builtTime = time;
	}

	@Override
	public void setOtherTargets(Set<ITarget> targets) {
		otherTargetSet = targets;
	}

	@Override
	public void addOtherTarget(ITarget otherTarget) {
		// Null targets are dropped. The first non-null target creates a HashSet, so a target equal
		// to one already present is not added twice and insertion order is not kept.
		if (otherTarget != null) {
			if (otherTargetSet == null) {
				otherTargetSet = new HashSet<ITarget>();
			}
			otherTargetSet.add(otherTarget);
		}
	}

	@Override
	public void setPrimaryTarget(ITarget target) {
		primaryTarget = target;
	}

	@Override
	public void setSeq(long seq) {
		this.seq = seq;
	}

	@Override
	public String toString() {
		// With Framework.Debug set, this prints a JSON rendering built by JSONObject(this, true);
		// otherwise it prints Object's class-and-hash form.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public TObject getParamMap() {
		// This can return null; call paramMap() when a map is needed for writing.
		return paramMap;
	}

	@Override
	public TObject paramMap() {
		if (paramMap == null) {
			paramMap = new TObject();
		}
		return paramMap;
	}

	@Override
	public void setParamMap(TObject paramMap) {
		this.paramMap = paramMap;
	}

	public static void main(String[] args) {
	}

	@Override
	public int getFee() {
		return fee;
	}

	@Override
	public void setFee(int fee) {
		this.fee = fee;
	}

	@Override
	public String toLogString() {
		// The base log line is empty; MessageInfo replaces it with a full field listing.
		return "";
	}

	@Override
	public byte[] bytes() {
		return null;
	}

	@Override
	public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
		return false;
	}

	/**
	 * time is kept apart from builtTime. It is set from the clock in every constructor and changes
	 * afterwards only through setTime.
	 */
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public boolean isTransparent() {
		return isTransparent;
	}

	@Override
	public void setTransparent(boolean isTransparent) {
		this.isTransparent = isTransparent;
	}

	@Override
	public int getDilutionFactor() {
		return dilutionFactor;
	}

	@Override
	public void setDilutionFactor(int dilutionFactor) {
		this.dilutionFactor = dilutionFactor;
	}

}
