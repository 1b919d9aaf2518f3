/*
 * Holds no state of its own; toString gives JSON when Framework.Debug is set and the default text
 * otherwise.
 */
package com.brilezo.framework.command.meta;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

/**
 * @描述 指令元
 * 
 */
public class CommandMeta implements ICommandMeta {
	private static final long serialVersionUID = 1L;

	@Override
	public String toString(){
		return Framework.Debug?new JSONObject(this,true).toString():super.toString();
	}
	
	public static void main(String[] args) {
		
	}
}
