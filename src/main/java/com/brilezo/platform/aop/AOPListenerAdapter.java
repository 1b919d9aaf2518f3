/*
 * No-op IAOPListener that lets a listener override only the callbacks it needs; each method
 * ignores its arguments.
 */
package com.brilezo.platform.aop;

import java.util.concurrent.BlockingQueue;

public class AOPListenerAdapter<T> implements IAOPListener<T> {

	@Override
	public void onClientRegistered(String clientId, BlockingQueue<T> queue) {

	}

	@Override
	public void onClientUnregistered(String clientId, BlockingQueue<T> queue) {

	}

	@Override
	public void onSelfChecked(int unregisteredCount, int heartbeatRemainCount) {

	}

	public static void main(String[] args) {

	}

}
