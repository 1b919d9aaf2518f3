/*
 * Tests that SubscribeFactory and SubscribeRuleFactory turn integer type codes plus a TObject of
 * parameters into subscriptions and rules, and reject codes outside their ranges. It also tests
 * that a TargetStatusCluster binds to the target of its first status and holds one status per
 * status class. The two tests share no state: each builds its own parameters, poster and cluster.
 */
package com.brilezo.framework.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brilezo.framework.sns.InvalidTargetStatusException;
import com.brilezo.framework.sns.TargetSNSPoster;
import com.brilezo.framework.sns.TargetStatusCluster;
import com.brilezo.framework.sns.status.TargetOnlineStatus;
import com.brilezo.framework.sns.status.TargetOnlineStatusChanged;
import com.brilezo.framework.sns.status.TargetPositionStatus;
import com.brilezo.framework.subscribe.rule.GroupRule;
import com.brilezo.framework.subscribe.rule.ISubscribeRule;
import com.brilezo.framework.subscribe.rule.BuildSubscribeRuleException;
import com.brilezo.framework.subscribe.rule.SubscribeRuleFactory;
import com.brilezo.framework.target.Target;
import com.brilezo.framework.tobject.TObject;

import java.util.Map;

import org.junit.Test;

/**
 * 由类型码构建订阅与订阅规则；目标状态簇收取发布者发布的状态
 */
public class SubscribeAndStatusTest {

	@Test
	public void buildsSubscriptionsAndRulesFromTypeCodes() throws Exception {
		TObject param = new TObject();
		param.put("targetId", "t-1");
		param.put("groupId", "g-1");
		param.put("groupingType", "corp");
		// Code 1 reads targetId, so the result equals MatrixSubscribe("t-1") and its getRule()
		// returns 1.
		ISubscribe matrix = SubscribeFactory.buildSubscribe(1, param);
		assertEquals(new MatrixSubscribe("t-1"), matrix);
		assertEquals(1, matrix.getRule());
		// Code 2 reads groupId, giving the log string "G:g-1"; with null params code 2 still
		// builds, and the result equals a bare GroupSubscribe.
		assertEquals("G:g-1", SubscribeFactory.buildSubscribe(2, param).toLogString());
		assertEquals(new GroupSubscribe(), SubscribeFactory.buildSubscribe(2, null));
		// Codes 0, 3 and 4 must each throw BuildSubscribeException, and fail reports the code that
		// built.
		for (int code : new int[] {0, 3, 4}) {
			try {
				SubscribeFactory.buildSubscribe(code, param);
				fail("code " + code);
			} catch (BuildSubscribeException expected) {
			}
		}

		// Every rule code from MATRIX_RULE to TRANSPARENT_RULE inclusive must come back as a rule
		// that reports that same code.
		for (int code = ISubscribeRule.MATRIX_RULE; code <= ISubscribeRule.TRANSPARENT_RULE; code++) {
			assertEquals(code, SubscribeRuleFactory.buildSubscribeRule(code, param).getRule());
		}
		// Code 2 yields a GroupRule that carries groupingType from the params.
		assertEquals("corp", ((GroupRule) SubscribeRuleFactory.buildSubscribeRule(2, param)).getGroupingType());
		try {
			SubscribeRuleFactory.buildSubscribeRule(ISubscribeRule.UNKNOWN_RULE, param);
			fail();
		} catch (BuildSubscribeRuleException expected) {
		}
	}

	@Test
	public void clusterKeepsOneStatusPerTypeForItsTarget() throws Exception {
		TargetSNSPoster poster = new TargetSNSPoster("p-1", "gateway", "gprs");
		TargetStatusCluster cluster = new TargetStatusCluster();
		TargetOnlineStatus offline = new TargetOnlineStatus(false, new Target("t-1", "tid-1"), poster);
		// The first status in an empty cluster replaces nothing, so the call returns null, and it
		// sets the cluster's target to t-1.
		assertNull(cluster.updateStatus(offline));
		assertEquals("t-1", cluster.getTarget().getId());
		TargetOnlineStatus online = new TargetOnlineStatus(true, new Target("t-1", "tid-1"), poster);
		// updateStatus returns the status of the same class that it replaced, here the offline
		// one, which becomes the change event's last status.
		TargetOnlineStatusChanged changed = new TargetOnlineStatusChanged(cluster.getTarget(),
				(TargetOnlineStatus) cluster.updateStatus(online), online);
		assertTrue(!changed.getLastStatus().isOnline() && changed.getStatus().isOnline());
		// A position status is a different class, so nothing is replaced; a Target built from
		// "t-1" alone is still accepted for this cluster.
		assertNull(cluster.updateStatus(new TargetPositionStatus(new Target("t-1"), poster)));
		assertSame(poster, cluster.queryStatus(TargetOnlineStatus.class).getPoster());
		try {
			// A status for t-2 must be refused with InvalidTargetStatusException, because the
			// cluster is bound to t-1.
			cluster.updateStatus(new TargetOnlineStatus(true, new Target("t-2")));
			fail();
		} catch (InvalidTargetStatusException expected) {
		}
		// clearStatuses returns the two statuses held, online and position, and leaves nothing to
		// query afterwards.
		Map<?, ?> cleared = cluster.clearStatuses();
		assertEquals(2, cleared.size());
		assertNull(cluster.queryStatus(TargetPositionStatus.class));
	}
}
