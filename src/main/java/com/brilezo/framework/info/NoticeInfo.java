/*
 * Gives a notice type that has only the common Info header and adds no fields of its own. Each
 * constructor forwards unchanged to the matching Info constructor. toString switches between a
 * JSON dump and the default form depending on Framework.Debug.
 */
package com.brilezo.framework.info;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;

import java.util.Set;

/**
 * @ClassName: NoticeInfo
 * @Description: NoticeInfo对象
 * 
 */
public class NoticeInfo extends Info {

	private static final long serialVersionUID = 1L;

	/**
	 * The no-argument form takes the next shared SEQ value and the current clock time through
	 * Info.
	 */
	public NoticeInfo() {
		super();
	}

	public NoticeInfo(long seq) {
		super(seq);
	}

	public NoticeInfo(long seq, long builtTime) {
		super(seq, builtTime);
	}

	public NoticeInfo(long seq, long builtTime, ITarget primaryTarget) {
		super(seq, builtTime, primaryTarget);
	}

	public NoticeInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
	}

	public NoticeInfo(long seq, ITarget primaryTarget) {
		super(seq, primaryTarget);
	}

	public NoticeInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super(seq, primaryTarget, otherTargetSet);
	}

	/**
	 * toLogString is not overridden, so a notice logs as the empty string from Info.
	 */
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	public static void main(String[] args) {
	}

}
