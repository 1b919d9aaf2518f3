/*
 * Checks that TCompress.stringValue writes a TObject tree as text and TCompress.parse reads it
 * back into an equal tree. The tree covers numbers, booleans, a nested map, a list and a string
 * that holds the delimiters. Empty or cut-off text must parse to null.
 */
package com.brilezo.framework.tobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.brilezo.framework.tobject.convert.TCompress;

/**
 * TObject 值树经 TCompress 文本往返
 */
public class TCompressTest {

	@Test
	public void treeSurvivesTextRoundTrip() {
		TObject t = new TObject();
		t.put("i", 5);
		t.put("l", 123456789012L);
		t.put("d", 1.5D);
		t.put("b", true);
		t.put("s", "abc");
		// This put passes a third argument, true; the value holds a colon, braces, a comma,
		// brackets and CRLF, and it must come back unchanged through asMixString.
		t.put("m", "含分隔符 :{},[]\r\n", true);
		TObject inner = new TObject();
		inner.put("x", 7);
		t.put("n", inner);
		TObject list = new TObject();
		list.add(1);
		list.add("q");
		t.put("lst", list);

		String text = TCompress.stringValue(t, null).toString();
		TObject back = TCompress.parse(text);
		assertEquals(t, back);
		assertEquals("含分隔符 :{},[]\r\n", back.get("m").asMixString());
		// Writing the parsed tree out again gives identical text, so the output depends only on
		// the tree's content.
		assertEquals(text, TCompress.stringValue(back, null).toString());
	}

	@Test
	public void shortColonAndSpacedValuesParse() {
		assertEquals(5, TCompress.parse("i:5").asInt());
		assertEquals("", TCompress.parse("s:").asString());
		// Only the first colon separates key from value, so "s:a:b" gives the value "a:b".
		assertEquals("a:b", TCompress.parse("s:a:b").asString());
		TObject t = new TObject();
		// The trailing space in "x " must survive the round trip.
		t.put("s", "x ");
		t.put("k", 7);
		assertEquals(t, TCompress.parse(TCompress.stringValue(t, null).toString()));
	}

	@Test
	public void unreadableTextGivesNull() {
		assertNull(TCompress.parse(""));
		// An unclosed brace yields null rather than an exception.
		assertNull(TCompress.parse("map:{k"));
	}
}
