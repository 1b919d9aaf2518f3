/*
 * Base event class that implements IEvent, so every event is serializable and offers the
 * log-string and byte-serialization hooks. toString renders the event through JSONObject when
 * Framework.Debug is set, and uses Object's default form otherwise.
 */
package com.brilezo.framework.event;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

/**
 * 事件基类<br>
 * IEvent继承IBytable接口，使IEvent能够提供字节串行化接口
 */
public class Event implements IEvent {
	private static final long serialVersionUID = 1L;

	@Override
	public String toLogString() {
		return null;
	}

	@Override
	public byte[] bytes() {
		return null;
	}

	@Override
	public boolean parse(byte[] src, int offset, int len)
			throws BytableObjectParseException {
		return false;
	}
	public String toString() {
		// The flag is read on every call, so switching Framework.Debug at run time changes the
		// output of toString.
		if(Framework.Debug) return new JSONObject(this, true).toString() ;
		return super.toString() ;
	}

	public static void main(String[] args) {

	}
}
