package com.brilezo.framework.json;

import java.io.Writer;

/**
 * JSON 文本写出器：org.json 的 JSONWriter，mode 为 'd' 表示写完。
 */
public class JSONWriter extends org.json.JSONWriter {

	public JSONWriter(Writer w) {
		super(w);
	}
}
