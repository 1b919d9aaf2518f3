/*
 * Implements IServiceManageListener with no-op hooks that run before and after service-list load,
 * load, init and start, plus hooks for exceptions in each stage. Every method here ignores its
 * arguments and returns true, so a subclass overrides only the hooks it needs.
 */
package com.brilezo.service;

public class ServiceManageListenerAdapter implements IServiceManageListener {

	public ServiceManageListenerAdapter() {
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#afterServiceInit(java.lang.String, com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean afterServiceInit(String serviceId, ServiceManageEvent event) {
		// Reads neither serviceId nor event, so a null in either still yields true.
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#afterServiceListLoad(com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean afterServiceListLoad(ServiceManageEvent event) {
		// List-level hooks receive only the event and no service id; this default answers true
		// without touching it.
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#afterServiceLoad(java.lang.String, com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean afterServiceLoad(String serviceId, ServiceManageEvent event) {
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#afterServiceStart(java.lang.String, com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean afterServiceStart(String serviceId, ServiceManageEvent event) {
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#beforServiceInit(java.lang.String, com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean beforServiceInit(String serviceId, ServiceManageEvent event) {
		// Returns the same constant true as the after-hooks, so before and after defaults behave
		// identically.
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#beforServiceListLoad(com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean beforServiceListLoad(ServiceManageEvent event) {
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#beforServiceLoad(java.lang.String, com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean beforServiceLoad(String serviceId, ServiceManageEvent event) {
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#beforServiceStart(java.lang.String, com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean beforServiceStart(String serviceId, ServiceManageEvent event) {
		// Nothing here looks at the event, so a different answer before start needs an override.
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#onServiceInitException(java.lang.String, com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean onServiceInitException(String serviceId, ServiceManageEvent event) {
		// The init and start exception hooks get the service id and event but no exception object,
		// and this default ignores both.
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#onServiceListLoadException(com.brilezo.service.ServiceListLoadException, com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean onServiceListLoadException(ServiceListLoadException e, ServiceManageEvent event) {
		// The list-load exception is neither logged nor rethrown by this method.
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#onServiceLoadException(com.brilezo.service.ServiceLoadException, com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean onServiceLoadException(ServiceLoadException e, ServiceManageEvent event) {
		// Likewise, e for a single service's load failure is left unread and true is returned.
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brilezo.service.IServiceManageListener#onServiceStartException(java.lang.String, com.brilezo.service.ServiceManageEvent)
	 */
	@Override
	public boolean onServiceStartException(String serviceId, ServiceManageEvent event) {
		return true;
	}

	public static void main(String[] args) {
	}

}
