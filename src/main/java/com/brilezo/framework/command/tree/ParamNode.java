/*
 * Serializable parameter node of a command tree; toString gives JSON of the node under
 * Framework.Debug and Object's default form otherwise.
 */
package com.brilezo.framework.command.tree;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

import java.io.Serializable;

/**
 * 命令树参数结点
 */
public class ParamNode implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Override
	public String toString() {
		if(Framework.Debug) return new JSONObject(this, true).toString();
		return super.toString();
	}
	public static void main(String[] args) {

	}
	

}
