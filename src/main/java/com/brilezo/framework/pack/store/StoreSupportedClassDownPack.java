/*
 * Carries a set of pack classes to the receiver and is marked as needing no reply. Classes can be
 * added one at a time through addSupportedClass or replaced all at once through
 * setSupportedClasses. The getter returns the field itself, not a copy.
 */
package com.brilezo.framework.pack.store;

import com.brilezo.framework.pack.Pack;

import java.util.HashSet;
import java.util.Set;

/**
 * <b>文件：</b>StoreSupportedClassDownPack.java<br>
 * <b>功能描述：</b> 属性：指定服务器支持的类型包的上下行列表
 */
public class StoreSupportedClassDownPack extends Pack implements IStoreDownPack{
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until the first non-null class is added or a set is supplied, so
	 * getSupportedClasses can return null.
	 */
	private Set<Class<? extends Object>> supportedClasses;
	public StoreSupportedClassDownPack(){
		super(SEQ.incrementAndGet());
	}
	public StoreSupportedClassDownPack(long seq) {
		super(seq);
	}
	/**
	 * 设置指定服务器支持的类型包的上下行中某种一个类型的包
	 * @param support
	 */
	public void addSupportedClass(Class<? extends Object> support){
		if(support != null){
			// The HashSet is created only on first use. Adding a class that is already present
			// leaves the set unchanged, and a null argument is ignored before this point.
			if(supportedClasses == null)supportedClasses = new HashSet<Class<? extends Object>>();	
			supportedClasses.add(support);
		}
	}
	@Override
	public int getType() {
		return SUPPORTED_CLASS_DOWN_PACK;
	}
	public Set<Class<? extends Object>> getSupportedClasses() {
		return supportedClasses;
	}
	public void setSupportedClasses(Set<Class<? extends Object>> supportedClasses) {
		this.supportedClasses = supportedClasses;
	}
	@Override
	public int getReturnType() {
		return NO_RETURN;
	}
	public static void main(String[] args) {
	}

}
