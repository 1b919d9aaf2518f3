/*
 * Marker type for extended management objects, which IManageAgent.newExtManage creates.
 */
package com.brilezo.platform.module.manage;

public interface IExtManage {}
