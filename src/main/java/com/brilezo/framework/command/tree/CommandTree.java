/*
 * Serializable command tree that holds the commands the server executes: an update time, the names
 * of supported target interfaces, nodes kept in a map keyed by command ID, and the command names
 * in a separate list kept in the order they were added. Because the map and the list describe the
 * same commands, the map gives lookup by ID while the list keeps the order.
 */
package com.brilezo.framework.command.tree;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: CommandTree
 * @Description: 命令树实体类，命令树装载服务端执行的命令集合
 */
public class CommandTree implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 命令树更新时间
	 */
	private long updateTime ;
	/**
	 * 命令树支持的目标类集合
	 */
	private List<String> supportedTargetInterfaceList;
	/**
	 * 命令节点按照命令ID进行存储
	 */
	private Map<String, CommandNode> commandNodeMap ;
	/**
	 * 命令集合，按照命令添加次序进行存储
	 */
	private List<String> orderedCommandNameList ;
	/**
	 * 添加命令节点到命令树，或与已有节点合并
	 * @param commandNode
	 */
	public CommandNode addOrMergeCommand(CommandNode commandNode) {
		return null;
	}
	/**
	 * 合并命令树
	 * @param commandTree
	 */
	public CommandTree merge(CommandTree commandTree) {
		return null;
	}
	@Override
	public String toString() {
		// In debug mode the tree object itself is handed to JSONObject; otherwise the result is
		// Object's default class-name@hash form.
		if(Framework.Debug) return new JSONObject(this, true).toString();
		return super.toString();
	}
	public static void main(String[] args) {

	}

}
