/*
 * Procedure-module configuration for the service checker; it adds nothing to ProcedureModuleCfg
 * and ServiceCheckerStarter creates it.
 */
package com.brilezo.service;

import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;

/**
 * 服务组装检查模块。<br>
 * 该组件本身是一个程序样例。
 * 
 * 
 */
public class ServiceCheckerCfg extends ProcedureModuleCfg {

	private static final long serialVersionUID = 1L;

	public ServiceCheckerCfg(){}

	public static void main(String[] args) {
		
	}

}
