package com.brilezo.platform.grid;

import com.brilezo.framework.ILogable;

import java.io.Serializable;
import java.net.SocketAddress;

/**
 * 网格链路<br>
 * 
 * <p>
 * 由正在执行中的程序产生链路的KEY，即在外系统调用时，从外系统获得该链路的KEY。<br>
 * 该KEY对于该链路是唯一确定的，一条链路必定有进入和发出两个方向，所以，一条链路对应了两个KEY。<br>
 * 这两个KEY完全相同，目的是为了在清单中表示这两个对应的链路。<br>
 * 进入链路就是我们一般所称谓的"反向方法调用"<br>
 * </p>
 * 
 * <p>
 * 链路有且仅有两端面，一端面为中心节点（使用者自身），另一端面为远端节点（使用者的调用者或被外系统调用的方法）。<br>
 * 一条链路一般指的是一个方法的调用，一个方法仅被一个远端方法调用，该远端方法我们称为使用者的调用者。<br>
 * 一个方法也可能调用另外一个方法，该方法就是远端方法，该方法就是使用者的被外系统调用的方法。<br>
 * </p>
 */
public class GridLink  implements Serializable,Cloneable,ILogable{
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	//--- 常量 с///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 序列版本号
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 进入中心节点方向
	 */
	public static final int IN =-1;
	/**
	 * 离开中心节点
	 */
	public static final int OUT=1;
	/**
	 * 中心节点自身
	 */
	public static final int BOTH=0;
	
	//--- 类变量 с///////////////////////////////////////////////////////////////////////////////////////////

	//--- 实例变量 с///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 链路KEY
	 */
	private String key;
	/**
	 * 中心端面
	 */
	private SocketAddress center;
	/**
	 * 远端端面
	 */
	private SocketAddress remote;
	/**
	 * 链路方向<br>
	 * -1：进入中心端面<br>
	 * 1：离开中心端面<br>
	 */
	private int dir;
	//--- 构造函数 с///////////////////////////////////////////////////////////////////////////////////////////
	public GridLink(String key,SocketAddress fromAddress,SocketAddress toAddress,int dir) {
			this.key =key;
			this.dir =dir;
			// Endpoints are taken by direction. For IN and BOTH the destination is the center and
			// the source is the remote; for OUT the source is the center. Any other dir leaves
			// both endpoints null, so GridNode refuses the link, though dir is still stored as
			// given.
			switch(dir){
				case IN:
					this.center=toAddress;
					this.remote=fromAddress;
					break;
					
				case BOTH:
					this.center=toAddress;
					this.remote=fromAddress;
					break;
					
				case OUT:
					this.center=fromAddress;
					this.remote=toAddress;
					break;
				default:
					
					
					break;
			}
	}
	//--- 类函数 с///////////////////////////////////////////////////////////////////////////////////////////

	//--- 实例函数 с///////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 获得字符串输出
	 * @return 字符串输出
	 */
	@Override
	public String toLogString(){
		return null;
	}
	/**
	 * 获得本连接键值
	 * @return 本连接键值
	 */
	public String getKey() {
		return key;
	}
	/**
	 * 设置本连接键值
	 * @param key 本连接键值
	 */
	public void setKey(String key) {
		// The maps in GridNode are keyed by the key at registration time. Changing it afterwards
		// does not move the entry, and removal by the new key will not find it.
		this.key = key;
	}
	/**
	 * 获得中心端面
	 * @return 中心端面
	 */
	public SocketAddress getCenter() {
		return center;
	}
	/**
	 * 设置中心端面
	 * @param center 中心端面
	 */
	public void setCenter(SocketAddress center) {
		this.center = center;
	}
	/**
	 * 获得远端端面
	 * @return 远端端面
	 */
	public SocketAddress getRemote() {
		return remote;
	}
	/**
	 * 设置远端端面
	 * @param remote 远端端面
	 */
	public void setRemote(SocketAddress remote) {
		this.remote = remote;
	}
	/**
	 * 获得链路方向<br>
	 * -1：进入中心端面<br>
	 * 1：离开中心端面<br>
	 * 0：双向
	 * @return 链路方向
	 */
	public int getDir() {
		return dir;
	}
	/**
	 * 设置链路方向<br>
	 * -1：进入中心端面<br>
	 * 1：离开中心端面<br>
	 * 0：双向
	 * @param dir 链路方向
	 */
	public void setDir(int dir) {
		// Center and remote are not swapped here. They stay as the constructor assigned them, so
		// changing the direction after construction can leave the endpoints reversed for the new
		// direction.
		this.dir = dir;
	}
	/**
	 * 测试
	 * @param args 参数
	 */
	public static void main(String[] args) {
	}
}
