/*
 * A serializable bean holding one cache map domain's settings: the domain name, three SQL strings
 * for bulk query, single query and single update, a value type code, and a load cycle time. All
 * state is private and is read and written only through plain getters and setters.
 */
package com.brilezo.service.utils.cachemap;

import java.io.Serializable;

public class DBCacheMapDomainMeta
implements Serializable, Cloneable
{	
	private static final long serialVersionUID = 1L;
	
	private String domain;
	private String querySql;
	private String queryOneSql;
	private String updateOneSql;
	/**
	 * Both int fields default to 0 until they are set, and their setters accept any value without
	 * range checks.
	 */
	private int cacheValueType;
	private int loadCycleTime;
	
	public String getDomain()
	{
		return domain;
	}
	public void setDomain(String domain)
	{
		this.domain = domain;
	}
	public String getQuerySql()
	{
		return querySql;
	}
	public void setQuerySql(String querySql)
	{
		this.querySql = querySql;
	}
	public String getQueryOneSql()
	{
		return queryOneSql;
	}
	public void setQueryOneSql(String queryOneSql)
	{
		this.queryOneSql = queryOneSql;
	}
	public String getUpdateOneSql()
	{
		return updateOneSql;
	}
	public void setUpdateOneSql(String updateOneSql)
	{
		this.updateOneSql = updateOneSql;
	}
	public int getCacheValueType()
	{
		return cacheValueType;
	}
	public void setCacheValueType(int cacheValueType)
	{
		this.cacheValueType = cacheValueType;
	}
	public int getLoadCycleTime()
	{
		return loadCycleTime;
	}
	public void setLoadCycleTime(int loadCycleTime)
	{
		this.loadCycleTime = loadCycleTime;
	}
	
	
	public static void main(String[] args)
	{
		
	}

}
