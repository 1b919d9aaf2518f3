/*
 * Downstream pack that delivers a batch of IInfo items and reports INFO_POST_PACK. Items live in a
 * LinkedList created on the first non-null item, so insertion order is kept and duplicates stay.
 * verify is true only when the list holds at least one item.
 */
package com.brilezo.framework.pack.infosubscribe;

import com.brilezo.framework.Framework;
import com.brilezo.framework.info.IInfo;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.pack.IPack;
import com.brilezo.framework.pack.ReturnPack;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 信息分发包类
 * 
 */
public class InfoPostPack extends ReturnPack implements
		IInfoSubscribeDownPack {
	private static final long serialVersionUID = 1L;
	/**
	 * A list passed to a constructor or to setInfoList is held as the same object, not copied.
	 */
	private List<IInfo> infoList;

	public InfoPostPack() {
		this(IPack.SEQ.incrementAndGet());
	}

	public InfoPostPack(long seq) {
		super(seq);
	}

	public InfoPostPack(long seq, IInfo info) {
		super(seq);

		// A null info leaves the list null, so verify stays false until add receives a non-null
		// item.
		if (info != null) {
			this.infoList = new LinkedList<IInfo>();
			this.infoList.add(info);
		}
	}

	public InfoPostPack(IInfo info) {
		this(SEQ.incrementAndGet(), info);
	}

	public InfoPostPack(long seq, List<IInfo> infoList) {
		super(seq);
		this.infoList = infoList;
	}

	public InfoPostPack(List<IInfo> infoList) {
		this(IPack.SEQ.incrementAndGet(), infoList);
	}

	public void add(IInfo info) {
		if (info != null) {
			if (this.infoList == null) {
				this.infoList = new LinkedList<IInfo>();
			}

			this.infoList.add(info);
		}
	}

	@Override
	public int getType() {
		return IInfoSubscribeDownPack.INFO_POST_PACK;
	}

	@Override
	public boolean verify() {
		return this.infoList != null && !this.infoList.isEmpty();
	}

	public List<IInfo> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<IInfo> infoList) {
		this.infoList = infoList;
	}

	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {
	}
}
