/*
 * Adds a module id and name to IVersion, plus multiline and single-line text forms of the version.
 */
package com.brilezo.platform.module;

import com.brilezo.framework.version.IVersion;

public interface IModuleVersion extends IVersion {

	/*
	 * 设置并获取模块标识ID 以及 模块名称
	 */
	public IModuleVersion setModule(String moduleId, String moduleName);
	
	/*
	 * 返回多行的版本信息
	 */
	public String toMultilineVersionString();
	
	/*
	 * 返回一行的版本信息
	 */
	public String toSimpleVersionString();
}
