/*
 * Adds a module id and name to Version and renders the whole version as text. The name and id come
 * from the nine-argument constructor or from setModule. The version numbers, author and times come
 * from Version's constructors and are read as inherited fields when formatting.
 */
package com.brilezo.platform.module;

import com.brilezo.framework.utils.DateTimeFormatter;
import com.brilezo.framework.version.Version;

public class ModuleVersion extends Version implements IModuleVersion {

	private static final long serialVersionUID = 1L;
	
	private String moduleId;
	private String moduleName;

	// 构造方法
	public ModuleVersion() {
		super();
	}
	
	public ModuleVersion(int majorVersion, 
			int subVersion,
			int developVersion,
			String author,
			String authorEmail,
			long versionTime,
			long releaseTimestamp) {
		// Leaves moduleId and moduleName null until setModule is called.
		super(majorVersion,subVersion,developVersion,author,authorEmail,versionTime,releaseTimestamp);
	}
	
	public ModuleVersion(
			String moduleId,
			String moduleName,
			int majorVersion, 
			int subVersion,
			int developVersion,
			String author,
			String authorEmail,
			long versionTime,
			long releaseTimestamp) {
		super(majorVersion,subVersion,developVersion,author,authorEmail,versionTime,releaseTimestamp);
		this.moduleId = moduleId;
		this.moduleName = moduleName;
	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.IModuleVersion#setModule(java.lang.String, java.lang.String)
	 */
	@Override
	public ModuleVersion setModule(String moduleId, String moduleName){
		// Returns this as a ModuleVersion so calls can chain, e.g. new
		// ModuleVersion().setModule(id, name).
		this.moduleId = moduleId;
		this.moduleName = moduleName;
		return this;
	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.IModuleVersion#toMultilineVersionString()
	 */
	@Override
	public String toMultilineVersionString(){
		StringBuilder verStrBuilder = new StringBuilder();
		// Builds five lines joined by CRLF. For example, name mc, id m1 and version numbers 1, 2,
		// 3 give "module\t: mc (m1)" and "version\t: 1.2.3". versionTime is printed as a raw
		// number, and releaseTimestamp goes through DateTimeFormatter.parseTime with a null second
		// argument. A null field appears as the text null.
		verStrBuilder.append("module\t: ").append(moduleName)
		.append(" (").append(moduleId).append(")\r\n")
		.append("version\t: ").append(majorVersion).append(".").append(subVersion).append(".").append(developVersion).append("\r\n")
		.append("author\t: ").append(author).append(" (").append(authorEmail).append(")\r\n")
		.append("time\t: ").append(versionTime).append("\r\n")
		.append("stamp\t: ").append(DateTimeFormatter.parseTime(releaseTimestamp, null));
		return verStrBuilder.toString();
	}
	
	/* (non-Javadoc)
	 * @see com.brilezo.platform.module.IModuleVersion#toSimpleVersionString()
	 */
	@Override
	public String toSimpleVersionString(){
		return null;
	}

	public static void main(String[] args) {
		

	}

}
