package com.brilezo.service.store;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceReturn;
import com.brilezo.service.ServiceVersion;

/**
 * 文件：IStoreService.java
 * <p>
 * 类：{@link IStoreService}
 * <p>
 * 描述：用于将内存存储结构数据进行后处理落地服务。
 *
 */
public interface IStoreService extends IService {
	
	/**
	 * 全局通用服务版本号属性。
	 */
	public static final IServiceVersion VERSION = new ServiceVersion(0, 2, 0, "developer", "developer@mail.example", 200906100031L, ClassUtils.getClassTimestamp(IStoreService.class));
	
	/**
	 * 初始化存储持久化服务方法。
	 * @param param {@link IStoreService.IInitParam}
	 * @return {@link IStoreService.IInitReturn}
	 * @throws ServiceException 当服务内部发生不可恢复错误时抛出。
	 */
	IInitReturn init(IInitParam param) throws ServiceException;
	
	/**
	 * 内存存储结构数据后处理（持久化、传输到第三方系统或其它）存储服务方法。
	 * @param param {@link IStoreService.IStoreParam}
	 * @return {@link IStoreService.IStoreReturn}
	 * @throws ServiceException 当服务内部发生不可恢复错误时抛出。
	 */
	IStoreReturn store(IStoreParam param) throws ServiceException;
	//////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 文件：IStoreService.java
	 * <p>
	 * 类：{@link IStoreService.IInitReturn}
	 * <p>
	 * 描述：初始化存储服务返回对象。
	 *
	 */
	public static interface IInitReturn extends IServiceReturn {
		
	}
	
	/**
	 * 文件：IStoreService.java
	 * <p>
	 * 类：{@link IStoreService.IInitParam}
	 * <p>
	 * 描述：初始化存储服务传递参数对象。
	 *
	 */
	public static interface IInitParam extends IServiceParam {
		
		/**
		 * 获得存储服务过滤器接口实例对象。
		 * @return 接口实例对象
		 */
		IStoreFilter getStoreFilter();
	}
	
	/**
	 * 文件：IStoreService.java
	 * <p>
	 * 类：{@link IStoreService.IStoreReturn}
	 * <p>
	 * 描述：存储服务返回对象。
	 *
	 */
	public static interface IStoreReturn extends IServiceReturn {
		
		/**
		 * 判断该存储操作是否被拒绝。拒绝表示由于存储服务内部原因拒绝对存储对象进行存储，这是一种正常情况。
		 * @return true表示被拒绝，false表示成功。
		 */
		boolean isReject();
	}
	
	/**
	 * 文件：IStoreService.java
	 * <p>
	 * 类：{@link IStoreService.IStoreParam}
	 * <p>
	 * 描述：存储服务传递参数对象。
	 *
	 */
	public static interface IStoreParam extends IServiceParam {
		
		/**
		 * 获取需要处理的存储结构数据对象。
		 * @return 存储结构数据对象
		 */
		Object getObj();
		
	}
	
	/**
	 * 文件：IStoreService.java
	 * <p>
	 * 类：{@link IStoreService.InitParam}
	 * <p>
	 * 描述：初始化存储服务传递参数对象实现类。
	 *
	 */
	public static class InitParam extends ServiceParam implements IStoreService.IInitParam {

		private static final long serialVersionUID = 1L;
		
		/**
		 * May be null. MockStoreService treats a null filter as no filtering and accepts every
		 * object.
		 */
		private IStoreFilter storeFilter;
		
		/**
		 * 构造函数。
		 */
		public InitParam(IStoreFilter storeFilter) {
			// The filter is stored as given. A null filter is allowed here and is not checked.
			this.storeFilter = storeFilter; 
		}

		/**
		 * @return the storeFilter
		 */
		public IStoreFilter getStoreFilter() {
			return storeFilter;
		}

		/**
		 * @param storeFilter the storeFilter to set
		 */
		public void setStoreFilter(IStoreFilter storeFilter) {
			this.storeFilter = storeFilter;
		}
	}
	
	/**
	 * 文件：IStoreService.java
	 * <p>
	 * 类：{@link IStoreService.InitReturn}
	 * <p>
	 * 描述：初始化存储服务返回对象实现类。
	 *
	 */
	public static class InitReturn extends ServiceReturn implements IStoreService.IInitReturn {

		private static final long serialVersionUID = 1L;	
	}
	
	/**
	 * 文件：IStoreService.java
	 * <p>
	 * 类：{@link IStoreService.StoreParam}
	 * <p>
	 * 描述：存储服务传递参数对象实现类。
	 *
	 */
	public static class StoreParam extends ServiceParam implements IStoreService.IStoreParam {

		private static final long serialVersionUID = 1L;
		
		/**
		 * Stays null with the no-argument constructor until setObj is called, and verify rejects
		 * it while it is null.
		 */
		private Object obj;
		
		
		/**
		 * 构造函数。
		 */
		public StoreParam() {}
		
		/**
		 * 构造函数。
		 */
		public StoreParam(Object obj) {
			this.obj = obj; 
		}

		/*
		 * @see com.brilezo.service.ServiceParam#verify()
		 */
		@Override
		public void verify() throws ServiceParamVerifyException {
			// This is the only check on the parameter. MockStoreService.store calls verify before
			// reading obj, so a null object ends the call with this exception instead of being
			// counted.
			if (obj == null) throw new ServiceParamVerifyException("存储参数中存储对象为空");
		}

		/* 
		 * @see com.brilezo.service.store.IStoreService.IStoreParam#getObj()
		 */
		public Object getObj() {
			return obj;
		}
		
		/**
		 * 设置需要处理的存储结构数据对象。
		 * @param obj 存储结构数据对象
		 */
		public void setObj(Object obj) {
			this.obj = obj;
		}
		
	}
	
	/**
	 * 文件：IStoreService.java
	 * <p>
	 * 类：{@link IStoreService.StoreReturn}
	 * <p>
	 * 描述：存储服务返回对象实现类。
	 *
	 */
	public static class StoreReturn extends ServiceReturn implements IStoreService.IStoreReturn {

		private static final long serialVersionUID = 1L;
		
		/**
		 * Defaults to false, so a StoreReturn built with no arguments means the object was
		 * accepted.
		 */
		private boolean isReject;

		/**
		 * 构造函数。
		 */
		public StoreReturn() {}
		
		/**
		 * 构造函数。
		 */
		public StoreReturn(boolean isReject) {
			this.isReject = isReject;
		}

		/* 
		 * @see com.brilezo.service.store.IStoreService.IStoreReturn#isReject()
		 */
		public boolean isReject() {
			return isReject;
		}
		
		/**
		 * 设置该存储操作是否被拒绝。拒绝表示由于存储服务内部原因拒绝对存储对象进行存储，这是一种正常情况。
		 * @param isReject true表示被拒绝，false表示成功。
		 */
		public void setReject(boolean isReject) {
			// A rejection is a normal outcome, not an error. Callers check this flag instead of
			// catching an exception.
			this.isReject = isReject;
		}
	}
}
