/*
 * Declares a service whose single operation, keep, takes an IKeepParam carrying one ITargetStatus
 * and returns an IKeepReturn. KeepParam is the concrete parameter, built with the status through
 * its constructor or setter. Its verify rejects a status that is missing, lacks a target or poster
 * with a non-blank ID, or reports itself expired. KeepReturn adds nothing beyond ServiceReturn.
 */
package com.brilezo.service.targetstatuskeep;

import com.brilezo.framework.sns.ITargetStatus;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceReturn;

/**
 * 目标状态保持服务。
 */
public interface ITargetStatusKeepService extends IService {
	
	/**
	 * 保持目标状态。
	 * @param param
	 * @return
	 * @throws ServiceException
	 */
	public IKeepReturn keep( IKeepParam param ) throws ServiceException;
	
	public static class KeepParam extends ServiceParam implements IKeepParam {

		private static final long serialVersionUID = 1L;
		
		/**
		 * Null until set by the constructor or setter; verify fails while it is null.
		 */
		private ITargetStatus targetStatus;

		public KeepParam() {
		}
		
		public KeepParam( ITargetStatus targetStatus ) {
			this.targetStatus = targetStatus;
		}

		/**
		 * Checks run in a fixed order and stop at the first failure: status present, target
		 * present, target ID not flagged by StringUtils.isNullOrBlank, poster present, poster ID
		 * not flagged, then isExpire false. Each failure throws ServiceParamVerifyException with
		 * its own message.
		 */
		@Override
		public void verify() throws ServiceParamVerifyException {
			if( targetStatus == null ) {
				throw new ServiceParamVerifyException( "目标状态保持服务保持方法参数验证失败，需要保持的目标状态为空" );
			}else {
				// 检查状态对应的目标。
				if( targetStatus.getTarget() == null ) {
					throw new ServiceParamVerifyException( "目标状态保持服务保持方法参数验证失败，需要保持的目标状态中缺少状态对应的目标对象" );
				}else if( StringUtils.isNullOrBlank( targetStatus.getTarget().getId() ) ) {
					throw new ServiceParamVerifyException( "目标状态保持服务保持方法参数验证失败，需要保持的目标状态中缺少状态对应的目标标识ID" );
				}
				// 检查发送者。
				if( targetStatus.getPoster() == null ) {
					throw new ServiceParamVerifyException( "目标状态保持服务保持方法参数验证失败，需要保持的目标状态中缺少状态对应的发送者对象" );
				}else if( StringUtils.isNullOrBlank( targetStatus.getPoster().getId() ) ) {
					throw new ServiceParamVerifyException( "目标状态保持服务保持方法参数验证失败，需要保持的目标状态中缺少状态对应的发送者标识ID" );
				}
				// 检查状态是否可保持，具体由目标状态的方法isExpire()方法来判断是否已经过期。
				else if( targetStatus.isExpire() ) {
					// Reached only once the target and poster and their IDs have passed, so
					// toLogString runs on a status whose required parts are present.
					throw new ServiceParamVerifyException( "目标状态保持服务保持方法参数验证失败，需要保持的目标状态 " + targetStatus.toLogString() + " 已经失效，无法进入保持" );
				}
			}
		}

		@Override
		public ITargetStatus getTargetStatus() {
			return targetStatus;
		}

		public void setTargetStatus( ITargetStatus targetStatus ) {
			this.targetStatus = targetStatus;
		}
		
	}
	
	public static class KeepReturn extends ServiceReturn implements IKeepReturn {

		private static final long serialVersionUID = 1L;

	}
	
	public static interface IKeepParam extends IServiceParam {
		
		/**
		 * 获取需要进行保持的目标状态。
		 * @return
		 */
		public ITargetStatus getTargetStatus();
		
		@Override
		public abstract void verify() throws ServiceParamVerifyException;
		
	}
	
	public static interface IKeepReturn extends IServiceReturn {
		
	}
	
}
