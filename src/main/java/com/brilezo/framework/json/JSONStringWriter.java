/*
 * Runs JSONWriter over an in-memory StringWriter; toString returns the written text only in mode
 * 'd' and null in any other mode.
 */
package com.brilezo.framework.json;

import java.io.StringWriter;

public class JSONStringWriter extends JSONWriter {

	public JSONStringWriter() {
		super(new StringWriter());
	}

	public String toString() {
		if (this.mode == 'd')
			return this.writer.toString();
		else
			return null;
	}
}
