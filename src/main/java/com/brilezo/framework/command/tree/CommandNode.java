/*
 * Serializable command-tree node whose toString renders the node through JSONObject while
 * Framework.Debug is set, and gives Object's default class-name@hash form otherwise.
 */
package com.brilezo.framework.command.tree;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

import java.io.Serializable;

/**
 * 命令树节点实体类
 */
public class CommandNode implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 合并命令结点
	 */
	public CommandNode merge(CommandNode commandNode) {
		// Whatever this returns is the value handed back to callers such as CommandTree when they
		// merge nodes.
		return null;
	}
	@Override
	public String toString() {
		if(Framework.Debug) return new JSONObject(this, true).toString();
		return super.toString();
	}
	
	public static void main(String[] args) {
	}

}
