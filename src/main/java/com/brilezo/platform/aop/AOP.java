/*
 * Per-client object mailbox: registerClient gives each client id its own unbounded
 * LinkedBlockingQueue, post appends to it, and pull or batchPull drain it while also stamping the
 * client's heartbeat time. A daemon self-check thread scans heartbeat times and unregisters
 * clients whose last nonzero heartbeat is older than the idle timeout. The required order is
 * initAOP, optionally bindListener, then startAOP; post, register, unregister, pull, batchPull,
 * restAOP and stopAOP throw AOPNotInitedException before initAOP or after stopAOP, while
 * clientHeartbeat then just returns. Listener callbacks fire on register, unregister and removal
 * passes.
 */
package com.brilezo.platform.aop;

import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 
 * AOP 面向对象的处理提供者，
 * 	客户端通过注册获得自己的对象缓冲队列，服务方向指定客户端投递对象，
 * 	客户端通过拉取(pull/batchPull)或心跳告知自己存在。
 * 对象注册、解除注册、开启服务以及关闭服务都应该由被处理方主动提出。
 * 注册过程不做登录验证
 * 自检线程会解除注册超过空闲时间没有心跳的客户端。
 */
public class AOP<T> extends Thread{

	/**
	 * 单次Batch调用最多返回50个对象
	 */
	public static final int DEFAULT_BATCH_MAX_SIZE = 50;

	/**
	 * 单次Batch调用默认超时时间为25秒
	 */
	public static final int DEFAULT_TIMEOUT = 25;

	/**
	 * 客户端的标识，以及和此客户端发生交互的队列映射
	 *  - key : 客户端唯一标识id
	 *  - value : 客户端交互队列
	 */
	Map<String, BlockingQueue<T>> objectQueueMap;
	private Map<String, BlockingQueue<T>> delayedObjectQueueMap;

	/**
	 * Last heartbeat per client in GlobalTime milliseconds; 0 marks a client registered but not
	 * yet heard from, which the self-check never removes.
	 */
	Map<String,Long> clientHeartbeatTimeMap;

	public AOP(){

	}

	private boolean isInitedOk;
	private Thread selfCheckThread;

	/**
	 * Seconds without a heartbeat before the self-check unregisters a client.
	 */
	int killClientIdleTimeout = 60;//second

	/**
	 * Clamps to 10..180 seconds and returns the stored value: 5 becomes 10, 300 becomes 180, 90
	 * stays 90.
	 */
	public int setIdleTimeout(int idleTimeout){
		if(idleTimeout<=10) idleTimeout=10;
		killClientIdleTimeout = idleTimeout>=180?180:idleTimeout;
		return killClientIdleTimeout;
	}
	public int getIdleTimeout(){
		return killClientIdleTimeout;
	}


	/**
	 * Builds fresh maps, dropping any clients and queues from an earlier init, registers them with
	 * Looker and prepares the check thread without starting it.
	 */
	public void initAOP()throws AOPException{
		objectQueueMap = new ConcurrentHashMap<String,BlockingQueue<T>>();
		Looker.reg(this.getClass(), "对象缓冲队列映射", objectQueueMap);
		clientHeartbeatTimeMap = new ConcurrentHashMap<String,Long>();
		Looker.reg(this.getClass(), "客户端心跳映射", clientHeartbeatTimeMap);

		selfCheckThread = new Thread("AOP自检"){
			public void run(){
				//自检
				int unregisteredClientCount = 0;
				int heartbeatRemainCount = 0;
				int countOfIdleStatus = 0;
				while(!this.isInterrupted()){

					//自检
					unregisteredClientCount = 0;
					heartbeatRemainCount = 0;
					countOfIdleStatus = 0;
					for(String clientId:clientHeartbeatTimeMap.keySet()){
						Long lastHeartbeat = clientHeartbeatTimeMap.get(clientId);
						// A client removed between reading the key set and this get yields null
						// and is skipped.
						if(lastHeartbeat==null) continue;
						// With a timeout of 60, a heartbeat 61 seconds old gives 61000 > 60000 and
						// is removed; a stored 0 fails lastHeartbeat>0 and is kept.
						if(killClientIdleTimeout>0
								&&(lastHeartbeat>0
										&& (GlobalTime.globalTimeMillis() - lastHeartbeat) > killClientIdleTimeout * 1000)){
							//需要清除的客户端（曾经发送过一次心跳，通过lp 拉取或session心跳方式告知自己存在，但是已经超过心跳间隔时间没有再次出现）
							unregisteredClientCount++;
							try {
								unregisterClient(clientId);
							} catch (AOPException e) {
								Logoo.warn("AOP自检异常，无法正常解注册客户端："+clientId,e);
							}
							countOfIdleStatus++;

						}else{
							heartbeatRemainCount++;
						}
					}
					if(unregisteredClientCount>0){
						countOfIdleStatus = 0;
						if(listener!=null) listener.onSelfChecked(unregisteredClientCount, heartbeatRemainCount);
					}else{
						//无需清除心跳客户端
						if(countOfIdleStatus<0) countOfIdleStatus = 0;
					}

					// countOfIdleStatus is 0 here on every pass (reset above, zeroed again after
					// removals), so the pause is 1 second after a pass that removed clients and 30
					// seconds otherwise.
					if(unregisteredClientCount==0||countOfIdleStatus>180){
						try {
							Thread.sleep(30*1000);//30秒调查一次
							if(countOfIdleStatus>0) countOfIdleStatus = countOfIdleStatus-30;
						} catch (InterruptedException e) {
							break;
						}
					}else{
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							break;
						}
					}

				}
			}
		};
		// Both flags are set before the threads start, so neither keeps the JVM alive.
		selfCheckThread.setDaemon(true);
		this.setDaemon(true);

		isInitedOk = true;
	}

	/**
	 * AOP 的监听者，和AOP 的生命周期绑定
	 * 需要在AOP初始化完成之前绑定
	 *
	 */
	IAOPListener<T> listener;

	/**
	 * 绑定AOP监听者适配器
	 *
	 * @param listener 绑定自定义监听器
	 *
	 * @return 最近一次绑定的监听器
	 */
	public IAOPListener<T> bindListener(IAOPListener<T> listener){
		IAOPListener<T> last = this.listener;
		this.listener = listener;
		return last;
	}

	public void startAOP() throws AOPException{
		if(isInitedOk==false){
			throw new AOPNotInitedException("AOP未成功初始化，无法提供服务");
		}

		// A Thread can be started only once, so startAOP succeeds once per AOP instance.
		this.start();
		selfCheckThread.start();
	}

	public void stopAOP() throws AOPException{
		if(isInitedOk==false){
			throw new AOPNotInitedException("AOP未成功初始化，无法提供服务");
		}

		// The interrupt ends the check loop through its isInterrupted test or the
		// InterruptedException from sleep.
		selfCheckThread.interrupt();
		selfCheckThread = null;
		this.interrupt();

		isInitedOk = false;
	}

	/**
	 * Unregisters each id in the heartbeat map so the listener sees every removal, then clears
	 * both maps; ids are copied first so the loop walks a fixed snapshot while entries are
	 * removed.
	 */
	public void restAOP()throws AOPException{
		if(isInitedOk==false){
			throw new AOPNotInitedException("AOP未成功初始化，无法提供服务");
		}

		//清空客户端
		if(objectQueueMap!=null&&objectQueueMap.isEmpty()==false){
			Set<String> clientIds = new HashSet<String>();
			clientIds.addAll(clientHeartbeatTimeMap.keySet());
			for(String clientId:clientIds){
				try{
					unregisterClient(clientId);
				}catch(AOPException e){
					Logoo.warn("重置AOP异常，无法正常解注册客户端："+clientId,e);
				}
			}
		}
		objectQueueMap.clear();
		clientHeartbeatTimeMap.clear();
	}

	/**
	 * 投递对象到指定客户端
	 *
	 * @param clientId 指定客户端唯一标识
	 * @param obj 投递对象，不是空对象
	 * @throws AOPException 客户端没有注册时抛出的异常
	 */
	public void post(String clientId,T obj) throws AOPException{
		if(isInitedOk==false){
			throw new AOPNotInitedException("AOP未成功初始化，无法提供服务");
		}

		BlockingQueue<T> queue = objectQueueMap.get(clientId);
		if(queue==null){
			throw new AOPException("指定客户端"+clientId+"不存在，放弃投递对象："+obj);
		}
		// The queue is unbounded, so add does not fail for capacity; a null obj throws
		// NullPointerException.
		queue.add(obj);
	}

	public void delayPost(String clientId,T obj,int delayTime)throws AOPException{
	}

	/**
	 * 注册客户端到AOP服务
	 *
	 * @param clientId 客户端唯一标识，经常为对应的服务名称
	 * @throws AOPException 原因异常
	 */
	public void registerClient(String clientId) throws AOPException{
		if(isInitedOk==false){
			throw new AOPNotInitedException("AOP未成功初始化，无法提供服务");
		}

		if(StringUtils.isNullOrBlank(clientId)){
			throw new AOPException("客户端标识id为空，无法注册");
		}
		// Registering an id again keeps its existing queue and any objects still waiting in it.
		BlockingQueue<T> queue = objectQueueMap.get(clientId);
		if(queue==null){
			queue = new LinkedBlockingQueue<T>();
			Looker.reg(this.getClass(), "客户端 "+clientId+" 缓冲队列", queue);
			objectQueueMap.put(clientId, queue);
		}
		// A first registration stores 0 so the self-check ignores the client until it pulls or
		// sends a heartbeat; a repeat registration counts as a heartbeat.
		if(clientHeartbeatTimeMap.containsKey(clientId)==false){
			clientHeartbeatTimeMap.put(clientId, 0L);
		}else{
			clientHeartbeatTimeMap.put(clientId, GlobalTime.globalTimeMillis());
		}

		// Fires on every call, repeats included, with the client's live queue.
		if(listener!=null) listener.onClientRegistered(clientId, queue);

		Logoo.info("成功注册客户端："+clientId);
	}

	/**
	 * 取消注册客户端关联的服务
	 *
	 * @param clientId 客户端标识
	 * @throws AOPException 可能出现的异常
	 */
	public void unregisterClient(String clientId) throws AOPException{
		if(isInitedOk==false){
			throw new AOPNotInitedException("AOP未成功初始化，无法提供服务");
		}

		if(StringUtils.isNullOrBlank(clientId)){
			throw new AOPException("客户端标识id为空，无法解除注册");
		}

		BlockingQueue<T> queue = objectQueueMap.remove(clientId);
		Looker.unregCollection(this.getClass(), "客户端 "+clientId+" 缓冲队列");
		this.clientHeartbeatTimeMap.remove(clientId);

		// Unknown ids are tolerated: the removals do nothing and the listener is skipped without a
		// queue, which covers ids that only ever sent heartbeats.
		if(listener!=null&&queue!=null) listener.onClientUnregistered(clientId, queue);

		Logoo.info("成功取消注册客户端："+clientId);
	}

	/**
	 * 客户端心跳请求
	 *
	 * @param clientId 客户端id
	 */
	public void clientHeartbeat(String clientId){
		// Any id is stamped, registered or not; the self-check later removes unregistered ones
		// through unregisterClient.
		if(isInitedOk==false) return ;
		if(StringUtils.isNullOrBlank(clientId)) return ;

		clientHeartbeatTimeMap.put(clientId, GlobalTime.globalTimeMillis());
	}

	/**
	 * 获取对象，同时作为客户端的心跳
	 *
	 * @param clientId 客户端标识，和AOP#registerClient 中提供的clientId 一致
	 * @param timeout 毫秒
	 *
	 * @return 返回得到的对象，有可能返回空对象
	 * @throws AOPException
	 */
	public T pull(String clientId,int timeout) throws AOPException{
		if(isInitedOk==false){
			throw new AOPNotInitedException("AOP未成功初始化，无法提供服务");
		}

		if(StringUtils.isNullOrBlank(clientId)){
			throw new AOPException("客户端标识id为空，无法拉取对象");
		}

		// Stamped before the queue lookup, so a failing pull for an unknown id still leaves a
		// heartbeat entry.
		clientHeartbeatTimeMap.put(clientId, GlobalTime.globalTimeMillis());

		BlockingQueue<T> queue = objectQueueMap.get(clientId);
		if(queue==null){
			throw new AOPException("指定客户端 "+clientId+" 队列不存在，请确认心跳请求已经启动或重新注册客户端");
		}

		T obj = null;

		// Milliseconds here, unlike batchPull's seconds; an interrupt yields null just as a
		// timeout does.
		long timeoutMillis = (long)timeout;

		//进行第一次对象取出服务试探,仍然没有得到则放弃客户端处理
		try {
			obj = queue.poll(timeoutMillis, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Logoo.info("客户端 "+clientId+" 取消对象拉取");
		}
		return obj;
	}

	/**
	 * 批量拉取客户端对应的对象
	 * 在限定时间内，拉取最多maxBatchSize 个对象，然后 batchPull 调用结束
	 * 取到对象后，如果短时间内没有后续对象到达，则直接返回结果给客户端
	 *
	 * @param maxBatchSize 最大一次性拉取数量限制
	 * @param timeout 对象拉取的最大总计超时时间（秒）
	 * @return 获得的对象列表
	 */
	public List<T> batchPull(String clientId, int maxBatchSize, int timeout) throws AOPException{
		if(isInitedOk==false){
			throw new AOPNotInitedException("AOP未成功初始化，无法提供服务");
		}

		if(StringUtils.isNullOrBlank(clientId)){
			throw new AOPException("客户端标识id为空，无法拉取对象");
		}

		clientHeartbeatTimeMap.put(clientId, GlobalTime.globalTimeMillis());

		BlockingQueue<T> queue = objectQueueMap.get(clientId);
		if(queue==null){
			throw new AOPException("指定客户端 "+clientId+" 队列不存在，请确认心跳请求已经启动或重新注册客户端");
		}

		//最大池化的等待时间设置为25 秒
		if(maxBatchSize<=0 || maxBatchSize >AOP.DEFAULT_BATCH_MAX_SIZE){
			maxBatchSize = AOP.DEFAULT_BATCH_MAX_SIZE;
		}
		// Out-of-range limits fall back to defaults: maxBatchSize 0 or 80 becomes 50, timeout 0 or
		// 40 becomes 25 seconds.
		if(timeout<=0 || timeout > AOP.DEFAULT_TIMEOUT){
			timeout = AOP.DEFAULT_TIMEOUT;
		}

		List<T> responseList = new ArrayList<T>(maxBatchSize);
		boolean isGeted = false;
		long beginTime = GlobalTime.globalTimeMillis();
		// Before the first object each poll waits up to 1 second; after it, polls wait 5 ms and
		// the first empty one ends the batch. With timeout 3 and an empty queue, three 1-second
		// polls pass, then an empty list is returned.
		while(true){

			try {
				T obj =  null;
				if(isGeted){
					//等待后续的事物时间为5 毫秒
					obj = queue.poll(5,TimeUnit.MILLISECONDS);
				}else{
					//进行第一次对象取出服务试探,仍然没有得到则放弃客户端处理
					obj =  queue.poll(1,TimeUnit.SECONDS);
				}
				if(obj!=null){
					responseList.add(obj);
					isGeted = true;
				}else{
					if(isGeted) break;
				}
			} catch (InterruptedException e) {
				Logoo.info("客户端 "+clientId+" 取消对象拉取");
				// An interrupt returns whatever was collected so far.
				break;
			}

			if(responseList.size()>=maxBatchSize){
				break;
			}
			// Elapsed time is checked only after a poll, so a call can run about one second past
			// timeout.
			if(GlobalTime.globalTimeMillis() - beginTime >= timeout*1000){
				return responseList;
			}
		}

		return responseList;
	}

	public static void main(String[] args) {

	}

}
