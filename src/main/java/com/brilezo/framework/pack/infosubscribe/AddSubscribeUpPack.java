/*
 * Upstream request that adds one or more ISubscribe entries under an infoType and reports
 * ADD_SUBSCRIBE_PACK. Subscribers are kept in a HashSet that is created lazily on the first
 * non-null subscriber, so equal subscribers collapse into one entry. verify needs both a non-blank
 * infoType and at least one subscriber.
 */
package com.brilezo.framework.pack.infosubscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.pack.Pack;
import com.brilezo.framework.subscribe.ISubscribe;
import com.brilezo.framework.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 
 * 添加订阅者上行包类
 * 
 */
public class AddSubscribeUpPack extends Pack implements IInfoSubscribeUpPack {
	private static final long serialVersionUID = 1L;
	private String infoType;
	/**
	 * Null until a non-null subscriber arrives or a set is passed in. A set given to the
	 * constructor or setter is kept as the same object, so the caller's later changes to it show
	 * up here.
	 */
	private Set<ISubscribe> subscribes;

	public AddSubscribeUpPack() {
		super(IPack.SEQ.incrementAndGet());
	}

	public AddSubscribeUpPack(long seq) {
		super(seq);
	}

	public AddSubscribeUpPack(String infoType) {
		this(IPack.SEQ.incrementAndGet(), infoType);
	}

	public AddSubscribeUpPack(long seq, String infoType) {
		super(seq);
		this.infoType = infoType;
	}

	public AddSubscribeUpPack(String infoType, ISubscribe subscribe) {
		this(SEQ.incrementAndGet(), infoType, subscribe);
	}

	public AddSubscribeUpPack(long seq, String infoType, ISubscribe subscribe) {
		super(seq);
		this.infoType = infoType;

		// A null subscriber leaves the set null; for example, new AddSubscribeUpPack("news",
		// (ISubscribe) null) fails verify until addSubscribe supplies a subscriber.
		if (subscribe != null) {
			this.subscribes = new HashSet<ISubscribe>();
			this.subscribes.add(subscribe);
		}
	}

	public AddSubscribeUpPack(String infoType, Set<ISubscribe> subscribes) {
		this(SEQ.incrementAndGet(), infoType, subscribes);
	}

	public AddSubscribeUpPack(long seq, String infoType,
			Set<ISubscribe> subscribes) {
		super(seq);
		this.infoType = infoType;
		this.subscribes = subscribes;
	}

	public void addSubscribe(ISubscribe subscribe) {
		if (subscribe != null) {
			if (this.subscribes == null) {
				this.subscribes = new HashSet<ISubscribe>();
			}

			this.subscribes.add(subscribe);
		}
	}

	public boolean removeSubscribe(ISubscribe subscribe) {
		// Returns false when the argument is null or no set exists yet; otherwise it returns
		// whatever Set.remove reports.
		return subscribe != null && this.subscribes != null ? this.subscribes
				.remove(subscribe) : false;
	}

	@Override
	public int getType() {
		return IInfoSubscribeUpPack.ADD_SUBSCRIBE_PACK;
	}

	@Override
	public boolean verify() {
		return StringUtils.notNullOrBlank(this.infoType)
				&& this.subscribes != null && !this.subscribes.isEmpty();
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public Set<ISubscribe> getSubscribes() {
		return subscribes;
	}

	public void setSubscribes(Set<ISubscribe> subscribes) {
		this.subscribes = subscribes;
	}

	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {
	}
}
