/*
 * Keeps the links of one grid node in two maps keyed by link key, one for incoming and one for
 * outgoing links, and holds the domain class the node serves. The add methods accept a link only
 * when its key is non-blank, both end addresses are set and its direction matches the map. They
 * create the map on first use, and a second link with the same key replaces the first. The remove
 * methods hand back the link they dropped. Grid routes all its static link calls to a single
 * shared instance built with the protected constructor.
 */
package com.brilezo.platform.grid;

import com.brilezo.framework.ILogable;
import com.brilezo.framework.utils.StringUtils;

import java.io.Serializable;

/**
 * 网格节点<br>
 * 
 * <p>
 * 尽管节点是继承时的部分，也是被继承的部分。<br>
 * 我们约定，如果继承的节点过多之时，作为抽象基类提供。<br>
 * 节点与链路的信息一般由静态方法提供<br>
 * </p>
 */
public class GridNode  implements Serializable,Cloneable,ILogable{
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//--- 常量 с///////////////////////////////////////////////////////////////////////////////////////////
	/*  序列版本号 */
	private static final long serialVersionUID = 1L;
	
	//--- 类变量 с///////////////////////////////////////////////////////////////////////////////////////////

	//--- 实例变量 с///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 进入链路清单
	 */
	private java.util.Map<String,GridLink> inLinkMap;
	
	/**
	 * 发出链路清单
	 */
	private java.util.Map<String,GridLink> outLinkMap;
	/**
	 * 域定义类（该类中定义了节点所需服务）<br>
	 * 在未定义该类之前，节点无法提供任何服务
	 */
	private Class<? extends Object> domain;
	
	
	//--- 构造函数 с///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 缺省构造函数<br>
	 * 不设置域
	 */
	protected GridNode() {
	}
	/**
	 * 按指定的域构造网格节点
	 * @param domain 域，不可为空
	 */
	public GridNode(Class<? extends Object> domain) {
		// A node built through this constructor always has a domain; only the protected
		// no-argument constructor leaves it null.
		if(domain==null){
			throw new NullPointerException("未指定网格节点的域，无法构造网格节点");
		}
		this.domain=domain;
	}
	
	//--- 类函数 с///////////////////////////////////////////////////////////////////////////////////////////

	//--- 实例函数 с///////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 注册进入链路<br>
	 * 注意：该方法仅由内部对象调用
	 * @param inLink 进入链路
	 * @return 若全部注册成功则为真，否则为假
	 */
	public synchronized boolean addInLink(GridLink inLink){
		// Every check must pass before the link is stored. A link built with direction BOTH (0) is
		// turned away here because 0 is not IN (-1), and addOutLink turns it away too.
		if(inLink!=null){
			if(!StringUtils.isNullOrBlank(inLink.getKey())){
				if(inLink.getCenter()!=null){
					if(inLink.getRemote()!=null){
						if(inLink.getDir()==GridLink.IN){
							// The map is created inside this synchronized method, so two first
							// registrations racing each other cannot each build their own map and
							// lose one of the links.
							if(inLinkMap==null){
								inLinkMap =new java.util.concurrent.ConcurrentHashMap<String,GridLink>();
							}
							// ConcurrentHashMap rejects null keys, and the blank-key check above
							// ensures the key is never null.
							inLinkMap.put(inLink.getKey(), inLink);
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * 取消进入链路
	 * @param key 进入链路KEY
	 * @return 取消的链路，若无满足取消条件之链路，则返回空
	 */
	public GridLink removeInLink(String key){
		// A null or blank key, or a node that has never registered an incoming link, gives null
		// without touching any map.
		if(!StringUtils.isNullOrBlank(key)){
			if(inLinkMap!=null){
				return inLinkMap.remove(key);
			}
		}
		return null;
	}
	/**
	 * 注册发出链路<br>
	 * 注意：该方法仅由内部对象调用
	 * @param outLink 发出链路
	 * @return 若全部注册成功则为真，否则为假
	 */
	public synchronized boolean addOutLink(GridLink outLink){
		// The result starts true and each failed check clears it, so it stays true only when the
		// link reaches the put below.
		boolean result=true;
		if(outLink!=null){
			if(!StringUtils.isNullOrBlank(outLink.getKey())){
				if(outLink.getCenter()!=null){
					if(outLink.getRemote()!=null){
						// Only OUT (1) passes. An IN or BOTH link is rejected here even when every
						// other field is set.
						if(outLink.getDir()==GridLink.OUT){
							if(outLinkMap==null){
								outLinkMap =new java.util.concurrent.ConcurrentHashMap<String,GridLink>();
							}
							// Putting a link under a key already in the map replaces the earlier
							// outgoing link and gives no sign of it.
							outLinkMap.put(outLink.getKey(), outLink);
						}else{
							result=false;
						}
					}else{
						result=false;
					}
				}else{
					result=false;
				}
			}else{
				result=false;
			}
		}else{
			result=false;
		}
		return result;
	}
	/**
	 * 取消发出链路
	 * @param key 发出链路KEY
	 * @return 取消的链路，若无满足取消条件之链路，则返回空
	 */
	public GridLink removeOutLink(String key){
		if(!StringUtils.isNullOrBlank(key)){
			if(outLinkMap!=null){
				return outLinkMap.remove(key);
			}
		}
		return null;
	}
	/**
	 * 获得字符串输出
	 * @return 字符串输出
	 */
	@Override
	public String toLogString(){
		return null;
	}

	/**
	 * 获得域
	 * @return 域
	 */
	public Class<? extends Object> getDomain(){
		return domain;
	}
	/**
	 * 设置域<br>
	 * 新域替换原有的域
	 * @param domain 域，不可为空
	 */
	public void setDomain(Class<? extends Object> domain){
		// A null domain throws before the field is touched, so the earlier domain stays in place.
		if(domain==null){
			throw new NullPointerException("未指定网格节点的域，无法设置网格节点的域");
		}
		this.domain=domain;
	}
	/**
	 * 测试
	 * @param args 参数
	 */
	public static void main(String[] args) {
	}
}
