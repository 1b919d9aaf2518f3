package com.brilezo.service.targetstatusquery;

import com.brilezo.framework.sns.ITargetSNSMonitor;
import com.brilezo.framework.sns.ITargetStatusChanged;
import com.brilezo.service.ServiceException;

/**
 * 目标状态监听器。目标状态查询服务通过监听器对目标监视者进行回调。
 */
public interface ITargetStatusListener {

	/**
	 * 目标状态监听事件。
	 * @param targetSNSMonitor 监听目标状态的目标监视者。
	 * @param eventSponsor 目标状态变化。
	 */
	public void listen( ITargetSNSMonitor targetSNSMonitor, ITargetStatusChanged eventSponsor );
	
	/**
	 * 查询目标状态集群时出现阻塞。
	 * @param targetSNSMonitor 查询目标状态集群时出现阻塞的目标监视者。
	 */
	public void onBlock( ITargetSNSMonitor targetSNSMonitor );
	
	/**
	 * 目标状态查询监听器销毁事件。
	 * @param targetSNSMonitor 正在向当前监听器进行查询操作的目标监视者。
	 */
	public void onDestroy( ITargetSNSMonitor targetSNSMonitor );
	
	/**
	 * 目标状态集群查询错误事件。
	 * @param targetSNSMonitor 查询目标状态集群时出现错误的目标监视者。
	 */
	public void onError( ITargetSNSMonitor targetSNSMonitor, ServiceException e );
	
	/**
	 * 目标状态集群查询异常事件。
	 * @param targetSNSMonitor 查询目标状态集群时出现异常的目标监视者。
	 */
	public void onException( ITargetSNSMonitor targetSNSMonitor, ServiceException e );
	
	/**
	 * 目标状态集群监听器准备就绪事件。
	 * @param targetSNSMonitor 状态集群监听器准备就绪的目标监视者。
	 */
	public void onPrepared( ITargetSNSMonitor targetSNSMonitor );
	
	/**
	 * 目标状态集群查询完毕事件。
	 * @param targetSNSMonitor 完成查询目标状态集群的目标监视者。
	 */
	public void onReady( ITargetSNSMonitor targetSNSMonitor );
	
}
