package com.brilezo.platform.grid;

import java.util.List;

/**
 * 全局网格<br>
 */
public class Grid {
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//--- 常量 с///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 未知的网格域类型
	 */
	public static final Class<? extends Object> UNKNOWN_GRID_DOMAIN=UnknownGridDomain.class;
	//--- 类变量 с///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 中心节点
	 */
	private static final GridNode CenterNode =new GridNode();
	//--- 实例变量 с///////////////////////////////////////////////////////////////////////////////////////////
	 
	//--- 构造函数 с///////////////////////////////////////////////////////////////////////////////////////////
	private  Grid() {
	}

	//--- 类函数 с///////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 初始化网格
	 * @param centerNode 中心节点
	 */
	public static void init(GridNode centerNode){
		// Copies only the domain of the given node into the shared center node. Links registered
		// on the argument are not carried over, and the center instance is never replaced. A node
		// without a domain makes setDomain throw NullPointerException.
		CenterNode.setDomain(centerNode.getDomain());
	}
	/**
	 * 获得中心节点
	 * @return 中心节点
	 */
	public static GridNode getCenterNode(){
		// Always the same instance. It has no domain until init runs, because it is built with the
		// no-arg constructor.
		return CenterNode;
	}
	/**
	 * 注册进入链路<br>
	 * 注意：该方法仅由内部对象调用
	 * @param inLink 进入链路
	 * @return 若全部注册成功则为真，否则为假
	 */
	public static boolean regLinkIn(GridLink inLink){
		// Returns false unless the link has a non-blank key, both endpoints and direction IN. A
		// link with an already registered key replaces the earlier one.
		return CenterNode.addInLink(inLink);
	}
	/**
	 * 取消进入链路
	 * @param key 进入链路KEY
	 */
	public static void unregLinkIn(String key){
		CenterNode.removeInLink(key);
	}
	/**
	 * 注册发出链路<br>
	 * 注意：该方法仅由内部对象调用
	 * @param outLink 发出链路
	 * @return 若全部注册成功则为真，否则为假
	 */
	public static boolean regLinkOut(GridLink outLink){
		// Same rules as regLinkIn, except the direction must be OUT.
		return CenterNode.addOutLink(outLink);
	}
	/**
	 * 取消发出链路
	 * @param key 发出链路KEY
	 */
	public static void unregLinkOut(String key){
		CenterNode.removeOutLink(key);
	}
	/**
	 * 获得发出链路清单
	 * @return 发出链路清单
	 */
	public static List<GridLink> linkOutList(){
		return null;
	}
	/**
	 * 获得进入链路清单
	 * @return 进入链路清单
	 */
	public static List<GridLink> linkInList(){
		return null;
	}
	/**
	 * 获得链路清单
	 * @return 链路清单
	 */
	public static List<GridLink> linkList(){
		return null;
	}
	//--- 实例函数 с///////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 测试
	 * @param args 参数
	 */
	public static void main(String[] args) {
	}
	
	/**
	 * 未知的网格域类<br>
	 * 私有内部类，仅被Grid使用
	 */
	@SuppressWarnings(value={"unused","unchecked"})
	private static class UnknownGridDomain{
	}//----- end static classs -----------------------------------------------------------------------------------------
}
