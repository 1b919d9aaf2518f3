package com.brilezo.framework.json;

/**
 * JSON 对象：org.json 的 JSONObject，常用于把 bean 的属性输出成 JSON 文本。
 */
public class JSONObject extends org.json.JSONObject {

	/**
	 * 由 bean 的 getter 生成对象
	 * @param bean 源对象
	 * @param includeSuperClass 是否包含父类的 getter
	 */
	public JSONObject(Object bean, boolean includeSuperClass) {
		super(bean, includeSuperClass);
	}
}
