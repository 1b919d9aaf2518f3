/*
 * Caches per-domain key/value data read from a database over a single JDBC connection, with each
 * domain's SQL, value shape and refresh period loaded from a meta list in initService.
 * startService starts one daemon CycleRefreshThread per domain, which repeatedly runs the domain's
 * bulk query and merges the rows into that domain's in-memory map. get serves hits from this map
 * and falls back to the per-key query on a miss, while refresh forces an immediate bulk reload.
 * All database access goes through methods synchronized on the service instance, so the shared
 * connection and the prepared statements cached by SQL text are used by one thread at a time. A
 * failed query closes the connection and every cached statement, and the next query reopens them
 * lazily. initService must run before startService, stopService and destroyService, since it
 * creates the maps they use.
 */
package com.brilezo.service.utils.cachemap;

import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.looker.Looker;
import com.brilezo.platform.metalist.IMeta;
import com.brilezo.platform.metalist.IMetaList;
import com.brilezo.platform.metalist.MetaListLoadException;
import com.brilezo.platform.metalist.MetaListLoaderFactory;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceImplementException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceVersion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 基于数据库的缓存映射服务，各个域的SQL语句均在各个域的元描述中获取。
 * 缓存请求优先使用本地缓存，本地缓存中不存在时从数据库查询；
 * 服务启动后每个域有一个循环刷新线程，定时遍历数据库刷新本地缓存。<br/>
 * <b>SQL返回结果说明:</b>对于单值域、集合值域、实体值域要求严格遵守语句中返回数据的顺序：<br/>
 * <ul>
 * 	<li>单值域：第1列必须为唯一键值，第2列为真实缓存值</li>
 * 	<li>集合值域：第1列必须为唯一键值，第2列为真实缓存集合值</li>
 * 	<li>实体值域：第一列必须为唯一键值</li>
 * </ul>
 * 
 */
public class DBCacheMapService extends CacheMapServiceAdapter {

	/**
	 * 服务配置
	 */
	private final DBCacheMapServiceCfg cfg = new DBCacheMapServiceCfg();
	/**
	 * 服务ID
	 */
	private String id;
	/**
	 * 服务名称
	 */
	private String name;
	/**
	 * 服务管理器对象
	 */
	private ServiceManager serviceManager;
	/**
	 * 各个域的缓存映射关系，每个缓存映射关系由键值对映射构成
	 */
	private Map<String, Map<String, BlurObject>> cacheDomainMap;
	/**
	 * 数据库单一连接，当前服务维持一个数据库连接
	 */
	private Connection singleConnection;
	/**
	 * 预备数据库会话映射，以查询语句为键
	 */
	private Map<String, PreparedStatement> preparedStatementMap;
	/**
	 * 域元描述映射表
	 */
	private Map<String, DBCacheMapDomainMeta> domainMetaMap;
	/**
	 * 循环刷新线程映射表
	 */
	private Map<String, Thread> cycleRefreshThreadMap;
	/**
	 * 数据库连接检测线程
	 */
	private Thread connectionCheckThread;
	/**
	 * 数据库会话线程池
	 */
	private ThreadPoolExecutor queryPoolExecutor;
	/**
	 * 拒绝任务处理器
	 */
	private DBQueryRejectedExecutionHandler rejectedExecutionHandler;
	/**
	 * 线程工厂
	 */
	private DBQueryThreadFactory threadFactory;
	
	/**
	 * 循环刷新线程，该线程会从数据库中遍历指定域下的所有值信息然后缓存到本地。
	 * 每隔指定的时间（单位：秒）刷新一次<br/>
	 * 该线程为守护线程，在 {@link DBCacheMapService#startService()} 中为每个域启动
	 * 
	 */
	public class CycleRefreshThread extends Thread {

		private DBCacheMapDomainMeta meta;
		
		public CycleRefreshThread(DBCacheMapDomainMeta meta) {
			this.meta = meta;
			this.setName("缓存映射域 " + meta.getDomain() + " 循环刷新");
			// Daemon status means the loop alone does not keep the JVM running; stopService ends
			// it explicitly by interrupting.
			this.setDaemon(true);
		}
		
		@Override
		public void run() {
			String domain = meta.getDomain();
			Logoo.info("缓存映射域 " + domain + " 循环刷新成功启动 ...");
			try {
				//第一次启动时暂停随机毫秒数，尽可能避免多个循环刷新线程同时访问数据库
				//而导致的数据库连接繁忙
				sleep((int)(Math.random() * 10000));
				// The initial delay from the sleep above is 0 to 9999 ms. Each pass calls the bulk
				// queryFromDB, which merges rows into the domain map and returns that map. The
				// noted result count is therefore the size of the whole cached map, including keys
				// kept from earlier passes.
				while (true) {
					try {
						Looker.note(DBCacheMapService.class, "域 " + domain
								+ " 刷新结果",
								"结果数：" + queryFromDB(domain).size() + ",时间："
										+ DateTimeFormatter.parseTime(
												GlobalTime.globalTimeMillis(),
												null));
					} catch (ServiceException e) {
						// A query failure is only logged and the loop goes on to the next cycle;
						// queryFromDB has already closed the connection, so the next pass
						// reconnects.
						Logoo.warn("刷新域 " + domain + " 下缓存映射异常："
								+ e.getMessage(), e);
					}
				
					//按指定的循环时间进行刷新，单位为秒
					sleep(meta.getLoadCycleTime() * 1000);
				}
			} catch (InterruptedException e) {
				// Reached when stopService interrupts the thread during either sleep. An interrupt
				// that arrives during a query leaves the interrupt flag set, so the following
				// sleep throws at once and the loop still ends.
				Logoo.warn("缓存映射域 " + domain + " 循环刷新已经停止！");
			}
		}
		
	}
	
	/**
	 * 数据库查询线程异步任务
	 * 
	 */
	public class DBQueryWorker implements Runnable {
		private String domain;
		private String key;
		
		public DBQueryWorker(String domain){
			this.domain = domain;
		}
		public DBQueryWorker(String domain, String key){
			this.domain = domain;
			this.key = key;
		}
		@Override
		public void run() {
			try {
				// A null or blank key selects the bulk reload of the whole domain; otherwise only
				// that key is fetched and cached. Nothing is returned to the submitter: the only
				// effect is filling cacheDomainMap, and failures are just logged.
				if(StringUtils.isNullOrBlank(key)){
					queryFromDB(domain);
				}else{
					queryFromDB(domain, key);
				}
			} catch (ServiceException e) {
				Logoo.warn("", e);
			}
		}
	}
	
	/**
	 * 线程工厂
	 * 
	 */
	public class DBQueryThreadFactory implements ThreadFactory {

		@Override
		public Thread newThread(Runnable r) {
			return new Thread(r, "数据库查询工作者");
		}
		
	}
	
	/**
	 * 拒绝处理器
	 * 
	 */
	public class DBQueryRejectedExecutionHandler implements RejectedExecutionHandler {

		@Override
		public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
			// Only logs the rejected task, which is neither run nor retried. The query it carried
			// is lost once the queue of threadPoolCacheSize entries is full and all
			// threadMaxPoolSize threads are busy.
			Logoo.info("任务队列满，需要丢弃任务：" + r);
		}
		
	}
	
	@Override
	public ServiceCfg getServiceCfg() {
		return cfg;
	}

	@Override
	public IServiceVersion getVersion() {
		ServiceVersion version = new ServiceVersion();
		return version;
	}

	@Override
	public void initService(String id, String name,
			Map<String, BlurObject> initParamMap, ServiceManager serviceManager)
			throws ServiceException {
		this.id = id;
		this.name = name;
		this.serviceManager = serviceManager;
		// Concurrent maps are used because get reads them on caller threads without locking, while
		// refresh threads write them.
		cacheDomainMap = new ConcurrentHashMap<String, Map<String,BlurObject>>();
		Looker.reg(this.getClass(), "域数据缓存映射", cacheDomainMap);
		preparedStatementMap = new ConcurrentHashMap<String, PreparedStatement>();
		Looker.reg(this.getClass(), "预备数据库会话映射", preparedStatementMap);
		// A plain HashMap: it is filled only in this method and only read afterwards.
		domainMetaMap = new HashMap<String, DBCacheMapDomainMeta>();
		Looker.reg(this.getClass(), "域元描述映射", domainMetaMap);
		
		//加载各个缓存域的元描述信息
		try {
			IMetaList metaList = MetaListLoaderFactory.newLoader()
					.load(new BlurObject(cfg.domainMetaListCfgPath));
			// A null or empty enabled list skips the loop and also the empty-map warning below,
			// leaving the service with no domains.
			if (metaList != null && metaList.enableMetaList() != null
					&& !metaList.enableMetaList().isEmpty()) {
				for (IMeta meta : metaList.enableMetaList()) {
					DBCacheMapDomainMeta domainMeta = new DBCacheMapDomainMeta();
					String domain = meta.getKey().asString();
					domainMeta.setDomain(domain);
					
					/*******************查询域下单记录的查询语句配置项*********************************/
					BlurObject queryOneSqlBO = meta.getProperty("queryOneSql");
					// Each of the three SQL properties is mandatory. A domain missing any of them
					// is logged and skipped by continue, so it never reaches domainMetaMap, and
					// later requests for it fail with a missing-meta exception.
					if (queryOneSqlBO == null) {
						Logoo.warn("无法获取查询域下 " + domain + " 单记录的查询语句从元数据配置项 queryOneSql");
						continue;
					}
					domainMeta.setQueryOneSql(queryOneSqlBO.asString());
					
					/*******************查询域下多记录的查询语句配置项*********************************/
					BlurObject querySqlBO = meta.getProperty("querySql");
					if (querySqlBO == null) {
						Logoo.warn("无法获取查询域下 " + domain + " 记录集合的查询语句从元数据配置项 querySql");
						continue;
					}
					domainMeta.setQuerySql(querySqlBO.asString());
					
					/*********************查询域下多记录更新的查询语句配置项*************************/
					BlurObject updateOneSqlBO = meta.getProperty("updateOneSql");
					if (updateOneSqlBO == null) {
						Logoo.warn("无法获取查询域下 " + domain + " 多记录的查询语句从元数据配置项 updateOneSql");
						continue;
					}
					domainMeta.setUpdateOneSql(updateOneSqlBO.asString());
					
					/***********************缓存的数据类型方面的元数据配置项********************/
					BlurObject cacheValueTypeBO = meta.getProperty("cacheValueType");
					if (cacheValueTypeBO != null) {
						String cacheValueTypeStr = cacheValueTypeBO.asString();
						// Value types are stored as ints: 1 single value, 2 set, 3 entity, and an
						// absent or unrecognized type falls back to 1. queryFromDB and get branch
						// on these same numbers.
						if ("VALUE_CACHE_VALUE_TYPE".equals(cacheValueTypeStr)) {
							domainMeta.setCacheValueType(1);
						} else if ("SET_CACHE_VALUE_TYPE".equals(cacheValueTypeStr)) {
							domainMeta.setCacheValueType(2);
						} else if ("ENTITY_CACHE_VALUE_TYPE".equals(cacheValueTypeStr)) {
							domainMeta.setCacheValueType(3);
						} else {
							domainMeta.setCacheValueType(1);
						}
					} else {
						domainMeta.setCacheValueType(1);
					}
					
					/********************循环刷新的元数据配置项（秒）*********************************/
					BlurObject loadCycleTimeBO = meta.getProperty("loadCycleTime");
					// A missing, zero or negative cycle becomes 30 seconds. For example, -5 gives
					// 30, while 10 gives a 10000 ms sleep in CycleRefreshThread.
					int loadCycleTime = 30;	//默认30秒循环
					if (loadCycleTimeBO != null) {
						loadCycleTime = loadCycleTimeBO.asInt();
						if (loadCycleTime <= 0) {
							loadCycleTime = 30;
						}
					}
					domainMeta.setLoadCycleTime(loadCycleTime);
					
					domainMetaMap.put(domain, domainMeta);
					Logoo.info("成功添加域 " + domain + " 元描述到数据库缓存映射服务 "
								+ name + "(" + id + ") 中");
				}
				
				if (domainMetaMap.isEmpty()) {
					Logoo.warn("数据库缓存映射服务 " + name + "(" + id + ") 未成功装载任何域的元描述");
				}
			}
		} catch (MetaListLoadException e) {
			throw new ServiceException("数据库缓存映射服务 " + name + "(" + id 
					+ ") 未成功装载域元描述异常：" + e.getMessage(), e);
		}
		threadFactory = new DBQueryThreadFactory();
		rejectedExecutionHandler = new DBQueryRejectedExecutionHandler();
		// With a bounded ArrayBlockingQueue, threads beyond threadCorePoolSize, up to
		// threadMaxPoolSize, start only once the queue is full. Tasks arriving after that go to
		// the rejected handler.
		queryPoolExecutor = new ThreadPoolExecutor(cfg.threadCorePoolSize, 
				cfg.threadMaxPoolSize, cfg.threadKeepAliveTime, 
				TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(cfg.threadPoolCacheSize),
                threadFactory,	rejectedExecutionHandler);
		// Created here rather than in startService, so stopService can iterate it even when no
		// thread was started.
		cycleRefreshThreadMap = new HashMap<String, Thread>();
		Looker.reg(this.getClass(), "循环刷新线程映射", cycleRefreshThreadMap);
	}

	@Override
	public void startService() throws ServiceException {
		// One thread per domain that passed the checks in initService, recorded by domain so
		// stopService can interrupt it.
		for (DBCacheMapDomainMeta meta : domainMetaMap.values()) {
			CycleRefreshThread cycleRefreshThread = new CycleRefreshThread(meta);
			cycleRefreshThread.start();
			cycleRefreshThreadMap.put(meta.getDomain(), cycleRefreshThread);
		}
	}

	@Override
	public void stopService() throws ServiceException {
		for (Thread cycleRefreshThread : cycleRefreshThreadMap.values()) {
			// Only interrupts: it does not wait for the threads to finish, and the connection
			// stays open until destroyService.
			cycleRefreshThread.interrupt();
		}
	}

	@Override
	public void destroyService() throws ServiceException {
		// Closes the statements and the connection before shutting the pool down. shutdown lets
		// already queued workers run, and any of them that query afterwards open a new connection
		// through getConnection.
		closeConnection();
		if (queryPoolExecutor != null) {
			queryPoolExecutor.shutdown();
		}
	}

	/**
	 * 关闭数据库连接，同时关闭所有预备会话
	 */
	private synchronized void closeConnection() {
		// Keys are copied first, so removing each statement does not happen on the map being
		// iterated. The removals leave the map empty, so prepareStatement recreates statements on
		// the next connection.
		Set<String> sqls = new HashSet<String>();
		sqls.addAll(preparedStatementMap.keySet());
		for (String sql : sqls) {
			closePreparedStatement(preparedStatementMap.remove(sql));
		}
		if (singleConnection != null) {
			try {
				singleConnection.close();
			} catch (SQLException e) {
			} finally {
				// Cleared even when close fails, so getConnection always builds a fresh connection
				// on the next query.
				singleConnection = null;
			}
		}
		Looker.off(this.getClass(), "连接到数据库："
				+ cfg.dbUrl + ";user=" + cfg.dbUser);
	}
	
	/**
	 * 获取当前服务的单链接对象，如果为空将会实时的创建一个数据库连接
	 * 
	 * @return 数据库连接
	 * @throws ServiceException 如果创建数据库连接异常则抛出
	 */
	private synchronized Connection getConnection() throws ServiceException {
		// Opened lazily on the first query and after any closeConnection. It shares the instance
		// monitor with the query methods, so only one thread creates it.
		if (singleConnection == null) {
			DriverManager.setLoginTimeout(cfg.dbLoginTimeout);
			try {
				Logoo.info("尝试创建数据库连接："
						+ cfg.dbUrl + ";user=" + cfg.dbUser + " ...");
				singleConnection = DriverManager.getConnection(
						cfg.dbUrl, cfg.dbUser, cfg.dbPassword);
				Logoo.info("成功创建数据库连接："
						+ cfg.dbUrl + ";user=" + cfg.dbUser);
				Looker.on(this.getClass(), "连接到数据库："
						+ cfg.dbUrl + ";user=" + cfg.dbUser);
			} catch (SQLException e) {
				// Resets any partial state so the next call retries from scratch; closeConnection
				// uses the same monitor, so this nested synchronized call re-enters it.
				closeConnection();
				throw new ServiceImplementException(
						"创建数据库连接 " + cfg.dbUrl + 
						";user=" + cfg.dbUser + " 异常：" + e.getMessage(), e);
			}
		}
		return singleConnection;
	}
	
	/**
	 * 关闭预备会话
	 * 
	 * @param ps
	 */
	private void closePreparedStatement(PreparedStatement ps) {
		if (ps != null) {
			try {
				ps.close();
			} catch (SQLException e) {}
		}
	}

	/**
	 * 获取预备会话，如果查询会话已经存在则使用已存在的会话，否则创建
	 * 新的会话
	 * 
	 * @param querySql	查询语句
	 * @return	预备会话
	 * @throws ServiceException 如果创建预备会话异常则抛出异常
	 */
	private PreparedStatement prepareStatement(String querySql) 
			throws ServiceException {
		// Statements are cached by SQL text, so domains with identical SQL share one statement.
		// This method is not synchronized itself; its only callers, the two synchronized
		// queryFromDB methods, give it exclusive use.
		PreparedStatement ps = preparedStatementMap.get(querySql);
		if (ps == null) {
			try {
				ps = getConnection().prepareStatement(querySql);
				preparedStatementMap.put(querySql, ps);
			} catch (SQLException e) {
				closePreparedStatement(ps);
				throw new ServiceImplementException(
						"创建数据库预备会话 " + querySql + " 异常："
							+ e.getMessage(), e);
			}
		}
		return ps;
	}
	
	/**
	 * 从数据库域下查询单记录数据库
	 * 
	 * @param domain	数据域
	 * @param key		缓存关键字
	 * @return	查询结果
	 * @throws ServiceException	如果无法从数据库获取数据而产生异常则抛出
	 */
	private synchronized BlurObject queryFromDB(String domain, String key) throws ServiceException{
		DBCacheMapDomainMeta domainMeta = domainMetaMap.get(domain);
		if (domainMeta == null) {
			throw new ServiceImplementException("请求域不存在元描述 " + domain + "，无法从数据库获取键对应的值");
		}
		// Creates the domain map on first use, so a fetched value can be stored even before the
		// first bulk refresh has run.
		Map<String, BlurObject> cacheMap = cacheDomainMap.get(domain);
		if (cacheMap == null) {
			cacheMap = new ConcurrentHashMap<String, BlurObject>();
			cacheDomainMap.put(domain, cacheMap);
		}
		String querySql = domainMeta.getQueryOneSql();
		try {
			PreparedStatement ps = prepareStatement(querySql);
			// queryOneSql must take the key as its first parameter.
			ps.setString(1, key);
			ResultSet rs = ps.executeQuery();
			int valueType = domainMeta.getCacheValueType();
			BlurObject o = null;
			// Set domain: each row adds its column 2, read as a string, and duplicates collapse in
			// the HashSet. When there are no rows, o stays null.
			if (2 == valueType) {
				Set<BlurObject> os = new HashSet<BlurObject>();
				while(rs.next()){
					os.add(new BlurObject(rs.getString(2)));
				}
				if(!os.isEmpty()){
					o = new BlurObject(os);
				}
			} else if (3 == valueType) {
				// Entity domain: each column name maps to its value. With several rows, later rows
				// overwrite earlier ones column by column, so the entity reflects the last row.
				Map<String, BlurObject> oMap = new HashMap<String, BlurObject>();
				while(rs.next()){
					ResultSetMetaData rsMeta = rs.getMetaData();
					if (rsMeta == null) 
						throw new ServiceImplementException("");
					int cCount = rsMeta.getColumnCount();
					//JDBC列序号从1开始
					for(int i=1;i<=cCount;i++){
						oMap.put(rsMeta.getColumnName(i),new BlurObject(rs.getObject(i)));
					}
				}
				if(!oMap.isEmpty()){
					o = new BlurObject(oMap);
				}
			} else {
				// Single-value domain: only the first row is read, taking its second column as a
				// string.
				if(rs.next()){
					o = new BlurObject(rs.getString(2));
				}
			}
			// A null result is not cached, so each later get for the same missing key queries the
			// database again.
			if(o != null){
				cacheMap.put(key, o);
			}
			rs.close();
			return o;
		} catch (SQLException e) {
			// Closing the connection also drops every cached statement; the next query reconnects
			// through getConnection.
			closeConnection();
			throw new ServiceImplementException("查询数据库产生异常，无法获取域下 " 
					+ domain + " 对应键 " + key + " 所需要的值（sql:"
						 + querySql + "）", e);
		}
	}
	
	/**
	 * 从数据库域下查询记录集合数据库
	 * 
	 * @param domain	数据域
	 * @return	查询结果
	 * @throws ServiceException	如果无法从数据库获取数据而产生异常则抛出
	 */
	private synchronized Map<String, BlurObject> queryFromDB(String domain) throws ServiceException {
		DBCacheMapDomainMeta domainMeta = domainMetaMap.get(domain);
		if (domainMeta == null) {
			throw new ServiceImplementException("请求域不存在元描述 " 
					+ domain + "，无法从数据库获取键对应的值");
		}
		Map<String, BlurObject> cacheMap = cacheDomainMap.get(domain);
		if (cacheMap == null) {
			cacheMap = new ConcurrentHashMap<String, BlurObject>();
			cacheDomainMap.put(domain, cacheMap);
		}
		String querySql = domainMeta.getQuerySql();
		PreparedStatement ps = null;
		try {
			ps = prepareStatement(querySql);
			ResultSet rs = ps.executeQuery();
			int valueType = domainMeta.getCacheValueType();
			// Set domain: rows that share the key in column 1 are grouped, so rows k1/a, k1/b,
			// k2/c yield k1 -> {a, b} and k2 -> {c}. Rows with a blank key are skipped, and values
			// are read with getObject here but with getString in the per-key query.
			if (2 == valueType) {
				Map<String, Set<BlurObject>> valuesMap = new HashMap<String, Set<BlurObject>>();
				while (rs.next()) {
					String key = rs.getString(1);
					Object value = rs.getObject(2);
					if(StringUtils.isNullOrBlank(key)){
						continue;
					}
					Set<BlurObject> values = valuesMap.get(key);
					if (values == null) {
						values = new HashSet<BlurObject>();
						valuesMap.put(key, values);
					}
					values.add(new BlurObject(value));
				}
				// Each grouped set replaces the cached value for its key. Keys that no longer
				// appear in the result stay in cacheMap unchanged.
				for(String key : valuesMap.keySet()){
					Set<BlurObject> values = valuesMap.get(key);
					if(values != null && !values.isEmpty()){
						cacheMap.put(key, new BlurObject(values));
					}
				}
			} else if (3 == valueType) {
				// Entity domain: column 1 is the key, and the whole row, column 1 included,
				// becomes a column-name map. Repeated keys merge their rows, with later columns
				// winning.
				Map<String, Map<String, BlurObject>> entityMap = new HashMap<String, Map<String,BlurObject>>();
				while(rs.next()){
					String key = rs.getString(1);
					ResultSetMetaData rsMeta = rs.getMetaData();
					if(StringUtils.isNullOrBlank(key)){
						continue;
					}
					Map<String, BlurObject> entity = entityMap.get(key);
					if(entity == null){
						entity = new HashMap<String, BlurObject>();
						entityMap.put(key, entity);
					}
					int cCount = rsMeta.getColumnCount();
					//JDBC列序号从1开始
					for(int i=1;i<=cCount;i++){
						entity.put(rsMeta.getColumnName(i), 
								new BlurObject(rs.getObject(i)));
					}
				}
				for(String key : entityMap.keySet()){
					Map<String, BlurObject> entity = entityMap.get(key);
					if(entity != null && !entity.isEmpty()){
						cacheMap.put(key, new BlurObject(entity));
					}
				}
			} else {
				// Single-value domain: column 1 is the key and column 2 the value; a repeated key
				// keeps the value from its last row.
				while(rs.next()){
					String key = rs.getString(1);
					Object value = rs.getObject(2);
					if(StringUtils.isNullOrBlank(key)){
						continue;
					}
					cacheMap.put(key, new BlurObject(value));
				}
			}
			rs.close();
			// Returns the live shared domain map itself, not a copy.
			return cacheMap;
		} catch (SQLException e) {
			closePreparedStatement(ps);
			closeConnection(); 
			throw new ServiceImplementException("查询数据库产生异常，无法获取域下 "
					+ domain + " 所有值（sql:" + querySql + "）", e);
		}
	}
	
	@Override
	public IGetReturn get(IGetParam param) throws ServiceException {
		if (param == null) {
			throw new ServiceParamVerifyException("参数为空，无法获取指定域下键对应值");
		}
		param.verify();
		String domain = param.getDomain();
		if (StringUtils.isNullOrBlank(domain)) {
			// A blank domain is looked up under this fixed name, so it resolves only if the meta
			// list defines a domain with that key.
			domain = "__NULL_DOMAIN_STRING__";
		}
		DBCacheMapDomainMeta domainMeta = domainMetaMap.get(domain);
		if (domainMeta == null) {
			throw new ServiceImplementException("不存在指定域 " + domain 
					+ " 的元描述，当前缓存映射服务不支持此域的缓存请求，请确认指定域在配置文件中成功配置");
		}
		String key = param.getKey();
		BlurObject o = null;
		Map<String, BlurObject> cacheMap = cacheDomainMap.get(domain);
		//查询缓存
		if (cacheMap == null) {
			o = queryFromDB(domain, key);
		} else {
			// Only non-null values are ever stored, so a hit always yields a value. A miss, or a
			// domain with no map yet, goes to the per-key query, which also caches its result.
			if (cacheMap.containsKey(key)) {
				o = cacheMap.get(key);
			} else {
				o = queryFromDB(domain, key);
			}
		}
		// A key that is absent from both the cache and the database is reported as an exception
		// rather than as an empty return.
		if (o == null) {
			throw new ServiceImplementException("指定域 " + domain 
					+ " 下不存在对应键 " + key + " 的缓存映射值");
		}
		GetReturn getReturn = null;
		// These casts depend on queryFromDB having wrapped a HashSet for type 2 and a HashMap for
		// type 3.
		if (domainMeta.getCacheValueType() == 2) {
			getReturn = new GetReturn((Set<BlurObject>)o.asObject());
		} else if (domainMeta.getCacheValueType() == 3) {
			getReturn = new GetReturn((Map<String, BlurObject>)o.asObject());
		} else {
			getReturn = new GetReturn(o);
		}
		return getReturn;
	}

	@Override
	public IRefreshReturn refresh(IRefreshParam param) throws ServiceException {
		if (param == null) {
			throw new ServiceParamVerifyException("参数为空，无法刷新缓存映射");
		}
		param.verify();
		String domain = param.getDomain();
		if (StringUtils.isNullOrBlank(domain)) {
			domain = "__NULL_DOMAIN_STRING__";
		}
		// Reloads synchronously on the caller's thread and merges into the existing map. An
		// unknown domain raises the missing-meta exception from queryFromDB.
		queryFromDB(domain);
		RefreshReturn ret = new RefreshReturn();
		return ret;
	}

	public static void main(String[] args) {
		
	}
	
}
