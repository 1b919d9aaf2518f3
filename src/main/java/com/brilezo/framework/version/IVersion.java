package com.brilezo.framework.version;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

import java.io.Serializable;
import java.util.List;

/**
 * Implementers must also supply the byte-conversion methods and toLogString, since IBytable and
 * ILogable are inherited; Version throws on the byte-conversion methods.
 */
public interface IVersion extends Serializable, Cloneable, IBytable, ILogable {
	
	/**
	 * 版本号 : [version_major][version_sub][develop_version] 
	 * @return
	 */
	public String getVersionString();
	
	/**
	 * 版本时间
	 * @return
	 */
	public long getVersionTime();
	
	/**
	 * 编译时间戳，可转换为Date
	 * @return
	 */
	public long getReleaseTimestamp();
	
	/**
	 * 获取大版本，一般情况下，不同大版本相互间是不可以跨版本升级
	 * @return
	 */
	public int getMajorVersion();
	
	/**
	 * 获取子版本，不同的子版本可以跨版本升级
	 * @return
	 */
	public int getSubVersion();
	
	/**
	 * 返回开发版本，即子版本的开发子号，比如 子版本 V1.3 ，而开发版本为V1.3.6 ， 则该方法返回 6；
	 * @return
	 */
	public int getDevelopVersion();
	
	/**
	 * 简单的版本号展示字符串
	 * @return
	 */
	public String getSimpleVersionString();
	
	/**
	 * 获取作者（开发或是项目负责人）等
	 * @return
	 */
	public String getAuthor();
	
	/**
	 * 作者的邮箱 
	 * @return
	 */
	public String getAuthorEmail();
	
	/**
	 * 获取版本历史记录，如果当前版本为问题修复版本，
	 * 则在history中可以查看到此发现的问题
	 * @return 该列表中的 IVersion 实例可能较上一实例要简单一些，即只有关键的核心属性存在
	 */
	public List<IVersion> getHistory();
}
