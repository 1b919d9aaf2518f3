package com.brilezo.framework.command.external;

import com.brilezo.framework.Framework;
import com.brilezo.framework.command.CommandResponse;
import com.brilezo.framework.command.ICommander;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * [对象名称]外部设备属性查询指令回复对象<br>
 *
 */
public final class ExtAttQueryCmdR extends CommandResponse {

	private static final long serialVersionUID = 1L;
	
	/**
	 * [常量说明]指令回复全识别名称
	 */
	public static final String CMDR_TAG = "GCR.EAQ";
	
	/**
	 * [变量说明]查询结果<br>
	 * <p>键 属性名</p>
	 * <p>值 属性内 TObject 类型的 identifier</p>
	 *
	 */
	protected Map<String, TObject> attMap;

	/**
	 * [构造说明]创建外部设备属性查询指令回复的默认构造函数
	 */
	public ExtAttQueryCmdR() {
		super();
	}

	/**
	 * [构造说明]创建外部设备属性查询指令回复的构造函数
	 * @param seq 指令序列号
	 */
	public ExtAttQueryCmdR(long seq) {
		super(seq);
	}

	/**
	 * [构造说明]创建外部设备属性查询指令回复的构造函数
	 * @param seq 指令序列号
	 * @param target 目标设备对象
	 */
	public ExtAttQueryCmdR(long seq, ITarget target) {
		super(seq, target);
	}

	/**
	 * [构造说明]创建外部设备属性查询指令回复的构造函数
	 * @param seq 指令序列号
	 * @param target 目标设备对象
	 * @param commander 执行设备对象
	 */
	public ExtAttQueryCmdR(long seq, ITarget target, ICommander commander) {
		super(seq, target, commander);
	}

	/**
	 * [构造说明]创建外部设备属性查询指令回复的构造函数
	 * @param seq 指令序列号
	 * @param target 目标设备对象
	 * @param commander 执行设备对象
	 * @param isSuccess 请求是否成功标识true成功，false失败
	 */
	public ExtAttQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess) {
		super(seq, target, commander, isSuccess);
	}

	/**
	 * [构造说明]创建外部设备属性查询指令回复的构造函数
	 * @param seq 指令序列号
	 * @param target 目标设备对象
	 * @param commander 执行设备对象
	 * @param isSuccess 请求是否成功标识true成功，false失败
	 * @param message 在执行发生错误时回复的错误描述信息
	 */
	public ExtAttQueryCmdR(long seq, ITarget target, ICommander commander, boolean isSuccess, String message) {
		super(seq, target, commander, isSuccess, message);
	}

	/**
	 * [构造说明]创建外部设备属性查询指令回复的构造函数
	 * @param seq 指令序列号
	 * @param target 目标设备对象
	 * @param commander 执行设备对象
	 * @param result 外部设备属性查询指令执行结果
	 */
	public ExtAttQueryCmdR(long seq, ITarget target, ICommander commander, TObject result) {
		super(seq, target, commander, result);
	}

	/**
	 * [构造说明]创建外部设备属性查询指令回复的构造函数
	 * @param seq 指令序列号
	 * @param isSuccess 请求是否成功标识true成功，false失败
	 */
	public ExtAttQueryCmdR(long seq, boolean isSuccess) {
		super(seq, isSuccess);
	}

	/**
	 * [构造说明]创建外部设备属性查询指令回复的构造函数
	 * @param seq 指令序列号
	 * @param isSuccess 请求是否成功标识true成功，false失败
	 * @param message 错误描述信息
	 */
	public ExtAttQueryCmdR(long seq, boolean isSuccess, String message) {
		super(seq, isSuccess, message);
	}

	/**
	 * [方法说明]获取指令回复类型全识别名称
	 * @return String 指令回复类型全识别名称
	 */
	@Override
	public String getTag() {
		return CMDR_TAG;
	}

	/**
	 * [方法说明]往 attMap中放入指定的属性
	 * <p>该方法只允许无法查询到的内建属性 或 自定义特殊属性使用<br>
	 * <br>内建属性列表：<br>
	 * <br><b>attPackageList</b>	: 软件包信息列表</p>
	 * @param attName 属性名 If is blank , will discard
	 * @param att 属性
	 * @return TObject 同name指定属性原来的对象或null
	 */
	public TObject putAtt(String attName , TObject att){
		// A blank name or null value is dropped and null returned, the same result as a first
		// insert of a new name, so callers cannot tell the two apart. A repeated name replaces the
		// old value, which is returned.
		if(StringUtils.notNullOrBlank(attName) && att != null){
			if(this.attMap == null){
				// attMap stays null until the first accepted putAtt or a setAttMap call; as a
				// plain HashMap its key order is unspecified and it has no synchronization.
				this.attMap = new HashMap<String, TObject>();
			}
			return this.attMap.put(attName, att);
		}
		return null;
	}
	
	/**
	 * [方法说明]取出指定的属性对象
	 * @param attName 指定属性名
	 * @return TObject 根据属性名取出相应的属性对象 如果不存在的返回null
	 */
	public TObject takeAtt(String attName){
		TObject identifier = null;
		if(StringUtils.notNullOrBlank(attName)){
			// Yields null for a blank name, no map, an empty map or an absent key.
			if(this.attMap != null && !this.attMap.isEmpty() && this.attMap.containsKey(attName)){
				identifier = this.attMap.get(attName);
			}
		}
		return identifier;
	}
	
	/**
	 * [方法说明]获取查询结果 键 属性名值  属性内 TObject 类型的 identifier<br>
	 * @return 外部设备属性查询结果
	 */
	public Map<String, TObject> getAttMap() {
		// The live map is returned, not a copy, so changes made through it alter this reply; null
		// if nothing was ever stored.
		return attMap;
	}

	/**
	 * [方法说明]设置外部设备属性查询结果
	 * @param attMap 查询结果 键 属性名值  属性内 TObject 类型的 identifier
	 */
	public void setAttMap(Map<String, TObject> attMap) {
		// The caller's map is stored as is; later putAtt calls write into that same map, so it
		// must accept put.
		this.attMap = attMap;
	}

	/**
	 * [方法说明]转换当前外部设备属性查询指令回复对象为JSON字符串数据。<br>
	 * @return String 外部设备属性查询指令回复对象的JSON字符串数据
	 */
	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName() + '@' + this.hashCode() + ':');
		sb.append(' ');
		sb.append("seq=" + this.seq);
		sb.append(',');
		sb.append(' ');
		// Reads the name field directly, whereas the command classes log getName().
		sb.append("name=" + this.name);
		sb.append(',');
		sb.append(' ');
		sb.append("id=" + (this.target != null ? this.target.getId() : "null"));
		sb.append(',');
		sb.append(' ');
		sb.append("targetId=" + (this.target != null ? this.target.getTargetId() : "null"));
		sb.append(',');
		sb.append(' ');
		sb.append("time=" + this.time);
		sb.append(',');
		sb.append(' ');
		sb.append("commander.Id=" + (this.commander != null ? this.commander.getId() : "null"));
		sb.append(',');
		sb.append(' ');
		sb.append("commander.commanderId=" + (this.commander != null ? this.commander.getCommanderId() : "null"));
		sb.append(',');
		sb.append(' ');
		sb.append("isSuccess=" + this.isSuccess);
		sb.append(',');
		sb.append(' ');
		sb.append("code=" + this.code);
		sb.append(',');
		sb.append(' ');
		sb.append("message=" + this.message);
		sb.append(',');
		sb.append(' ');
		sb.append("e=" + this.e);
		sb.append(',');
		sb.append(' ');
		sb.append("targetTime=" + this.targetTime);
		sb.append(',');
		sb.append(' ');
		sb.append("result=" + TCompress.stringValue(this.result , null));
		sb.append(',');
		sb.append(' ');
		sb.append("attMap=");
		// Rendered as {key,value;key,value;} with a trailing semicolon; a null or empty map gives
		// {}. Entry order follows the map's iteration order, so it can differ between runs.
		StringBuilder sb2 = new StringBuilder("{");
		if(this.attMap != null && !this.attMap.isEmpty()){
			Set<String> set = this.attMap.keySet();
			for(String key : set){
				sb2.append(key);
				sb2.append(',');
				sb2.append(TCompress.stringValue(this.attMap.get(key) , null));
				sb2.append(';');
			}
		}
		sb2.append('}');
		sb.append(sb2);
		sb.append(',');
		sb.append(' ');
		sb.append("isTrace=" + this.isTrace);
		sb.append(',');
		sb.append(' ');
		sb.append("isTransparent=" + this.isTransparent);
		return sb.toString();
	}
	
	/**
	 * [方法说明]程序入口
	 */
	public static void main(String[] args) {
		
	}

}
