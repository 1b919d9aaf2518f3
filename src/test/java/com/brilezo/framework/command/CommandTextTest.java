/*
 * JUnit checks for the command text protocol. One test compares the toGC text of a message-send
 * command and an external-control command with exact strings. Another feeds GCR lines to
 * CommandResponseBuilder.build and checks the typed responses, and the third expects a GC line to
 * be rejected.
 */
package com.brilezo.framework.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.brilezo.framework.command.external.ExtCtrlCmd;
import com.brilezo.framework.command.external.ExtDataReadCmdR;
import com.brilezo.framework.command.terminal.MsgSendCmd;
import com.brilezo.framework.command.terminal.MsgSendCmdR;
import com.brilezo.framework.target.Target;
import com.brilezo.framework.utils.DateTimeFormatter;

/**
 * 指令转 GC 文本，GCR 回应行解析为带类型的回应
 */
public class CommandTextTest {

	private static final String TIME = "081105134935";

	@Test
	public void terminalAndExternalCommandsToGC() throws Exception {
		// TIME is parsed as UTC and expected back verbatim at the end of each GC line, so
		// formatting must reverse the parse.
		long time = DateTimeFormatter.parseUTC(TIME);
		MsgSendCmd ms = new MsgSendCmd(7);
		ms.setTarget(new Target("1", "T01"));
		ms.setContent("你好 hi".getBytes(StandardCharsets.UTF_8));
		ms.setContentEncode("UTF-8");
		ms.setTime(time);
		// Only the second Target argument, T01, appears in the text.
		assertEquals("GC 7 T01 GC.MS * 5L2g5aW9IGhp UTF-8 null {} " + TIME, ms.toGC(null));

		ExtCtrlCmd ec = new ExtCtrlCmd(8);
		ec.setTarget(new Target("1", "T01"));
		ec.setAction("RESET");
		ec.setExtId("ext001");
		ec.setTime(time);
		assertEquals("GC 8 T01 GC.EC RESET ext001 {} " + TIME, ec.toGC(null));
	}

	@Test
	public void gcrLinesParseToTypedResponses() throws Exception {
		// This line ends in CRLF and the next one does not, so build must accept both.
		ICommandResponse r = CommandResponseBuilder.build("GCR 123 TEST:13800000001 GCR.MS GAS_TEXT {c:0,m:null} " + TIME + " 10CD\r\n");
		assertTrue(r instanceof MsgSendCmdR);
		assertEquals(123, r.getSeq());
		assertEquals("TEST:13800000001", r.getTarget().getTargetId());
		// The name joins GCR.MS and the GAS_TEXT token after it with a dot.
		assertEquals("GCR.MS.GAS_TEXT", r.getName());
		assertEquals(DateTimeFormatter.parseUTC(TIME), r.getTime());

		// 外设数据以 Base64 传回，二进制内容须原样保留
		ICommandResponse d = CommandResponseBuilder.build("GCR 124 13800000001 GCR.EDG PHOTO_GET ext001 /wCA/w== null {c:0,m:null} " + TIME + " 1BE5");
		assertArrayEquals(new byte[]{(byte) 0xff, 0, (byte) 0x80, (byte) 0xff}, ((ExtDataReadCmdR) d).getData());
	}

	@Test(expected = ParseGCRToCommandResponseException.class)
	public void nonGcrLineIsRejected() throws Exception {
		CommandResponseBuilder.build("GC 123 13800000001 GC.MS GAS_TEXT {} " + TIME);
	}
}
