package com.brilezo.service.utils.cachemap;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceReturn;
import com.brilezo.service.ServiceVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 缓存映射服务接口，对外提供的数据类型为<b>变长对象</b>(BlurObject)。
 * 
 *
 */
public interface ICacheMapService extends IService{
	/**
	 * Both constructors are public, so callers can create a ClearParam for a domain.
	 */
	static class ClearParam extends ServiceParam implements IClearParam{
		private static final long serialVersionUID = 1L;
		private String domain;
		
		/**
		 * 默认构造方法
		 */
		public ClearParam() {}
		
		/**
		 * 构造方法
		 * @param domain
		 */
		public ClearParam(String domain) {
			this.domain = domain;
		}

		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.cachemap.ICacheMapService.IClearParam#getDomain()
		 */
		@Override
		public String getDomain() {
			return domain;
		}
		
		/**
		 * @param domain the domain to set
		 */
		public void setDomain(String domain) {
			this.domain = domain;
		}
		
	}
	static class ClearReturn extends ServiceReturn implements IClearReturn{
		private static final long serialVersionUID = 1L;
	}
	/**
	 * loadMode is left at 0, which is BUILTIN_LOAD_MODE, unless a constructor or setter supplies
	 * another mode.
	 */
	static class GetParam extends ServiceParam implements IGetParam{
		private static final long serialVersionUID = 1L;
		private String domain;
		private String key;
		private int loadMode;
		
		/**
		 * 默认构造方法
		 */
		public GetParam(){
		}
		
		/**
		 * Leaves key null, so verify() rejects this parameter until setKey is called with a
		 * non-blank key.
		 */
		public GetParam(String domain) {
			this.domain = domain;
		}
		
		/**
		 * 构造方法，装载方式为默认值BUILTIN_LOAD_MODE。
		 * @param domain
		 * @param key
		 */
		public GetParam(String domain, String key) {
			this.domain = domain;
			this.key = key;
		}

		/**
		 * 构造方法
		 * @param domain
		 * @param key
		 * @param loadMode
		 * @see ICacheMapService#LAZY_LOAD_MODE
		 * @see ICacheMapService#SMART_LOAD_MODE
		 */
		public GetParam(String domain, String key, int loadMode) {
			this.domain = domain;
			this.key = key;
			this.loadMode = loadMode;
		}

		/**
		 * 校验参数：键不允许为空
		 * 
		 * @see com.brilezo.service.IServiceParam#verify()
		 */
		@Override
		public void verify() throws ServiceParamVerifyException{
			// Only the key is checked; a null or blank domain passes verification.
			if(StringUtils.isNullOrBlank(key)){
				throw new ServiceParamVerifyException("需要从域中获取内容的键为空，无法获取缓存映射值");
			}
		}
		
		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.cachemap.ICacheMapService.IGetParam#getDomain()
		 */
		@Override
		public String getDomain() {
			return domain;
		}

		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.cachemap.ICacheMapService.IGetParam#getKey()
		 */
		@Override
		public String getKey() {
			return key;
		}

		/**
		 * @return the loadMode
		 */
		public int getLoadMode() {
			return loadMode;
		}

		public void setDomain(String domain) {
			this.domain = domain;
		}

		public void setKey(String key) {
			this.key = key;
		}

		/**
		 * @param loadMode the loadMode to set
		 */
		public void setLoadMode(int loadMode) {
			this.loadMode = loadMode;
		}
	}

	/**
	 * valueType records which constructor filled which field. The default constructor leaves it 0,
	 * which matches none of the value type constants.
	 */
	static class GetReturn extends ServiceReturn implements IGetReturn{
		private static final long serialVersionUID = 1L;
		
		private int valueType;
		private BlurObject value;
		private Map<String, BlurObject> valueEntity;
		private Set<BlurObject> values;
		
		/**
		 * 默认构造方法
		 */
		public GetReturn(){
		}
		
		public GetReturn(BlurObject value) {
			super();
			this.valueType = ICacheMapService.VALUE_CACHE_VALUE_TYPE;
			this.value = value;
		}

		public GetReturn(Set<BlurObject> values) {
			super();
			this.valueType = ICacheMapService.SET_CACHE_VALUE_TYPE;
			this.values = values;
		}

		public GetReturn(Map<String, BlurObject> valueEntity) {
			super();
			this.valueType = ICacheMapService.ENTITY_CACHE_VALUE_TYPE;
			this.valueEntity = valueEntity;
		}

		/**
		 * 获得返回结果的实体对象值
		 * @return
		 */
		public Map<String, BlurObject> entity(){
			// The map is built once and kept. Later calls return the same map even if value or
			// values change afterwards.
			if(this.valueEntity != null)
				return this.valueEntity;
			
			this.valueEntity = new HashMap<String, BlurObject>();
			// For a set result only the first element in iteration order is copied. With a HashSet
			// of several elements, which one is copied depends on hash order.
			if(valueType == ICacheMapService.SET_CACHE_VALUE_TYPE){
				if(this.values != null){
					Iterator<BlurObject> it = this.values.iterator();
					if(it.hasNext()){
						BlurObject bo = it.next();
						this.valueEntity.put("", bo);
					}
				}
			}
			else if(valueType == ICacheMapService.VALUE_CACHE_VALUE_TYPE){
				if(this.value != null){
					this.valueEntity.put("", this.value);
				}
			}
			
			// For the entity type with a null map, or for an unknown type, this returns an empty
			// map rather than null.
			return valueEntity;
		}
		/**
		 * @return the valueEntity
		 */
		public Map<String, BlurObject> getEntity() {
			// Unlike entity(), this returns the stored field as is and may return null.
			return valueEntity;
		}
		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.cachemap.ICacheMapService.IGetReturn#getValue()
		 */
		@Override
		public BlurObject getValue() {
			return value;
		}

		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.cachemap.ICacheMapService.IGetReturn#getValues()
		 */
		@Override
		public Set<BlurObject> getValues() {
			return values;
		}
		
		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.cachemap.ICacheMapService.IGetReturn#value()
		 */
		@Override
		public BlurObject value(){
			// The new object is stored, so a later getValue() returns the same instance instead of
			// null.
			if(this.value == null)
				this.value = new BlurObject();
			
			return this.value;
		}
		
		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.cachemap.ICacheMapService.IGetReturn#values()
		 */
		@Override
		public Set<BlurObject> values(){
			// The new set is stored, so elements added to it are seen by getValues() and entity().
			if(this.values == null)
				this.values = new HashSet<BlurObject>();
			
			return this.values;
		}
		
		/**
		 * @return the valueType
		 */
		public int getValueType() {
			return valueType;
		}
		
		/**
		 * @param valueType the valueType to set
		 */
		public void setValueType(int valueType) {
			// Changing the type does not move data between fields. entity() uses this value to
			// decide which field to copy.
			this.valueType = valueType;
		}

		/**
		 * @return the valueEntity
		 */
		public Map<String, BlurObject> getValueEntity() {
			return valueEntity;
		}

		/**
		 * @param valueEntity the valueEntity to set
		 */
		public void setValueEntity(Map<String, BlurObject> valueEntity) {
			this.valueEntity = valueEntity;
		}

		/**
		 * @param value the value to set
		 */
		public void setValue(BlurObject value) {
			this.value = value;
		}

		/**
		 * @param values the values to set
		 */
		public void setValues(Set<BlurObject> values) {
			this.values = values;
		}
	}
	static class PutParam extends ServiceParam implements IPutParam{
		private static final long serialVersionUID = 1L;
		
		private String domain;
		private String key;
		private BlurObject value;
		
		/**
		 * 默认构造方法
		 */
		public PutParam() {
		}
		
		/**
		 * 构造方法
		 * @param key
		 * @param value
		 */
		public PutParam(String key, BlurObject value) {
			// Leaves domain null.
			this.key = key;
			this.value = value;
		}
		
		/**
		 * 构造方法
		 * @param domain
		 * @param key
		 * @param value
		 */
		public PutParam(String domain, String key, BlurObject value) {
			super();
			this.domain = domain;
			this.key = key;
			this.value = value;
		}

		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.cachemap.ICacheMapService.IPutParam#getDomain()
		 */
		@Override
		public String getDomain() {
			return domain;
		}
		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.cachemap.ICacheMapService.IPutParam#getKey()
		 */
		@Override
		public String getKey() {
			return key;
		}
		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.cachemap.ICacheMapService.IPutParam#getValue()
		 */
		@Override
		public BlurObject getValue() {
			return value;
		}
		/**
		 * @param domain the domain to set
		 */
		public void setDomain(String domain) {
			this.domain = domain;
		}
		/**
		 * @param key the key to set
		 */
		public void setKey(String key) {
			this.key = key;
		}
		/**
		 * @param value the value to set
		 */
		public void setValue(BlurObject value) {
			this.value = value;
		}
		
	}
	
	static class PutReturn extends ServiceReturn implements IPutReturn{
		private static final long serialVersionUID = 1L;
	}
	
	static class RefreshParam extends ServiceParam implements IRefreshParam{
		private static final long serialVersionUID = 1L;
		private String domain;
		
		/**
		 * 默认构造方法
		 */
		public RefreshParam() {
			super();
		}
		
		/**
		 * 构造方法
		 * @param domain
		 */
		public RefreshParam(String domain) {
			super();
			this.domain = domain;
		}
		
		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.cachemap.ICacheMapService.IRefreshParam#getDomain()
		 */
		@Override
		public String getDomain() {
			return domain;
		}
		
		/**
		 * @param domain the domain to set
		 */
		public void setDomain(String domain) {
			this.domain = domain;
		}
		
	}
	
	static class RefreshReturn extends ServiceReturn implements IRefreshReturn{
		private static final long serialVersionUID = 1L;
	}
	
	public static interface IClearParam extends IServiceParam{
		
		/**
		 * @return the domain
		 */
		public abstract String getDomain();
		
	}
	
	public static interface IClearReturn extends IServiceReturn{
	}
	
	/**
	 * Implementations must provide verify(). GetParam uses it to reject a blank key before any
	 * lookup.
	 */
	public static interface IGetParam extends IServiceParam{
		/**
		 * 得到域信息
		 * @return
		 */
		public abstract String getDomain();

		public abstract String getKey();

		/**
		 * @return the loadMode
		 */
		public abstract int getLoadMode();
		
		/**
		 * 校验参数的逻辑正确性
		 * 
		 * @see com.brilezo.service.IServiceParam#verify()
		 */
		public void verify() throws ServiceParamVerifyException;
	}
	public static interface IGetReturn extends IServiceReturn{
		
		/**
		 * 获得返回结果的实体对象值
		 * @return
		 */
		public Map<String, BlurObject> entity();
		
		/**
		 * 得到通过<b>getDomain()+getKey()</b>返回的查询对象
		 * @return
		 */
		public abstract BlurObject getValue();
		/**
		 * 通过<b>getDomain()</b>返回的查询对象集合
		 * @return
		 */
		public abstract Set<BlurObject> getValues();
		/**
		 * 获得返回结果的实体对象值
		 * @return
		 */
		public Map<String, BlurObject> getEntity();
		
		/**
		 * 返回<b>BlurObject类型值</b><br>
		 * <b>注意：</b>此方法相对<b>getValue()</b>方法来说，多了一个判断<b>如果为null，则立刻new一对象的逻辑</b>。
		 * @return
		 */
		public abstract BlurObject value();
		/**
		 * 返回<b>Set<BlurObject>类型值</b><br>
		 * <b>注意：</b>此方法相对<b>getValues()</b>方法来说，多了一个判断<b>如果为null，则立刻new一对象的逻辑</b>。
		 * @return
		 */
		public abstract Set<BlurObject> values();
		
	}
	public static interface IPutParam extends IServiceParam{
		/**
		 * @return the domain
		 */
		public abstract String getDomain();
		/**
		 * @return the key
		 */
		public abstract String getKey();
		/**
		 * @return the value
		 */
		public abstract BlurObject getValue();
	}
	public static interface IPutReturn extends IServiceReturn{
	}
	public static interface IRefreshParam extends IServiceParam{
		/**
		 * @return the domain
		 */
		public abstract String getDomain();
	}
	public static interface IRefreshReturn extends IServiceReturn{
	}
	
	/**
	 * 返回值类型：变长类型值
	 */
	public static final int VALUE_CACHE_VALUE_TYPE = 0x00000001;
	
	/**
	 * 返回值类型：组合值
	 */
	public static final int SET_CACHE_VALUE_TYPE = 0x00000002;
	
	/**
	 * 返回值类型：域内容键-值集合。<br>
	 * 即以domain为一个实体单位，获取的值对象，是<b>entity map对象</b>。
	 */
	public static final int ENTITY_CACHE_VALUE_TYPE = 0x00000003;
	
	/**
	 * 内部装载方式
	 */
	public static final int BUILTIN_LOAD_MODE = 0;
	
	/**
	 * 懒加载方式
	 */
	public static final int LAZY_LOAD_MODE = 1;
	
	/**
	 * 智能装载方式
	 */
	public static final int SMART_LOAD_MODE = 2;
	
	/**
	 * NULL常量，表示空域
	 */
	public static final String NULL = "__NULL_DOMAIN_STRING__";
	/**
	 * 服务版本信息
	 */
	static final IServiceVersion VERSION = new ServiceVersion(0, 1, 0
			, "developer", "developer@mail.example", 200904132304l
			, com.brilezo.framework.utils.ClassUtils.getClassTimestamp(ICacheMapService.class));
	
	/**
	 * 清理指定域中所有数据
	 * @param param
	 * @return
	 * @throws ServiceException
	 */
	public abstract IClearReturn clear(IClearParam param) throws ServiceException;
	
	/**
	 * 从指定的域中，获取指定查询对象的值
	 * @param param
	 * @return
	 * @throws ServiceException
	 */
	public abstract IGetReturn get(IGetParam param) throws ServiceException;
	
	/**
	 * 向域中放入内容
	 * @param param
	 * @return
	 * @throws ServiceException
	 */
	public abstract IPutReturn put(IPutParam param) throws ServiceException;
	
	/**
	 * 强制刷新
	 * @param param
	 * @return
	 * @throws ServiceException
	 */
	public abstract IRefreshReturn refresh(IRefreshParam param) throws ServiceException;
	
}
