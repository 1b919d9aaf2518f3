/*
 * Implements the message bean contract; its toString reads the global Framework.Debug flag on each
 * call, rendering the bean as JSON text when the flag is set and falling back to Object's default
 * form otherwise.
 */
package com.brilezo.framework.wiomessage;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

public class WIOMessage implements IWIOMessage {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public String getContent() {

		return null;
	}

	public String getMessage() {

		return null;
	}

	public long getSeq() {

		return 0;
	}

	public String getTitle() {

		return null;
	}

	public void setContent(String content) {

	}

	public void setMessage(String message) {

	}

	public void setSeq(long seq) {

	}

	public void setTitle(String title) {

	}

	@Override
	public String toString() {
		// Because the flag is read per call, changing it later changes the output of existing
		// instances; the fallback is the class name plus the hex hash code.
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public String toLogString() {
		return null;
	}

	@Override
	public byte[] bytes() {
		return null;
	}

	@Override
	public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
		return false;
	}

	public static void main(String[] args) {
		
	}

}
