/*
 * Response to the rule-removal command, carrying the set of rule IDs the reply reports. IDs come
 * in through add, which creates the set on first use and ignores null or blank values, or through
 * setRuleIds, which replaces the set whole. getTag gives "GCR.PRR", and toLogString writes the
 * base response fields such as isSuccess, code, message and result, followed by ruleIds. Sequence,
 * target and commander values are passed straight to the CommandResponse constructors.
 */
package com.brilezo.framework.command.terminal;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 删除推送规则指令回执类
 * 
 */
public final class PosiPostRuleRemoveCmdR extends CommandResponse {
	private static final long serialVersionUID = 1L;

	public static final String CMDR_TAG = "GCR.PRR";

	// -------------------------------------< non-const fields >-------------------------------------
	protected Set<String> ruleIds;

	// -------------------------------------< construction method >-------------------------------------
	public PosiPostRuleRemoveCmdR() {
		// Unlike the command's no-argument constructor, this one takes nothing from Command.Seq
		// and leaves the sequence to the base default.
		super();
	}

	public PosiPostRuleRemoveCmdR(final long seq) {
		super(seq);
	}

	public PosiPostRuleRemoveCmdR(final long seq, final boolean isSuccess) {
		super(seq, isSuccess);
	}

	public PosiPostRuleRemoveCmdR(final long seq, final boolean isSuccess, final String message) {
		super(seq, isSuccess, message);
	}

	public PosiPostRuleRemoveCmdR(final long seq, final ITarget target) {
		super(seq, target);
	}

	public PosiPostRuleRemoveCmdR(final long seq, final ITarget target, final ICommander commander) {
		super(seq, target, commander);
	}

	public PosiPostRuleRemoveCmdR(final long seq, final ITarget target, final ICommander commander,
			final boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	public PosiPostRuleRemoveCmdR(final long seq, final ITarget target, final ICommander commander,
			final boolean isSuccess, final String message) {
		super(seq, target, commander, isSuccess, message);
	}

	public PosiPostRuleRemoveCmdR(final long seq, final ITarget target, final ICommander commander,
			final TObject result) {
		super(seq, target, commander, result);
	}

	// -------------------------------------< common >-------------------------------------
	@Override
	public String getTag() {
		return PosiPostRuleRemoveCmdR.CMDR_TAG;
	}

	// -------------------------------------< getter and setter >-------------------------------------
	public void add(final String ruleId) {
		// Null or blank IDs are dropped without error, and because the store is a HashSet a
		// repeated ID is kept once, e.g. add("r1") twice leaves one entry.
		if (StringUtils.notNullOrBlank(ruleId)) {
			if (this.ruleIds == null) {
				// The set exists only after the first accepted add, so getRuleIds returns null
				// until then unless setRuleIds was called.
				this.ruleIds = new HashSet<>();
			} else {
			}
			this.ruleIds.add(ruleId);
		} else {
		}
	}

	public Set<String> getRuleIds() {
		// Returns the field itself, so changes the caller makes to the set show up in this
		// response.
		return this.ruleIds;
	}

	public void setRuleIds(final Set<String> ruleIds) {
		// Replaces the set; later add calls write into the set passed here, and passing null makes
		// the next add start a new HashSet.
		this.ruleIds = ruleIds;
	}

	// -------------------------------------< override >-------------------------------------
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public String toLogString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("PosiPostRuleRemoveCmdR@").append(hashCode()).append(':').append(' ');
		sb.append("seq=").append(this.seq).append(',').append(' ');
		// Reads the name field directly, whereas the command's log line calls getName, which
		// returns the tag.
		sb.append("name=").append(this.name).append(',').append(' ');
		sb.append("id=").append(this.target == null ? "null" : this.target.getId()).append(',').append(' ');
		sb.append("targetId=").append(this.target == null ? "null" : this.target.getTargetId()).append(',')
				.append(' ');
		sb.append("time=").append(this.time).append(',').append(' ');
		sb.append("commander.Id=").append(this.commander == null ? "null" : this.commander.getId()).append(',')
				.append(' ');
		sb.append("commander.commanderId=").append(this.commander == null ? "null" : this.commander.getCommanderId())
				.append(',').append(' ');

		sb.append("isSuccess=").append(this.isSuccess).append(',').append(' ');
		sb.append("code=").append(this.code).append(',').append(' ');
		sb.append("message=").append(this.message).append(',').append(' ');
		sb.append("e=").append(this.e).append(',').append(' ');
		sb.append("targetTime=").append(this.targetTime).append(',').append(' ');
		sb.append("result=").append(TCompress.stringValue(this.result, null)).append(',').append(' ');

		sb.append("ruleIds=");
		final StringBuilder ruleIdsBuilder = new StringBuilder();
		ruleIdsBuilder.append('[');
		// HashSet iteration order is not fixed, so the IDs may appear in any order; each is
		// followed by a comma, e.g. [r1,r2,], and a null or empty set gives [].
		if (this.ruleIds == null || this.ruleIds.isEmpty()) {
		} else {
			for (final String ruleid : this.ruleIds) {
				ruleIdsBuilder.append(ruleid).append(',');
			}
		}
		ruleIdsBuilder.append(']');
		sb.append(ruleIdsBuilder).append(',').append(' ');

		sb.append("isTrace=").append(this.isTrace).append(',').append(' ');
		sb.append("isTransparent=").append(this.isTransparent);
		return sb.toString();
	}

	/**
	 * Builds and prints a PosiPostRuleRemoveCmd log line, not one for this response class.
	 */
	public static void main(final String[] args) {
		System.out.println(new PosiPostRuleRemoveCmd().toLogString());
	}
}
