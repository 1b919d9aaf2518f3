package com.brilezo.framework.json;

/**
 * Lets a class supply its own JSON text when it is serialized.
 */
public interface JSONString
{
	/**
	  * The toJSONString method allows a class to produce its own JSON
	  * serialization.
	  * 
	  * @return A strictly syntactically correct JSON text.
	  */
	public String toJSONString();
}
