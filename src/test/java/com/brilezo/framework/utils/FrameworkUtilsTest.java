/*
 * Tests Base64Codec on text, on every byte value and on null or empty input. It tests
 * DateTimeFormatter for a time-text round trip and for its blank and null defaults. It tests MD5
 * of a string and of a file against the standard digest of "abc", and checks ClassUtils class
 * timestamps.
 */
package com.brilezo.framework.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Base64Codec、DateTimeFormatter、MD5
 */
public class FrameworkUtilsTest {

	@Test
	public void base64RoundTripsTextAndBinary() {
		assertEquals("aGVsbG8=", Base64Codec.encode("hello"));
		assertEquals("中文 text", Base64Codec.decode(Base64Codec.encode("中文 text")));
		// The array holds all 256 byte values, including the ones that are negative as Java bytes;
		// 256 is not a multiple of 3, so the encoded form ends in padding.
		byte[] all = new byte[256];
		for (int i = 0; i < all.length; i++) {
			all[i] = (byte) i;
		}
		assertArrayEquals(all, Base64Codec.decode(Base64Codec.encode(all)));
	}

	@Test
	public void base64TakesNullAndEmpty() {
		// A null String encodes to an empty string and a null byte array to an empty array; both
		// casts pick the overload.
		assertEquals("", Base64Codec.encode((String) null));
		assertEquals(0, Base64Codec.encode((byte[]) null).length);
		assertEquals(0, Base64Codec.decode(new char[0]).length);
		assertEquals("", Base64Codec.decode(""));
	}

	@Test
	public void timeTextRoundTripsAndBlankGivesZero() {
		long seconds = 1226000000L;
		// parseTime takes milliseconds and parseUTC returns seconds, so 1226000000 s goes in as
		// 1226000000000 ms and must come back as 1226000000.
		String text = DateTimeFormatter.parseTime(seconds * 1000L, "yyMMddHHmmss");
		assertEquals(seconds, DateTimeFormatter.parseUTC(text));
		assertEquals(0, DateTimeFormatter.parseUTC(""));
		// A null pattern must give the same text as "yyyy-MM-dd HH:mm:ss".
		assertEquals(DateTimeFormatter.parseTime(0, "yyyy-MM-dd HH:mm:ss"), DateTimeFormatter.parseTime(0, null));
	}

	@Test
	public void md5MatchesKnownDigest() throws Exception {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.encode("abc"));
		File f = File.createTempFile("md5", ".txt");
		f.deleteOnExit();
		Files.write(f.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.encodeFile(f.getPath()));
	}

	@Test
	public void classTimestampIsItsClassFilesTime() {
		// The path is relative to the working directory; the timestamp must equal the
		// last-modified time of the compiled ClassUtils.class under target/classes.
		File classFile = new File("target/classes/com/brilezo/framework/utils/ClassUtils.class");
		assertEquals(classFile.lastModified(), ClassUtils.getClassTimestamp(ClassUtils.class));
	}
}
