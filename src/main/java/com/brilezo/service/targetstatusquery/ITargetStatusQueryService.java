/*
 * Declares the target status query service as five operations, each taking a nested param
 * interface and returning a nested return interface, with a concrete class implementing each.
 * addOrSetMonitor takes a monitor with its listener and default subscriptions. addSubscribe and
 * removeSubscribe take a monitor with a subscribe map, query takes a monitor with a target range
 * and posting flags, and removeMonitor takes just a monitor. Subscriptions and query ranges share
 * one shape, a map from target ID to a set of ITargetStatus classes, which the add helpers fill
 * lazily. QueryReturn carries the result as a map from target ID to ITargetStatusCluster.
 */
package com.brilezo.service.targetstatusquery;

import com.brilezo.framework.sns.ITargetSNSMonitor;
import com.brilezo.framework.sns.ITargetStatus;
import com.brilezo.framework.sns.ITargetStatusCluster;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceReturn;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public interface ITargetStatusQueryService extends IService {

	/**
	 * Parameter for addOrSetMonitor: a monitor, the listener for its callbacks, an optional
	 * default subscribe map and three posting settings.
	 */
	public static class AddOrSetMonitorParam extends ServiceParam implements IAddOrSetMonitorParam {

		private static final long serialVersionUID = 1L;
		
		/**
		 * Must be non-null with an ID for which StringUtils.isNullOrBlank is false, or verify
		 * throws.
		 */
		private ITargetSNSMonitor monitor;
		
		/**
		 * Required by verify; set by the two- and three-argument constructors or setListener.
		 */
		private ITargetStatusListener listener;
		
		// 默认订阅Map，键为目标ID，值为订阅的目标状态类集合。
		private Map<String, Set<Class<? extends ITargetStatus>>> defaultSubscribeMap;
		
		// 是否启用状态集群平滑发布。
		private boolean isPostSmooth;
		
		// 状态集群平滑间隔。
		private int postSmoothInterval;
		
		// 是否在订阅后才发布目标状态集群。
		private boolean isPostAfterSubscribe;
		
		/**
		 * Adds statusClass to the set for targetId, creating the map and the set on first use. If
		 * StringUtils.isNullOrBlank(targetId) is true the call does nothing, and a null
		 * statusClass still creates an empty set for the target. Example: adding (t1, A), (t1, A),
		 * (t1, null), (t2, null) leaves {t1=[A], t2=[]}, since the HashSet drops the duplicate A.
		 * When the map came from the constructor or setter, this writes into that same caller's
		 * map.
		 */
		public void addDefaultSubscribe( String targetId, Class<? extends ITargetStatus> statusClass ) {
			if( !StringUtils.isNullOrBlank( targetId ) ) {
				if( defaultSubscribeMap == null ) {
					defaultSubscribeMap = new HashMap<String, Set<Class<? extends ITargetStatus>>>();
				}
				Set<Class<? extends ITargetStatus>> classSet = defaultSubscribeMap.get( targetId );
				if( classSet == null ) {
					classSet = new HashSet<Class<? extends ITargetStatus>>();
					defaultSubscribeMap.put( targetId, classSet );
				}
				if( statusClass != null ) {
					classSet.add( statusClass );
				}
			}
		}
		
		/**
		 * Leaves every field null, false or 0; monitor and listener must be set before verify
		 * passes.
		 */
		public AddOrSetMonitorParam() {
		}
		
		/**
		 * Leaves the default subscribe map null and the posting settings false and 0.
		 */
		public AddOrSetMonitorParam( ITargetSNSMonitor monitor, ITargetStatusListener listener ) {
			this.monitor = monitor;
			this.listener = listener;
		}
		
		/**
		 * Stores the given map reference, not a copy, so later addDefaultSubscribe calls and
		 * outside changes to it are visible both ways.
		 */
		public AddOrSetMonitorParam( ITargetSNSMonitor monitor, ITargetStatusListener listener, Map<String, Set<Class<? extends ITargetStatus>>> defaltSubscribeMap ) {
			this.monitor = monitor;
			this.listener = listener;
			this.defaultSubscribeMap = defaltSubscribeMap;
		}

		/**
		 * Null until a map is given or addDefaultSubscribe accepts a target ID.
		 */
		@Override
		public Map<String, Set<Class<? extends ITargetStatus>>> getDefaultSubscribeMap() {
			return defaultSubscribeMap;
		}

		@Override
		public ITargetStatusListener getListener() {
			return listener;
		}

		@Override
		public ITargetSNSMonitor getMonitor() {
			return monitor;
		}

		@Override
		public boolean isPostAfterSubscribe() {
			return isPostAfterSubscribe;
		}

		/**
		 * Checks monitor, monitor ID, then listener, throwing ServiceParamVerifyException at the
		 * first failure; a null map or a zero or negative smooth interval still passes.
		 */
		@Override
		public void verify() throws ServiceParamVerifyException {
			if( monitor == null ) {
				throw new ServiceParamVerifyException( "" );
			}else if( StringUtils.isNullOrBlank( monitor.getId() ) ) {
				throw new ServiceParamVerifyException( "" );
			}else if( listener == null ) {
				throw new ServiceParamVerifyException( "" );
			}
		}

		public void setMonitor( ITargetSNSMonitor monitor ) {
			this.monitor = monitor;
		}

		public void setListener( ITargetStatusListener listener ) {
			this.listener = listener;
		}

		public void setDefaultSubscribeMap( Map<String, Set<Class<? extends ITargetStatus>>> defaultSubscribeMap ) {
			this.defaultSubscribeMap = defaultSubscribeMap;
		}

		public void setPostAfterSubscribe( boolean isPostAfterSubscribe ) {
			this.isPostAfterSubscribe = isPostAfterSubscribe;
		}

		@Override
		public boolean isPostSmooth() {
			return isPostSmooth;
		}
		
		@Override
		public int getPostSmoothInterval() {
			return postSmoothInterval;
		}

		public void setPostSmooth( boolean isPostSmooth ) {
			this.isPostSmooth = isPostSmooth;
		}

		/**
		 * Accepts any int; no range check is made here or in verify.
		 */
		public void setPostSmoothInterval( int postSmoothInterval ) {
			this.postSmoothInterval = postSmoothInterval;
		}

	}

	public static class AddOrSetMonitorReturn extends ServiceReturn implements IAddOrSetMonitorReturn {

		private static final long serialVersionUID = 1L;

	}

	/**
	 * Parameter for addSubscribe: a monitor, a subscribe map and the same three posting settings
	 * as AddOrSetMonitorParam, all set through setters on a default-constructed object.
	 * getSubscribeMap, which the interface exposes, and getDefaultSubscribeMap read the same
	 * field.
	 */
	public static class AddSubscribeParam extends ServiceParam implements IAddSubscribeParam {

		private static final long serialVersionUID = 1L;
		
		private ITargetSNSMonitor monitor;
		
		// 订阅Map，键为目标ID，值为订阅的目标状态类集合。
		private Map<String, Set<Class<? extends ITargetStatus>>> defaultSubscribeMap;
		
		// 是否启用状态集群平滑发布。
		private boolean isPostSmooth;
		
		// 状态集群平滑间隔。
		private int postSmoothInterval;
		
		// 是否在订阅后才发布目标状态集群。
		private boolean isPostAfterSubscribe;
		
		@Override
		public ITargetSNSMonitor getMonitor() {
			return monitor;
		}

		@Override
		public int getPostSmoothInterval() {
			return postSmoothInterval;
		}

		@Override
		public Map<String, Set<Class<? extends ITargetStatus>>> getSubscribeMap() {
			return defaultSubscribeMap;
		}

		@Override
		public boolean isPostAfterSubscribe() {
			return isPostAfterSubscribe;
		}

		@Override
		public boolean isPostSmooth() {
			return isPostSmooth;
		}

		/**
		 * Only the monitor and its ID are checked; a null subscribe map passes.
		 */
		@Override
		public void verify() throws ServiceParamVerifyException {
			if( monitor == null ) {
				throw new ServiceParamVerifyException( "" );
			}else if( StringUtils.isNullOrBlank( monitor.getId() ) ) {
				throw new ServiceParamVerifyException( "" );
			}
		}

		public Map<String, Set<Class<? extends ITargetStatus>>> getDefaultSubscribeMap() {
			return defaultSubscribeMap;
		}

		public void setDefaultSubscribeMap( Map<String, Set<Class<? extends ITargetStatus>>> defaultSubscribeMap ) {
			this.defaultSubscribeMap = defaultSubscribeMap;
		}

		public void setMonitor( ITargetSNSMonitor monitor ) {
			this.monitor = monitor;
		}

		public void setPostAfterSubscribe( boolean isPostAfterSubscribe ) {
			this.isPostAfterSubscribe = isPostAfterSubscribe;
		}

		public void setPostSmooth( boolean isPostSmooth ) {
			this.isPostSmooth = isPostSmooth;
		}

		public void setPostSmoothInterval( int postSmoothInterval ) {
			this.postSmoothInterval = postSmoothInterval;
		}
		
	}

	public static class AddSubscribeReturn extends ServiceReturn implements IAddSubscribeReturn {

		private static final long serialVersionUID = 1L;

	}
	
	/**
	 * 将目标监视者加入到监视群中，并设置监视者监视的目标范围。
	 * @param param
	 * @return
	 * @throws ServiceException
	 */
	public IAddOrSetMonitorReturn addOrSetMonitor( IAddOrSetMonitorParam param ) throws ServiceException;
	
	/**
	 * Its param carries a monitor, a subscribe map keyed by target ID, and posting settings.
	 */
	public IAddSubscribeReturn addSubscribe( IAddSubscribeParam param ) throws ServiceException;
	
	/**
	 * 依据参数中设置的目标监视者等对目标状态集群进行查询。
	 * @param param 查询目标状态集群所需要的参数对象。
	 * @return 查询结果对象。
	 * @throws ServiceException 
	 */
	public IQueryReturn query( IQueryParam param ) throws ServiceException;
	
	/**
	 * Its param carries only the monitor to remove.
	 */
	public IRemoveMonitorReturn removeMonitor( IRemoveMonitorParam param ) throws ServiceException;
	
	/**
	 * Its param carries a monitor and a subscribe map of the same shape addSubscribe takes.
	 */
	public IRemoveSubscribeReturn removeSubscribe( IRemoveSubscribeParam param ) throws ServiceException;
	
	/**
	 * Parameter for query: the monitor asking, an optional target range and four flags. Fields
	 * start null, false or 0 and are set through setters or addTargetClass.
	 */
	public static class QueryParam extends ServiceParam implements IQueryParam {

		private static final long serialVersionUID = 1L;
		
		private boolean isAsyncPost;
		
		private boolean isOnlySubscribed;
		
		private boolean isPostSmooth;
		
		private ITargetSNSMonitor monitor;
		
		private int postSmoothInterval;
		
		/**
		 * Target ID to set of status classes; may stay null, since verify does not look at it.
		 */
		private Map<String, Set<Class<? extends ITargetStatus>>> targetRange;
		
		/**
		 * Same lazy building as AddOrSetMonitorParam.addDefaultSubscribe: nothing happens if
		 * StringUtils.isNullOrBlank(targetId) is true, the map and per-target set are created on
		 * first use, and a null statusClass leaves an empty set for the target. Example: (t1, A)
		 * then (t1, B) gives {t1=[A, B]}.
		 */
		public void addTargetClass( String targetId, Class<? extends ITargetStatus> statusClass ) {
			if( !StringUtils.isNullOrBlank( targetId ) ) {
				if( targetRange == null ) {
					targetRange = new HashMap<String, Set<Class<? extends ITargetStatus>>>();
				}
				Set<Class<? extends ITargetStatus>> classSet = targetRange.get( targetId );
				if( classSet == null ) {
					classSet = new HashSet<Class<? extends ITargetStatus>>();
					targetRange.put( targetId, classSet );
				}
				if( statusClass != null ) {
					classSet.add( statusClass );
				}
			}
		}
		
		@Override
		public ITargetSNSMonitor getMonitor() {
			return monitor;
		}
		
		@Override
		public int getPostSmoothInterval() {
			return postSmoothInterval;
		}

		@Override
		public Map<String, Set<Class<? extends ITargetStatus>>> getTargetRange() {
			return targetRange;
		}

		@Override
		public boolean isAsyncPost() {
			return isAsyncPost;
		}

		@Override
		public boolean isOnlySubscribed() {
			return isOnlySubscribed;
		}

		@Override
		public boolean isPostSmooth() {
			return isPostSmooth;
		}

		/**
		 * Rejects a null monitor or one whose ID StringUtils.isNullOrBlank flags, each with its
		 * own message; the flags and range are unchecked.
		 */
		@Override
		public void verify() throws ServiceParamVerifyException {
			if( monitor == null ) {
				throw new ServiceParamVerifyException( "状态查询参数验证失败，目标监视者为空" );
			}else if( StringUtils.isNullOrBlank( monitor.getId() ) ) {
				throw new ServiceParamVerifyException( "状态查询参数验证失败，目标监视者标识为空" );
			}
		}

		public void setMonitor( ITargetSNSMonitor monitor ) {
			this.monitor = monitor;
		}

		public void setTargetRange( Map<String, Set<Class<? extends ITargetStatus>>> targetRange ) {
			this.targetRange = targetRange;
		}

		public void setOnlySubscribed( boolean isOnlySubscribed ) {
			this.isOnlySubscribed = isOnlySubscribed;
		}

		public void setAsyncPost( boolean isAsyncPost ) {
			this.isAsyncPost = isAsyncPost;
		}

		public void setPostSmooth( boolean isPostSmooth ) {
			this.isPostSmooth = isPostSmooth;
		}

		public void setPostSmoothInterval( int postSmoothInterval ) {
			this.postSmoothInterval = postSmoothInterval;
		}
		
	}

	public static class QueryReturn extends ServiceReturn implements IQueryReturn {

		private static final long serialVersionUID = 1L;
		
		/**
		 * Created on the first accepted addCluster; null until then unless setClusterMap supplies
		 * one.
		 */
		private Map<String, ITargetStatusCluster> clusterMap;
		
		/**
		 * Stores cluster under targetId and returns what Map.put returns, the cluster it replaced
		 * or null. It also returns null, without touching the map, when cluster is null or
		 * StringUtils.notNullOrBlank(targetId) is false, so a null result can mean either.
		 * Example: (t1, c1) returns null, (t1, c2) returns c1 and leaves t1 mapped to c2, and (t1,
		 * null) returns null and leaves c2.
		 */
		public ITargetStatusCluster addCluster( String targetId, ITargetStatusCluster cluster ) {
			if( !StringUtils.notNullOrBlank( targetId ) || cluster == null ) {
				return null;
			}
			if( clusterMap == null ) {
				clusterMap = new HashMap<String, ITargetStatusCluster>();
			}
			return clusterMap.put( targetId, cluster );
		}

		@Override
		public Map<String, ITargetStatusCluster> getClusterMap() {
			return clusterMap;
		}

		/**
		 * Replaces the map reference; later addCluster calls write into the given map, or lazily
		 * create a new one if null is passed.
		 */
		public void setClusterMap( Map<String, ITargetStatusCluster> clusterMap ) {
			this.clusterMap = clusterMap;
		}
		
	}
	
	/**
	 * Parameter for removeMonitor holding just the monitor, from the constructor or setMonitor.
	 */
	public static class RemoveMonitorParam extends ServiceParam implements IRemoveMonitorParam {

		private static final long serialVersionUID = 1L;
		
		private ITargetSNSMonitor monitor;

		public RemoveMonitorParam() {
		}
		
		public RemoveMonitorParam( ITargetSNSMonitor monitor ) {
			this.monitor = monitor;
		}
		
		@Override
		public ITargetSNSMonitor getMonitor() {
			return monitor;
		}

		public void setMonitor( ITargetSNSMonitor monitor ) {
			this.monitor = monitor;
		}

		/**
		 * Same monitor and monitor-ID checks as QueryParam.verify, throwing
		 * ServiceParamVerifyException on the first that fails.
		 */
		@Override
		public void verify() throws ServiceParamVerifyException {
			if( monitor == null ) {
				throw new ServiceParamVerifyException( "" );
			}else if( StringUtils.isNullOrBlank( monitor.getId() ) ) {
				throw new ServiceParamVerifyException( "" );
			}
		}
		
	}
	
	public static class RemoveMonitorReturn extends ServiceReturn implements IRemoveMonitorReturn {
		
		private static final long serialVersionUID = 1L;
		
	}

	/**
	 * Parameter for removeSubscribe: a monitor and a subscribe map, both null until their setters
	 * are called.
	 */
	public static class RemoveSubscribeParam extends ServiceParam implements IRemoveSubscribeParam {

		private static final long serialVersionUID = 1L;

		private ITargetSNSMonitor monitor;

		private Map<String, Set<Class<? extends ITargetStatus>>> subscribeMap;

		@Override
		public ITargetSNSMonitor getMonitor() {
			return monitor;
		}

		@Override
		public Map<String, Set<Class<? extends ITargetStatus>>> getSubscribeMap() {
			return subscribeMap;
		}

		public void setMonitor( ITargetSNSMonitor monitor ) {
			this.monitor = monitor;
		}

		public void setSubscribeMap( Map<String, Set<Class<? extends ITargetStatus>>> subscribeMap ) {
			this.subscribeMap = subscribeMap;
		}
		
	}

	public static class RemoveSubscribeReturn extends ServiceReturn implements IRemoveSubscribeReturn {

		private static final long serialVersionUID = 1L;

	}
	
	/**
	 * Read side of AddOrSetMonitorParam; the getters match its fields one to one.
	 */
	public static interface IAddOrSetMonitorParam extends IServiceParam {

		public Map<String, Set<Class<? extends ITargetStatus>>> getDefaultSubscribeMap();

		public ITargetStatusListener getListener();

		public ITargetSNSMonitor getMonitor();
		
		public int getPostSmoothInterval();
		
		public boolean isPostAfterSubscribe();
		
		public boolean isPostSmooth();

		@Override
		public void verify() throws ServiceParamVerifyException;

	}

	public static interface IAddOrSetMonitorReturn extends IServiceReturn {

	}

	/**
	 * Read side of AddSubscribeParam, exposing the subscribe map only through getSubscribeMap.
	 */
	public static interface IAddSubscribeParam extends IServiceParam {

		public ITargetSNSMonitor getMonitor();

		public int getPostSmoothInterval();

		public Map<String, Set<Class<? extends ITargetStatus>>> getSubscribeMap();

		public boolean isPostAfterSubscribe();

		public boolean isPostSmooth();

		@Override
		public void verify() throws ServiceParamVerifyException;

	}

	public static interface IAddSubscribeReturn extends IServiceReturn {

	}
	
	/**
	 * Read side of QueryParam; it exposes no setters or addTargetClass, only getters and verify.
	 */
	public static interface IQueryParam extends IServiceParam {
		
		public ITargetSNSMonitor getMonitor();
		
		public int getPostSmoothInterval();
		
		public Map<String, Set<Class<? extends ITargetStatus>>> getTargetRange();
		
		public boolean isAsyncPost();
		
		public boolean isOnlySubscribed();
		
		public boolean isPostSmooth();
		
		@Override
		public void verify() throws ServiceParamVerifyException;
		
	}
	
	/**
	 * getClusterMap may return null when no cluster was added, as QueryReturn shows.
	 */
	public static interface IQueryReturn extends IServiceReturn {
		
		public Map<String, ITargetStatusCluster> getClusterMap();
		
	}
	
	public static interface IRemoveMonitorParam extends IServiceParam {

		/**
		 * 获取需要移除的目标监视者。
		 * @return
		 */
		public ITargetSNSMonitor getMonitor();
		
		@Override
		public void verify() throws ServiceParamVerifyException;
		
	}
	
	public static interface IRemoveMonitorReturn extends IServiceReturn {
		
	}
	
	/**
	 * Exposes the monitor and subscribe map of RemoveSubscribeParam.
	 */
	public static interface IRemoveSubscribeParam extends IServiceParam {

		public ITargetSNSMonitor getMonitor();

		public Map<String, Set<Class<? extends ITargetStatus>>> getSubscribeMap();

	}

	public static interface IRemoveSubscribeReturn extends IServiceReturn {

	}
	
}
