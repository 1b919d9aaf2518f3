/*
 * Reads the database connection, domain-metadata path and thread-pool settings for a cache-map
 * service through the lookups inherited from ServiceCfg, and only after super.init() succeeds. A
 * blank driver, URL, user, password or domain path makes init return false. The driver class is
 * loaded as soon as it is read, so a missing driver fails before the other settings are checked.
 * Timeouts and pool sizes that are zero or negative are replaced by defaults, with a warning
 * instead of a failure.
 */
package com.brilezo.service.utils.cachemap;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.service.ServiceCfg;

/**
 * DBCacheMapService配置类
 * 
 *
 */
public class DBCacheMapServiceCfg extends ServiceCfg {
	public static void main(String[] args) {
	}
	private static final long serialVersionUID = 1L;
	public int dbLoginTimeout;
	
	/**
	 * Each string field's initial value is the key that init() passes to get(), and the looked-up
	 * setting then overwrites it.
	 */
	public String dbUrl = "dbUrl";
	public String dbDriver = "dbDriver";
	public String dbUser = "dbUser";
	public String dbPassword = "dbPassword";
	public int dbTimeout;
	
	public String domainMetaListCfgPath = "domainMetaListCfgPath";
	
	public int threadCorePoolSize;
	public int threadMaxPoolSize;
	public long threadKeepAliveTime;
	public int threadPoolCacheSize;
	
	@Override
	public boolean init(){
		boolean re = false;
		if(!super.init())
			return re;
		
		dbDriver = get(dbDriver);
		if(StringUtils.isNullOrBlank(dbDriver)){
			Logoo.error("");
			return re;
		}

		try {
			// Loading the class by name throws ClassNotFoundException when the driver is absent,
			// and init then returns false before reading the URL.
			Class.forName(dbDriver);
		}
		catch(ClassNotFoundException e){
			Logoo.error("", e);
			return re;
		}
		dbUrl = get(dbUrl);
		if(StringUtils.isNullOrBlank(dbUrl)){
			Logoo.error("");
			return re;
		}
		
		dbUser = get(dbUser);
		if(StringUtils.isNullOrBlank(dbUser)){
			Logoo.error("");
			return re;
		}
		
		dbPassword = get(dbPassword);
		if(StringUtils.isNullOrBlank(dbPassword)){
			Logoo.error("");
			return re;
		}
		
		
		dbLoginTimeout = getInt("dbLoginTimeout");
		if(dbLoginTimeout<=0){
			Logoo.warn("");
			dbLoginTimeout = 30;
		}
		
		dbTimeout = getInt("dbTimeout");
		if(dbTimeout <= 0){
			Logoo.warn("");
			dbTimeout = 30;
		}
		
		
		domainMetaListCfgPath = get(domainMetaListCfgPath);
		if(StringUtils.isNullOrBlank(domainMetaListCfgPath)){
			Logoo.error("");
			return re;
		}
		
		threadCorePoolSize = getInt("threadCorePoolSize");
		if(threadCorePoolSize<=0){
			Logoo.warn("");
			threadCorePoolSize=5;
		}
			
		
		threadMaxPoolSize = getInt("threadMaxPoolSize");
		if(threadMaxPoolSize<=0){
			Logoo.warn("");
			threadMaxPoolSize=10;
		}
			
		
		// Read with getInt and widened to long, so the setting cannot exceed the int range; for
		// example, 0 or -5 becomes 30.
		threadKeepAliveTime = getInt("threadKeepAliveTime");
		if(threadKeepAliveTime<=0){
			Logoo.warn("");
			threadKeepAliveTime=30;
		}
		
		
		threadPoolCacheSize = getInt("threadPoolCacheSize");
		if(threadPoolCacheSize<=0){
			Logoo.warn("");
			threadPoolCacheSize=1000;
		}
		re = true;
		return re;
	}
}
