/*
 * Callbacks AOP fires on client registration, on removal when a queue existed, and after check
 * passes that removed clients.
 */
package com.brilezo.platform.aop;

import java.util.concurrent.BlockingQueue;

public interface IAOPListener<T> {

	public void onClientRegistered(String clientId,BlockingQueue<T> queue);

	public void onClientUnregistered(String clientId,BlockingQueue<T> queue);

	public void onSelfChecked(int unregisteredCount,int heartbeatRemainCount);
}
