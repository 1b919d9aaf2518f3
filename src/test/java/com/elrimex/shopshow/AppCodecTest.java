package com.elrimex.shopshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brilezo.framework.utils.Base64Codec;
import com.fennoza.android.framework.utils.GID;

import org.junit.Test;

/**
 * Base64 and GID as the app uses them: the server's "b64" text fields are UTF-8 (Chinese titles,
 * comma-separated keywords), and gids name rows and files.
 */
public class AppCodecTest {

	@Test
	public void base64CarriesChineseTextBothWays() {
		String keywords = "封面,单品,组合";
		String code = Base64Codec.encode(keywords);
		assertTrue(code.matches("[A-Za-z0-9+/=]+"));
		assertEquals(keywords, Base64Codec.decode(code));
		assertEquals("品味生活", Base64Codec.decode("5ZOB5ZGz55Sf5rS7"));
	}

	@Test
	public void gidsAreUniqueFileSafeAndKeepTheirPrefix() {
		String a = GID.gid();
		assertNotEquals(a, GID.gid());
		assertTrue(a.matches("[0-9a-zA-Z]+"));
		assertTrue(GID.gid("Goods").startsWith("Goods"));
	}

}
