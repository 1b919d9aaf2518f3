/*
 * Inspects the running JVM: it climbs from the current thread's group to the root group, snapshots
 * every thread found there into ThreadInfo records keyed by thread id, and derives counts from
 * that snapshot. Each count method takes its own fresh snapshot, so two counts can describe
 * different moments. It also formats a caller's class, method and line from the stack, measures
 * heap reclaimed after a GC request, and keeps a concurrent set of thread ids registered as life
 * threads.
 */
package com.brilezo.framework.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class RuntimeHelper {
	
	/**
	 * Copy-on-write set, so concurrent add, remove and contains need no locking; writes copy the
	 * backing array and suit infrequent registration.
	 */
	private static final Set<Long> lifeThreadIds = new CopyOnWriteArraySet<Long>();

	private RuntimeHelper(){}
	
	/**
	 * Builds a map from thread id to ThreadInfo for the threads reachable from the root thread
	 * group at the moment of the call.
	 */
	public static Map<Long,ThreadInfo> threadInfoList(){
		ThreadGroup group = Thread.currentThread().getThreadGroup();
		
		ThreadGroup topGroup = group;

		// Climbs parents until null; topGroup keeps the last non-null group, which is the root.
		while(group!=null){
			topGroup = group;
			group = group.getParent();
		}

		// activeCount is only an estimate, so the array is doubled to leave room for threads
		// started meanwhile; unused slots stay null and are skipped below, and enumerate drops any
		// threads that still do not fit.
		Thread[] slackList = new Thread[topGroup.activeCount()*2];
		topGroup.enumerate(slackList);
		
		Map<Long,ThreadInfo> threadInfoMap = new HashMap<Long,ThreadInfo>();
		if(slackList!=null){
			for(Thread t:slackList){
				if(t!=null){
					// Keyed by id, so each thread appears once; the flags are copied at this
					// instant and do not follow later changes to the thread.
					threadInfoMap.put(t.getId(), new ThreadInfo(t.getId(),t.getName(),t.getPriority(),t.isAlive(),t.isDaemon(),t.isInterrupted()));
				}
			}
			return threadInfoMap;
		}else{
			return threadInfoMap;
		}
	}
	
	public static int threadCount(){
		return threadInfoList().size();
	}
	
	public static int aliveThreadCount(){
		int c = 0;
		Map<Long,ThreadInfo> threadInfoMap = threadInfoList();
		Iterator<ThreadInfo> it = threadInfoMap.values().iterator();
		while(it.hasNext()){
			// Reads the private field directly, which the enclosing class may do for its nested
			// ThreadInfo.
			if(it.next().isAlive)
				c++;
		}
		return c;
	}
	
	public static int deamonThreadCount(){
		int c = 0;
		Map<Long,ThreadInfo> threadInfoMap = threadInfoList();
		Iterator<ThreadInfo> it = threadInfoMap.values().iterator();
		while(it.hasNext()){
			if(it.next().isDeamon)
				c++;
		}
		return c;
	}
	
	public static int interruptedThreadCount(){
		int c = 0;
		Map<Long,ThreadInfo> threadInfoMap = threadInfoList();
		Iterator<ThreadInfo> it = threadInfoMap.values().iterator();
		while(it.hasNext()){
			if(it.next().isInterrupted)
				c++;
		}
		return c;
	}
	
	public static void interruptThread(long threadId){
		
	}
	
	/**
     * <pre>
     * makeCallerInfo(0) : MQPostInterceptor.readCallerInfo:31
     * makeCallerInfo(0) : StringUtils.main:9
     * </pre>
     *
     * @param stackDeepth:
     *          0 指向makeCallerInfo函数的调用方法, 可通过此参数和函数名.
     *                                                    (0 ~ maxarray),
     *                                                  -1 不能输出
     * @return 以[类名点方法名:所在行数]模式 eg. [test.XXXXFrame.getValue:52] >> getValue()方法中第52行调用makeCallerInfo()
     */
	public static String makeCallerInfo(int stackDeepth) {
		// A new Throwable's trace begins at this method, so index 0 is makeCallerInfo itself and
		// stackDeepth+1 skips it: depth 0 names the direct caller, depth 1 that caller's caller.
		StackTraceElement stack[] = (new Throwable()).getStackTrace();
		if (stackDeepth >= 0 && stack.length > stackDeepth + 1) {
			StackTraceElement ste = stack[stackDeepth + 1];
			String className = ste.getClassName();
			
			return className.substring(className.lastIndexOf(".")+1)+"." + ste.getMethodName() + ":" + ste.getLineNumber();
		}
		// Negative depths, or depths beyond the end of the stack, yield this fixed marker.
		return "NOT_MATCH:-1";
	}
	
	/**
	 * jvm GC
	 * @return memory freed by the GC, in bytes
	 */
	public final static long gc(){
		// Used heap is total minus free; the result is used-before minus used-after, e.g. 80 MB
		// used before and 30 MB after returns 50 MB in bytes. gc() is only a request, so the
		// result can be zero or negative.
		Runtime rt = Runtime.getRuntime();
		long lastUsed = rt.totalMemory()-rt.freeMemory();
		rt.gc();
		return lastUsed-(rt.totalMemory()-rt.freeMemory());
	}
	
	/**
	 * Only records the id; nothing here inspects or stops the thread. Repeated adds keep one
	 * entry, and removeLifeThread returns whether the id was present.
	 */
	public static void addLifeThread(long threadId){
		lifeThreadIds.add(threadId);
	}
	
	public static boolean isLifeThread(long threadId){
		return lifeThreadIds.contains(threadId);
	}
	
	public static boolean removeLifeThread(long threadId){
		return lifeThreadIds.remove(threadId);
	}

	public static void main(String[] args) {
		System.out.println("RuntimeHelper.main():"+threadInfoList());
		System.out.println("RuntimeHelper.main():"+threadCount());
		System.out.println("RuntimeHelper.main():"+aliveThreadCount());
		System.out.println("RuntimeHelper.main():"+deamonThreadCount());
		System.out.println("RuntimeHelper.main():"+interruptedThreadCount());
		System.out.println("RuntimeHelper.main():"+makeCallerInfo(0));
	}
	
	/**
	 * Serializable snapshot of one thread's id, name, priority and state flags, filled once by
	 * threadInfoList and not updated afterwards.
	 */
	public static class ThreadInfo implements Serializable,Cloneable{
		
		private static final long serialVersionUID = 1L;
		
		private long threadId;
		private String threadName;
		private int priority;
		private boolean isAlive;
		private boolean isDeamon;
		private boolean isInterrupted;
		
		public ThreadInfo(){}
		
		public ThreadInfo(long threadId,String threadName,int priority,boolean isAlive,boolean isDeamon,boolean isInterrupted){
			this.threadId = threadId;
			this.threadName = threadName;
			this.priority = priority;
			this.isAlive = isAlive;
			this.isDeamon = isDeamon;
			this.isInterrupted = isInterrupted;
		}

		public long getThreadId() {
			return threadId;
		}

		public void setThreadId(long threadId) {
			this.threadId = threadId;
		}

		public String getThreadName() {
			return threadName;
		}

		public void setThreadName(String threadName) {
			this.threadName = threadName;
		}

		public int getPriority() {
			return priority;
		}

		public void setPriority(int priority) {
			this.priority = priority;
		}

		public boolean isDeamon() {
			return isDeamon;
		}

		public void setDeamon(boolean isDeamon) {
			this.isDeamon = isDeamon;
		}

		public boolean isInterrupted() {
			return isInterrupted;
		}

		public void setInterrupted(boolean isInterrupted) {
			this.isInterrupted = isInterrupted;
		}
	}
}
