/*
 * Implements every client listener callback by writing a debug log entry and nothing else, so
 * subclasses can override only the events they care about.
 */
package com.brilezo.platform.connector.client;

import com.brilezo.framework.pack.IPack;
import com.brilezo.platform.logoo.Logoo;

/**
 * 客户端监听器适配器，各事件仅输出调试日志<br>
 */
public class ClientListenerAdapter<REQUEST extends IPack, RESPONSE extends IPack> implements IClientListener<REQUEST, RESPONSE> {

	@Override
	public void clientClosed() {
		Logoo.debug("");
	}

	@Override
	public void clientConnected() {
		Logoo.debug("");
	}

	@Override
	public void clientException(ConnectionClientException exception) {
		Logoo.debug("", exception);
	}

	@Override
	public void clientError(ConnectionClientException error) {
		Logoo.debug("", error);
	}

	@Override
	public void connectionBroken() {
		Logoo.debug("");
	}

	@Override
	public void listen(RESPONSE response) {
		// String concatenation renders a null response as the text null instead of throwing.
		Logoo.debug("" + response);
	}

	public static void main(String[] args) {
	}
}
