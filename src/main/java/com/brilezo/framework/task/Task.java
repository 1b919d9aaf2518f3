/*
 * A base task. Its toString gives a JSON view through JSONObject when Framework.Debug is on, and
 * the default Object text otherwise. toLogString and bytes return null, and parse returns false
 * without reading its input.
 */
package com.brilezo.framework.task;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;

/**
 * <p>说明：任务基本实现</p>
 */
public class Task implements ITask{
	private static final long serialVersionUID = 1L;

	public Task(){
	}

	@Override
	public String toString(){
		if(Framework.Debug){
			return (new JSONObject(this, true)).toString();
		}else{
			return super.toString();
		}
	}

	public static void main(String[] args){
	}

	@Override
	public String toLogString(){
		return null;
	}

	@Override
	public byte[] bytes(){
		return null;
	}

	@Override
	public boolean parse(byte[] src,int offset,int len) throws BytableObjectParseException{
		return false;
	}
}
