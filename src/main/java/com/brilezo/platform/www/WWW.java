/*
 * Keeps one process-wide IWWW whose who, where and what parts are read through static accessors.
 * init stores the provider and puts fresh What, Who and Where objects into that instance. It must
 * therefore run before who(), where() or what() return anything other than null. Calling init
 * again replaces all three parts, so objects fetched earlier are no longer the current ones.
 */
package com.brilezo.platform.www;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.www.IWWW;
import com.brilezo.framework.www.IWhat;
import com.brilezo.framework.www.IWhere;
import com.brilezo.framework.www.IWho;
import com.brilezo.framework.www.What;
import com.brilezo.framework.www.Where;
import com.brilezo.framework.www.Who;

/**
 * WWW基类定义。<br>
 * （复用执行线程，调试时，不能使用拷贝）<br>
 * www对象变换代价过高，尽量优化穿透www。<br>
 * <p>
 * 同一单次请求，所有的www对象都应该是同一个，不要每当发现有新的who,where,what都增加一次，<br>
 * 这样会增加www对象的增生负担，导致性能的下降。<br>
 * 
 * 
 */
public class WWW implements IWWW{
	private static final long serialVersionUID = 1L;
	/**
	 * Every static accessor reads this one object, so the who, where and what objects it hands out
	 * are shared by all callers in the JVM.
	 */
	private static final WWW singleWww = new WWW();
	private static IWWWProvider provider;

	public static final void init(IWWWProvider provider){
		WWW.provider = provider;
		singleWww.setWhat(new What());
		singleWww.setWho(new Who());
		singleWww.setWhere(new Where());
	}

	/**
	 * 获得当前Java执行进程的who对象。
	 * 
	 * @return
	 */
	public static final IWho who() {
		return singleWww.getWho();
	}

	/**
	 * 获得当前Java执行进程的where对象。
	 * 
	 * @return
	 */
	public static final IWhere where() {
		return singleWww.getWhere();
	}

	/**
	 * 获得当前Java执行进程的what对象。
	 * 
	 * @return
	 */
	public static final IWhat what() {
		return singleWww.getWhat();
	}


	private IWhat what;

	private IWhere where;

	private IWho who;


	/**
	 * Private, so singleWww is the only instance this class creates.
	 */
	private WWW(){}

	@Override
	public byte[] bytes() {
		return null;// 暂时不支持
	}

	@Override
	public IWhat getWhat() {
		return what;
	}

	@Override
	public IWhere getWhere() {
		return where;
	}

	@Override
	public IWho getWho() {
		return who;
	}

	@Override
	public boolean parse(byte[] src, int offset, int len)
			throws BytableObjectParseException {
		return false;// 暂时不支持
	}

	@Override
	public void setWhat(IWhat what) {
		this.what = what;

	}

	@Override
	public void setWhere(IWhere where) {
		this.where = where;

	}

	@Override
	public void setWho(IWho who) {
		this.who = who;

	}

	@Override
	public String toLogString() {
		return null;// 暂时不支持
	}

	public static void main(String[] args) {
		
	}

}
