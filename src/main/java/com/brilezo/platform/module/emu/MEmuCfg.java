/*
 * Module configuration for the emulator: once the parent configuration initialises, it logs the
 * path setting read as an integer.
 */
package com.brilezo.platform.module.emu;

import com.brilezo.platform.logoo.Logoo;
import com.brilezo.platform.module.loader.procedure.ProcedureModuleCfg;

/**
 * <p>配置类描述：只简单在示例中打印出一个配置属性</p>
 */
public class MEmuCfg extends ProcedureModuleCfg {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 重写init方法，在父类配置初始化成功后，打印属性path
	 */
	@Override
	public boolean init(){
		// Returns false before logging when parent initialisation fails.
		if(!super.init()){
			return false;
		}
		Logoo.debug("path:"+getInt("path"));
		return true;
	}
	
	
	public static void main(String[] args) {
		
		
	}
}
