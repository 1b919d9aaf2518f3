/*
 * Marker subtype of IManageAgent, implemented by ProcedureManageAgent.
 */
package com.brilezo.platform.module.manage.agent;

public interface IProcedureManageAgent extends IManageAgent {
}
