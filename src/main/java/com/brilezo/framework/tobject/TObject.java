/*
 * Holds either one tagged value or a tree of child TObject nodes, with an int type code that says
 * how the value is stored and converted. The put overloads turn a node into a keyed container and
 * the add overloads turn it into a numbered list, and both store children in the same attMap; the
 * value constructors and setObj keep a single obj instead. Values are read through four families
 * of accessors: toX returns a sentinel on any mismatch, asX throws ClassCastException unless the
 * type code matches exactly, cvX converts across type codes and throws when it cannot, and xValue
 * converts but returns a sentinel instead of throwing. The isValue, isMap and isArray flags decide
 * which family works, so a node filled by put or add rejects value reads, and a plain value
 * rejects the map and array views. The static ThreadSafe switch is read only when a node's child
 * map is first created.
 */
package com.brilezo.framework.tobject;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.utils.Base64Codec;
import com.brilezo.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 * 统一的对象容器，实现对象类型的统一化管理，可以进行类复杂对象的模型化显示和组织
 * 值类型对象保存单个值，Map 与 Array 类型对象保存子 TObject 对象
 * </pre>
 *
 */
public final class TObject implements Serializable, Cloneable, ILogable, IBytable {
	
	/**
	 * Map 类型值
	 */
	public static final int MAP_TYPE = 73;
	
	/**
	 * Collection 类型值
	 */
	public static final int COLLECTION_TYPE = 512;
	
	/**
	 * 字符串 类型值
	 */
	public static final int STRING_TYPE = 72;
	
	/**
	 * 混合字符串类型值
	 */
	public static final int MIX_STRING_TYPE = 584;
	
	/**
	 * 布尔对象类型值，对应 @see java.lang.Boolean
	 */
	public static final int BOOLEAN_TYPE = 65;
	
	/**
	 * 字节对象类型值，对应 @see java.lang.Byte
	 */
	public static final int BYTE_TYPE = 513;
	
	/**
	 * 字符对象类型值，对应 @see java.lang.Character
	 */
	public static final int CHAR_TYPE = 520;
	
	/**
	 * 短整数类型值，对应 @see java.lang.Short
	 */
	public static final int SHORT_TYPE = 521;
	
	/**
	 * 整数对象类型值，对应 @see java.lang.Integer
	 */
	public static final int INTEGER_TYPE = 1;
	
	/**
	 * 长整数对象类型值，对应 @see java.lang.Long
	 */
	public static final int LONG_TYPE = 8;
	
	/**
	 * 浮点对象类型值，对应 @see java.lang.Float
	 */
	public static final int FLOAT_TYPE = 9;
	
	/**
	 * 浮点对象类型值，对应 @see java.lang.Double
	 */
	public static final int DOUBLE_TYPE = 64;
	
	/**
	 * byte[] 对象类型值
	 */
	public static final int BYTES_TYPE = 576;
	
	/**
	 * 时间类型对象
	 */
	public static final int TIME_TYPE = 2;
	
	/**
	 * 非简单对象类型
	 */
	public static final int OBJECT_TYPE = 577;
	
	/**
	 * Null 空对象
	 */
	public static final int NULL_TYPE = 0;
	
	/**
	 * 未找到类型的对象
	 */
	public static final int UNKNOWN_TYPE = 585;
	
	
	/**
	 * 版本命令，字符串
	 */
	public static final String VERSION = "0.0.4";
	
	/**
	 * 安全访问模式的 Map 对象
	 */
	public static boolean ThreadSafe = false;
	
	/**
	 * 当前版本支持的版本号列表
	 */
	public static final Set<String> SUPPORTED_VERSION_SET;
	
	/**
	 * Prefix for the keys that add() gives list elements inside attMap, with the element number
	 * appended, so the first element is stored under __TOBJECT_ARRAY__1. Named keys from put share
	 * the same map, so a key spelled with this prefix collides with list entries.
	 */
	private static final String ARRAY_INDEX_TAG = "__TOBJECT_ARRAY__";
	
	private static final long serialVersionUID = 1L;
	
	static {
		// Filled once when the class loads with four version strings, the last equal to VERSION;
		// the set is an ordinary mutable HashSet exposed as a public field.
		SUPPORTED_VERSION_SET = new HashSet<String>();
		SUPPORTED_VERSION_SET.add("0.0.1"); 
		SUPPORTED_VERSION_SET.add("0.0.2"); 
		SUPPORTED_VERSION_SET.add("0.0.3");
		SUPPORTED_VERSION_SET.add("0.0.4");
	}
	
	
	
	/**
	 * 默认构造方法，对象类型未知，未标识为 Array/Map
	 */
	public TObject(){
		// No type is assigned, so type keeps its default 0, which is NULL_TYPE, and obj stays
		// null. The node still counts as a value, so asX calls throw on the type check while toX
		// calls return their sentinels.
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 String 但是不转换为 UTF-8 
	 * @param src 当前源字符串
	 */
	public TObject(String src){
		type = TObject.STRING_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 String 但是不转换为 UTF-8 
	 * @param src 当前源字符串
	 * @param mix 是否为混合型字符串
	 */
	public TObject(String src, boolean mix){
		// mix only picks the type code and the string is stored as given, unlike the (int, String)
		// constructor, which runs MIX_STRING_TYPE input through Base64Codec.decode.
		if(mix){
			type = TObject.MIX_STRING_TYPE;
		}else{
			type = TObject.STRING_TYPE;
		}
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 byte
	 * @param src 当前源值
	 */
	public TObject(byte src){
		type = TObject.BYTE_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 short
	 * @param src 当前源值
	 */
	public TObject(short src){
		type = TObject.SHORT_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 int
	 * @param src 当前源值
	 */
	public TObject(int src){
		type = TObject.INTEGER_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 long
	 * @param src 当前源值
	 */
	public TObject(long src){
		type = TObject.LONG_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 long 时间对象
	 * @param src 当前源值
	 */
	public TObject(long src, boolean isTime){
		// With isTime false this behaves exactly like the long constructor. Both branches store
		// the boxed Long and differ only in the type code, which decides whether asTime or asLong
		// accepts the node.
		if(isTime){
			type = TObject.TIME_TYPE;
			obj = src;
			isValue = true;
		}else{
			type = TObject.LONG_TYPE;
			obj = src;
			isValue = true;
		}
	}
	
	/**
	 * 构造新的 TObject，对象为 float
	 * @param src 当前源值
	 */
	public TObject(float src){
		type = TObject.FLOAT_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 double
	 * @param src 当前源值
	 */
	public TObject(double src){
		type = TObject.DOUBLE_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 boolean
	 * @param src 当前源值
	 */
	public TObject(boolean src){
		type = TObject.BOOLEAN_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 byte[]
	 * @param src 当前源字节组
	 */
	public TObject(byte[] src){
		// The array is stored by reference, so later writes by the caller show through toBytes and
		// asBytes.
		type = TObject.BYTES_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 Map
	 * @param src 当前源 Map
	 */
	public TObject(Map<String, ? extends Object> src){
		// The map is kept as one opaque value and isMap stays false, so has, get and map() see
		// nothing. Its contents are reached only through toMap, asMap, cvMap or mapValue.
		type = TObject.MAP_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 Map，各值按指定类型建立子对象
	 * @param src 当前源 Map
	 */
	public TObject(int tp, Map<String, ? extends Object> src){
		// A null or empty source returns before any field is set, leaving a node with type 0, obj
		// null and all three flags false, so every value accessor fails or gives a sentinel.
		// Otherwise each entry becomes a child: src.get(k) has static type Object, so the (int,
		// Object) constructor is chosen and the raw value is tagged with tp without parsing, and
		// put then switches this node to map mode.
		if(src == null || src.isEmpty()){
			return;
		}
		this.isMap = true;
		for(String k : src.keySet()){
			put(k, new TObject(tp, src.get(k)));
		}
		// The container itself also carries tp as its type code, although isValue is false after
		// the puts, so value accessors ignore it.
		this.type = tp;
	}
	
	/**
	 * 构造新的 TObject，对象为 Collection
	 * @param src 当前源集合
	 */
	public TObject(Collection<? extends Object> src){
		type = TObject.COLLECTION_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 Collection，各元素按指定类型建立子对象
	 * @param src 当前源集合
	 */
	public TObject(int tp, Collection<? extends Object> src){
		// As with the map form, null or empty input leaves an untyped node with no flags set. Each
		// element is passed as Object, so it is wrapped unparsed with the type code tp, and add
		// numbers the elements 1, 2, 3 in iteration order.
		if(src == null || src.isEmpty()){
			return;
		}
		for(Object s : src){
			add(new TObject(tp, s));
		}
		// add has already set isArray; these lines also force isMap to false and record tp on the
		// container.
		isArray = true;
		isMap = false;
		this.type = tp;
	}
	
	/**
	 * 构造新的 TObject，对象为 Object
	 * @param src 当前源对象
	 */
	public TObject(Object src){
		// Any argument that matches no narrower overload at compile time lands here and is tagged
		// OBJECT_TYPE. The static type decides, so a String held in an Object variable is stored
		// as OBJECT_TYPE, not STRING_TYPE.
		type = TObject.OBJECT_TYPE;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 构造新的 TObject，对象为 Object，转化对象各属性对象（未实现）
	 * @param src 当前源对象
	 */
	public TObject(Object src, boolean superParseON){
		throw new NullPointerException("当前构造方法未成功实现");
	}
	
	/**
	 * 构造新的 TObject，对象为 String，通过类型建立对应的关系
	 * <table>
	 * <tr><td> 类型 </td><td> 转换 </td></tr>
	 * <tr><td> 字符串 </td><td> === </td></tr>
	 * <tr><td> 整数 </td><td> INT </td></tr>
	 * <tr><td> 布尔 </td><td> BOOLEAN </td></tr>
	 * <tr><td> 短整数 </td><td> SHORT </td></tr>
	 * <tr><td> 混合字符串 </td><td> Base64解析 </td></tr>
	 * <tr><td> 字节组 </td><td> Base64解析 </td></tr>
	 * <tr><td> Map/Array/对象 </td><td> 不支持 </td></tr>
	 * </table>
	 * 
	 * @param tp
	 * @param src
	 * @see String#toCharArray() 
	 */
	public TObject(int tp, String src){
		// The type code is taken as given, and a null source keeps obj null for every code,
		// including the codes that would otherwise throw. Parse failures do not throw; each
		// numeric branch stores a sentinel instead.
		this.type = tp;
		isValue = true;
		if(src == null){
			obj = null;
		}else{
			switch(tp){
			case INTEGER_TYPE:{
				try {
					// Unparsable text such as "12a" stores Integer.MIN_VALUE, the same sentinel
					// the int readers return for a missing value, so a stored MIN_VALUE cannot be
					// told apart from a failed parse.
					this.obj = Integer.parseInt(src);
				} catch (NumberFormatException ne) {
					this.obj = Integer.MIN_VALUE;
				}
				break;
			}
			case LONG_TYPE:{
				try {
					this.obj = Long.parseLong(src);
				} catch (NumberFormatException ne) {
					this.obj = Long.MIN_VALUE;
				}
				break;
			}
			case TIME_TYPE:{
				try {
					this.obj = Long.parseLong(src);
				} catch (NumberFormatException ne) {
					// A bad time string becomes 0L rather than Long.MIN_VALUE, matching toTime and
					// asTime, which also use 0 as their empty result.
					this.obj = 0L;
				}
				break;
			}
			case FLOAT_TYPE:{
				try {
					this.obj = Float.parseFloat(src);
				} catch (NumberFormatException ne) {
					// Float.MIN_VALUE is the smallest positive float, about 1.4E-45, not a large
					// negative number. The float and double sentinels in this class are therefore
					// tiny positive values.
					this.obj = Float.MIN_VALUE;
				}
				break;
			}
			case DOUBLE_TYPE:{
				try {
					this.obj = Double.parseDouble(src);
				} catch (NumberFormatException ne) {
					this.obj = Double.MIN_VALUE;
				}
				break;
			}
			case BOOLEAN_TYPE:{

				// Boolean.parseBoolean gives true only for "true" in any letter case. Every other
				// string, including "1" or "yes", gives false and never throws.
				this.obj = Boolean.parseBoolean(src);
				break;
			}
			case CHAR_TYPE:{

				try {
					// Only the first character is kept, so "abc" stores 'a'; an empty string makes
					// the index fail and stores '\0'.
					this.obj = src.toCharArray()[0];
				} catch (ArrayIndexOutOfBoundsException ne) {
					this.obj = '\0';
				}
				break;
			}
			case SHORT_TYPE:{
				try {
					this.obj = Short.parseShort(src);
				} catch (NumberFormatException ne) {
					this.obj = Short.MIN_VALUE;
				}
				break;
			}
			case STRING_TYPE:{

				this.obj = src;
				break;
			}
			case BYTE_TYPE:{
				try {
					// The text is decoded through Base64Codec and only the first resulting byte is
					// kept. An empty decode result falls back to Byte.MIN_VALUE.
					this.obj = Base64Codec.decode(src.toCharArray())[0];
				} catch (ArrayIndexOutOfBoundsException ne) {
					this.obj = Byte.MIN_VALUE;
				}
				break;
			}
			case BYTES_TYPE:{

				this.obj = Base64Codec.decode(src.toCharArray());
				break;
			}
			case MIX_STRING_TYPE:{

				// obj holds the decoded result. cvString and stringValue encode it again, so
				// reading back through them returns encoded text, while asMixString returns the
				// stored decoded form.
				this.obj = Base64Codec.decode(src);
				break;
			}
			case OBJECT_TYPE:{
				// Opaque objects, maps and collections have no string form to parse, so these
				// codes and any unknown code throw ClassCastException.
				throw new ClassCastException();
			}
			case MAP_TYPE:{
				throw new ClassCastException("0.0.4 版本不支持解析Map或者Collection字符串转换称对应的对象");
			}
			case COLLECTION_TYPE:{
				throw new ClassCastException("0.0.4 版本不支持解析Map或者Collection字符串转换称对应的对象");
			}
			default:{
				throw new ClassCastException(tp + " 数据类型未知，无法从串 " + src + " 转换出存储类型");
			}
			}
		}

	}
	
	/**
	 * 构造新的 TObject
	 * @param tp 当前类型值
	 * @param src 当前对象值
	 */
	public TObject(int tp, Object src){
		// Nothing is converted or checked here: the object is stored as it is under code tp. A
		// pairing such as INTEGER_TYPE with a String obj only surfaces later, as a
		// ClassCastException from the casts in the readers.
		this.type = tp;
		obj = src;
		isValue = true;
	}
	
	/**
	 * 判断当前是否含有键值
	 * @param key
	 * @return
	 */
	public boolean has(String key){
		// Only nodes in map mode answer. A list built with add keeps isMap false and returns false
		// here, even though its elements sit in attMap.
		if(!isMap || StringUtils.isNullOrBlank(key)){
			return false;
		}
		if(attMap == null || attMap.isEmpty()){
			return false;
		}
		return attMap.containsKey(key);
	}
	
	/**
	 * 当前版本不支持宽度获取
	 * @return
	 */
	public int width(){
		throw new NullPointerException("0.0.4 不支持宽度 width 获取");
	}
	
	/**
	 * 当前版本不支持深度获取
	 * @return
	 */
	public int depth(){
		throw new NullPointerException("0.0.4 不支持深度 depth 获取");
	}
	
	/**
	 * 添加 t 对象在指定 key 处
	 * @param key
	 * @param t
	 */
	public TObject put(String key, TObject t){
		// A null or blank key, or a null child, throws NullPointerException, and nothing is
		// changed in that case.
		if(StringUtils.isNullOrBlank(key) || t == null){
			throw new NullPointerException("给定键 " + key + " 或值为空，无法添加子t对象");
		}
		// Putting a key turns this node into a map container even if it held a value or a list:
		// isArray and isValue are cleared, while obj and any earlier list entries stay in place.
		isMap = true;
		isArray = false;
		isValue = false;
		// The kind of map is fixed at first insertion from the static ThreadSafe flag. Changing
		// the flag later does not replace a map that already exists.
		if(attMap == null){
			if(TObject.ThreadSafe){
				attMap = new ConcurrentHashMap<String, TObject>();
			}else{
				attMap = new HashMap<String, TObject>();
			}
		}
		// An existing child under the same key is replaced and dropped.
		attMap.put(key, t);
		return t;
	}
	
	/**
	 * 添加 t 对象在指定 key 处
	 * @param key
	 * @param t
	 */
	public TObject put(String key, String t){
		// The typed put overloads wrap the argument with the matching constructor and hand it to
		// put(String, TObject). A null String still yields a child node whose obj is null, so only
		// the key is checked.
		return put(key, new TObject(t));
	}
	
	/**
	 * 添加 t 对象在指定 key 处
	 * @param key
	 * @param t
	 * @param mix 是否为混合型字符串
	 */
	public TObject put(String key, String t, boolean mix){
		return put(key, new TObject(t, mix));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, byte t){
		return put(key, new TObject(t));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, short t){
		return put(key, new TObject(t));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, int t){
		return put(key, new TObject(t));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, long t){
		return put(key, new TObject(t));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, long t, boolean time){
		return put(key, new TObject(t, time));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, float t){
		return put(key, new TObject(t));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, double t){
		return put(key, new TObject(t));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, boolean t){
		return put(key, new TObject(t));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, byte[] t){
		return put(key, new TObject(t));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, Map<String, ? extends Object> t){
		// The map is wrapped as one opaque value child, not expanded into nested children; the
		// (int, Map) constructor does the expansion.
		return put(key, new TObject(t));
	}
	
	/**
	 * 
	 * @param type
	 * @param t
	 * @return
	 */
	public Map<String, TObject> putAll(int type, Map<String, ? extends Object> t){
		// Builds a fresh map of the children it created, keyed like the input. Blank keys and null
		// values are skipped silently rather than throwing as put would.
		Map<String, TObject> ret = new HashMap<String, TObject>();
		if(t != null){
			for(String k : t.keySet()){
				if(StringUtils.isNullOrBlank(k)){
					continue;
				}
				Object o = t.get(k);
				if(o == null){
					continue;
				}
				// o has static type Object, so this resolves to put(String, int, Object) and
				// stores the raw value under the code type without parsing, even when o is a
				// String.
				TObject dest = put(k, type, o);
				if(dest != null){
					ret.put(k, dest);
				}
			}
		}
		return ret;
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, Collection<? extends Object> t){
		return put(key, new TObject(t));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, Object t){
		// Chosen only when the argument's static type matches no narrower overload; the child is
		// tagged OBJECT_TYPE.
		return put(key, new TObject(t));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, int type, String t){
		// Unlike put(String, int, Object), this parses the text according to type. put(k,
		// INTEGER_TYPE, "42") stores the Integer 42, and a bad string stores the constructor's
		// sentinel.
		return put(key, new TObject(type, t));
	}
	
	/**
	 * 
	 * @param key
	 * @param t
	 * @return
	 */
	public TObject put(String key, int type, Object t){
		return put(key, new TObject(type, t));
	}
	
	/**
	 * 获取指定健值 key 的 TObject 对象
	 * @param key 指定键
	 * @return 指定的 tobject 对象
	 */
	public TObject get(String key){
		// Returns null both for a missing key and for any node not in map mode, so a null result
		// does not tell the two apart.
		if(!isMap || StringUtils.isNullOrBlank(key)){
			return null;
		}
		if(attMap == null || attMap.isEmpty()){
			return null;
		}
		return attMap.get(key);
	}
	
	/**
	 * STRING_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public String getString(String key) throws ClassCastException{
		TObject dest = get(key);
		// A missing key gives null, but a present child of another type makes asString throw
		// ClassCastException. The other typed getters follow the same pattern with their own
		// sentinels.
		return dest == null ? null : dest.asString();
	}
	
	/**
	 * MIX_STRING_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public String getMix(String key) throws ClassCastException{
		TObject dest = get(key);
		return dest == null ? null : dest.asMixString();
	}
	
	/**
	 * BYTE_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public byte getByte(String key) throws ClassCastException{
		TObject dest = get(key);
		// A missing key gives Byte.MIN_VALUE, so a stored byte of -128 looks the same as an absent
		// key.
		return dest == null ? Byte.MIN_VALUE : dest.asByte();
	}
	
	/**
	 * SHORT_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public short getShort(String key) throws ClassCastException{
		TObject dest = get(key);
		return dest == null ? Short.MIN_VALUE : dest.asShort();
	}
	
	/**
	 * INTEGER_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public int getInt(String key) throws ClassCastException{
		TObject dest = get(key);
		return dest == null ? Integer.MIN_VALUE : dest.asInt();
	}
	
	/**
	 * LONG_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public long getLong(String key) throws ClassCastException{
		TObject dest = get(key);
		return dest == null ? Long.MIN_VALUE : dest.asLong();
	}
	
	/**
	 * TIME_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public long getTime(String key) throws ClassCastException{
		TObject dest = get(key);
		// A missing key yields Long.MIN_VALUE here, whereas asTime itself returns 0 for a present
		// child whose obj is null.
		return dest == null ? Long.MIN_VALUE : dest.asTime();
	}
	
	/**
	 * FLOAT_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public float getFloat(String key) throws ClassCastException{
		TObject dest = get(key);
		// A missing key yields Float.MIN_VALUE, a tiny positive number, not a negative one.
		return dest == null ? Float.MIN_VALUE : dest.asFloat();
	}
	
	/**
	 * DOUBLE_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public double getDouble(String key) throws ClassCastException{
		TObject dest = get(key);
		return dest == null ? Double.MIN_VALUE : dest.asDouble();
	}
	
	/**
	 * BOOLEAN_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public boolean getBoolean(String key) throws ClassCastException{
		TObject dest = get(key);
		return dest == null ? false : dest.asBoolean();
	}
	
	/**
	 * BYTES_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public byte[] getBytes(String key) throws ClassCastException{
		TObject dest = get(key);
		return dest == null ? null : dest.asBytes();
	}
	
	/**
	 * MAP_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public Map<String, ? extends Object> getMap(String key) throws ClassCastException{
		TObject dest = get(key);
		// Returns the opaque map stored by put(String, Map), not the children of a nested
		// container. A child filled through put has isValue false, which makes asMap throw.
		return dest == null ? null : dest.asMap();
	}
	
	/**
	 * COLLECTION_TYPE
	 * @param key
	 * @return
	 * @throws ClassCastException
	 */
	public Collection<? extends Object> getCollection(String key) throws ClassCastException{
		TObject dest = get(key);
		return dest == null ? null : dest.asArray();
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(TObject t){
		// A null child is ignored; the typed overloads that wrap values always pass a non-null
		// node.
		if(t == null){
			return;
		}
		if(attIndexList == null){
			attIndexList = new LinkedList<Integer>();
		}
		// currentIndex is incremented before use and only ever grows, so elements are numbered
		// from 1 and numbers are not reused. attIndexList records them in insertion order for
		// array().
		++currentIndex;
		attIndexList.add(currentIndex);
		if(attMap == null){
			 // Like put, this picks ConcurrentHashMap when ThreadSafe is set.
			 if(TObject.ThreadSafe){
				 attMap = new ConcurrentHashMap<String, TObject>();
			 }else{
				 attMap = new HashMap<String, TObject>();
			 }
		}
		// List elements share attMap with named children, keyed by the tag plus the number; the
		// third add on a fresh node uses __TOBJECT_ARRAY__3.
		attMap.put(TObject.ARRAY_INDEX_TAG + currentIndex, t);
		// A node already in map mode stays a map, so the element is stored but array() still
		// throws, and the element shows up in map() and mapKeys() under its tagged key.
		if(!isMap){
			isArray = true;
		}
		// Any earlier single value in obj is kept, but once isValue is false the value accessors
		// no longer read it.
		isValue = false;
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(String t){
		add(new TObject(t));
	}
	
	/**
	 * 
	 * @param t
	 * @param mix
	 */
	public  void add(String t, boolean mix){
		add(new TObject(t, mix));
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(byte t){
		add(new TObject(t));
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(short t){
		add(new TObject(t));
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(int t){
		add(new TObject(t));
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(long t){
		add(new TObject(t));
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(long t, boolean time){
		add(new TObject(t, time));
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(float t){
		add(new TObject(t));
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(double t){
		add(new TObject(t));
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(boolean t){
		add(new TObject(t));
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(byte[] t){
		add(new TObject(t));
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(Map<String, ? extends Object> t){
		// Unlike add(TObject), a null map is rejected with an exception instead of ignored.
		if(t == null){
			throw new NullPointerException("");
		}
		add(new TObject(t));
	}
	
	/**
	 * 
	 * @param type
	 * @param t
	 */
	public  void addAllValue(int type, Map<String, ? extends Object> t){
		if(t == null){
			return;
		}
		// Only the values are added, in the map's own iteration order; the keys are discarded.
		Collection<? extends Object> objs = t.values();
		for(Object o : objs){
			if(o == null){
				continue;
			}
			/* 创建或获取的对象仅添加至对应 map 中去 */
			TObject dest = new TObject(type, o);
			// Each value goes through the (int, Object) constructor, so strings are tagged with
			// type but not parsed.
			this.add(dest);
		}
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(Collection<? extends Object> t){
		add(new TObject(t));
	}
	
	/**
	 * 
	 * @param type
	 * @param t
	 */
	public  void addAll(int type, Collection<? extends Object> t){
		if(t == null){
			return;
		}
		// Null elements are skipped, so the list can end up shorter than t, and numbering runs
		// only over the elements actually added.
		for(Object o : t){
			if(o == null){
				continue;
			}
			/* 创建或获取的对象仅添加至对应 map 中去 */
			TObject dest = new TObject(type, o);
			this.add(dest);
		}
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(int type, String t){
		// Parses t by type as the (int, String) constructor does; add(int, Object) stores the
		// value raw instead.
		add(new TObject(type, t));
	}
	
	/**
	 * 
	 * @param t
	 */
	public  void add(int type, Object t){
		add(new TObject(type, t));
	}
	
	/**
	 * INTEGER_TYPE
	 * @return
	 */
	public int toInt(){
		// Requires an exact type match but never throws: any other code, a container node or a
		// null obj gives Integer.MIN_VALUE.
		if(!isValue || obj == null || type != INTEGER_TYPE){
			return Integer.MIN_VALUE;
		}
		return ((Integer)obj).intValue();
	}
	
	/**
	 * INTEGER_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public int asInt() throws ClassCastException{
		// Unlike toInt, a wrong type or a container throws, and only a null obj with the right
		// type falls back to Integer.MIN_VALUE.
		if(!isValue || type != INTEGER_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " INTEGER_TYPE " + "类型");
		}
		return obj != null ? ((Integer)obj).intValue() : Integer.MIN_VALUE;
	}
	
	/**
	 * INTEGER_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public int cvInt() throws ClassCastException{
		// Converts from any numeric, string or char code. A null obj returns the sentinel before
		// the type is examined, so even an unconvertible code such as BOOLEAN_TYPE returns
		// Integer.MIN_VALUE instead of throwing when obj is null.
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		int dest = Integer.MIN_VALUE;
		if(obj == null){
			return Integer.MIN_VALUE;
		}
		switch(type){
		case INTEGER_TYPE:{
			dest = ((Integer)obj).intValue();
			break;
		}
		case STRING_TYPE:{
			try {
				// Strings must be plain decimal integers within int range, so "3.5" or
				// "99999999999" throw ClassCastException here.
				dest = Integer.parseInt((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 STRING_TYPE 转换为 INTEGER_TYPE 输出");
			}
			break;
		}
		case MIX_STRING_TYPE:{
			try {
				dest = Integer.parseInt((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 MIX_STRING_TYPE 转换为 INTEGER_TYPE 输出");
			}
			break;
		}
		case BYTE_TYPE:{
			dest = ((Byte)obj).intValue();
			break;
		}
		case SHORT_TYPE:{
			dest = ((Short)obj).intValue();
			break;
		}
		case LONG_TYPE:{
			// Narrowing keeps only the low 32 bits, so 4294967297L becomes 1.
			dest = ((Long)obj).intValue();
			break;
		}
		case TIME_TYPE:{
			dest = ((Long)obj).intValue();
			break;
		}
		case FLOAT_TYPE:{
			dest = ((Float)obj).intValue();
			break;
		}
		case DOUBLE_TYPE:{
			// Floating values are truncated toward zero, so 3.9 gives 3 and -3.9 gives -3.
			dest = ((Double)obj).intValue();
			break;
		}
		case CHAR_TYPE:{
			// A char maps to its decimal digit value: '7' gives 7, while a non-digit such as 'a'
			// gives -1 rather than an error.
			dest = Character.digit(((Character)obj).charValue(), 10);
			break;
		}
		default:{
			throw new ClassCastException("不可转换为 INTEGER_TYPE 的类型：" + type);
		}
		}
		return dest;
	}
	
	/**
	 * INTEGER_TYPE
	 * @return
	 */
	public int intValue(){
		// Performs the same conversions as cvInt, but every failure path returns Integer.MIN_VALUE
		// instead of throwing, including BOOLEAN_TYPE and other codes with no case.
		if(!isValue){
			return Integer.MIN_VALUE;
		}
		if(obj == null){
			return Integer.MIN_VALUE;
		}
		switch(type){
		case INTEGER_TYPE:{
			return ((Integer)obj).intValue();
		}
		case STRING_TYPE:{
			try {
				return Integer.parseInt((String)obj);
			} catch (NumberFormatException ne) {
				// The break inside the catch leaves the switch rather than falling into the
				// MIX_STRING_TYPE case, so an unparsable string ends at the final return of
				// Integer.MIN_VALUE.
				break;
			}
		}
		case MIX_STRING_TYPE:{
			try {
				return Integer.parseInt((String)obj);
			} catch (NumberFormatException ne) {
				break;
			}
		}
		case BYTE_TYPE:{
			return ((Byte)obj).intValue();
		}
		case SHORT_TYPE:{
			return ((Short)obj).intValue();
		}
		case LONG_TYPE:{
			return ((Long)obj).intValue();
		}
		case TIME_TYPE:{
			return ((Long)obj).intValue();
		}
		case FLOAT_TYPE:{
			return ((Float)obj).intValue();
		}
		case DOUBLE_TYPE:{
			return ((Double)obj).intValue();
		}
		case CHAR_TYPE:{
			return Character.digit(((Character)obj).charValue(), 10);
		}
		}
		return Integer.MIN_VALUE;
	}
	
	/**
	 * LONG_TYPE
	 * @return
	 */
	public long toLong(){
		if(!isValue || obj == null || type != LONG_TYPE){
			return Long.MIN_VALUE;
		}
		return ((Long)obj).longValue();
	}
	
	/**
	 * LONG_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public long asLong() throws ClassCastException{
		if(!isValue || type != LONG_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " LONG_TYPE " + "类型");
		}
		return obj != null ? ((Long)obj).longValue() : Long.MIN_VALUE;
	}
	
	/**
	 * LONG_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public long cvLong() throws ClassCastException{
		// Mirrors cvInt with long as the target. TIME_TYPE and LONG_TYPE both hold a Long, so
		// either one is read directly.
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		long dest = Long.MIN_VALUE;
		if(obj == null){
			return Long.MIN_VALUE;
		}
		switch(type){
		case LONG_TYPE:{
			dest = ((Long)obj).longValue();
			break;
		}
		case STRING_TYPE:{
			try {
				dest = Long.parseLong((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 STRING_TYPE 转换为 LONG_TYPE 输出");
			}
			break;
		}
		case MIX_STRING_TYPE:{
			try {
				dest = Long.parseLong((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 MIX_STRING_TYPE 转换为 LONG_TYPE 输出");
			}
			break;
		}
		case BYTE_TYPE:{
			dest = ((Byte)obj).longValue();
			break;
		}
		case SHORT_TYPE:{
			dest = ((Short)obj).longValue();
			break;
		}
		case INTEGER_TYPE:{
			dest = ((Integer)obj).longValue();
			break;
		}
		case TIME_TYPE:{
			dest = ((Long)obj).longValue();
			break;
		}
		case FLOAT_TYPE:{
			dest = ((Float)obj).longValue();
			break;
		}
		case DOUBLE_TYPE:{
			dest = ((Double)obj).longValue();
			break;
		}
		case CHAR_TYPE:{
			dest = Character.digit(((Character)obj).charValue(), 10);
			break;
		}
		default:{
			throw new ClassCastException("不可转换为 LONG_TYPE 的类型：" + type);
		}
		}
		return dest;
	}
	
	/**
	 * LONG_TYPE
	 * @return
	 */
	public long longValue(){
		if(!isValue){
			return Long.MIN_VALUE;
		}
		if(obj == null){
			return Long.MIN_VALUE;
		}
		switch(type){
		case LONG_TYPE:{
			return ((Long)obj).longValue();
		}
		case STRING_TYPE:{
			try {
				return Long.parseLong((String)obj);
			} catch (NumberFormatException ne) {
				break;
			}
		}
		case MIX_STRING_TYPE:{
			try {
				return Long.parseLong((String)obj);
			} catch (NumberFormatException ne) {
				break;
			}
		}
		case BYTE_TYPE:{
			return ((Byte)obj).longValue();
		}
		case SHORT_TYPE:{
			return ((Short)obj).longValue();
		}
		case INTEGER_TYPE:{
			return ((Integer)obj).longValue();
		}
		case TIME_TYPE:{
			return ((Long)obj).longValue();
		}
		case FLOAT_TYPE:{
			return ((Float)obj).longValue();
		}
		case DOUBLE_TYPE:{
			return ((Double)obj).longValue();
		}
		case CHAR_TYPE:{
			return Character.digit(((Character)obj).charValue(), 10);
		}
		}
		return Long.MIN_VALUE;
	}
	
	/**
	 * TIME_TYPE
	 * @return
	 */
	public long toTime(){
		// The time readers use 0 as their empty result, unlike the long readers, which use
		// Long.MIN_VALUE.
		if(!isValue || obj == null || type != TIME_TYPE){
			return 0;
		}
		return ((Long)obj).longValue();
	}
	
	/**
	 * TIME_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public long asTime() throws ClassCastException{
		if(!isValue || type != TIME_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " TIME_TYPE " + "类型");
		}
		return obj != null ? ((Long)obj).longValue() : 0;
	}
	
	/**
	 * TIME_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public long cvTime() throws ClassCastException{
		// Uses the same conversion table as cvLong, but returns 0 instead of Long.MIN_VALUE for a
		// null obj.
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		long dest = 0;
		if(obj == null){
			return 0;
		}
		switch(type){
		case TIME_TYPE:{
			dest = ((Long)obj).longValue();
			break;
		}
		case STRING_TYPE:{
			try {
				dest = Long.parseLong((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 STRING_TYPE 转换为 LONG_TYPE 输出");
			}
			break;
		}
		case MIX_STRING_TYPE:{
			try {
				dest = Long.parseLong((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 MIX_STRING_TYPE 转换为 LONG_TYPE 输出");
			}
			break;
		}
		case BYTE_TYPE:{
			dest = ((Byte)obj).longValue();
			break;
		}
		case SHORT_TYPE:{
			dest = ((Short)obj).longValue();
			break;
		}
		case INTEGER_TYPE:{
			dest = ((Integer)obj).longValue();
			break;
		}
		case LONG_TYPE:{
			dest = ((Long)obj).longValue();
			break;
		}
		case FLOAT_TYPE:{
			dest = ((Float)obj).longValue();
			break;
		}
		case DOUBLE_TYPE:{
			dest = ((Double)obj).longValue();
			break;
		}
		case CHAR_TYPE:{
			dest = Character.digit(((Character)obj).charValue(), 10);
			break;
		}
		default:{
			throw new ClassCastException("不可转换为 LONG_TYPE 的类型：" + type);
		}
		}
		return dest;
	}
	
	/**
	 * TIME_TYPE
	 * @return
	 */
	public long timeValue(){
		// Unlike toTime and cvTime, this returns Long.MIN_VALUE, not 0, for a container or a null
		// obj.
		if(!isValue){
			return Long.MIN_VALUE;
		}
		if(obj == null){
			return Long.MIN_VALUE;
		}
		switch(type){
		case TIME_TYPE:{
			return ((Long)obj).longValue();
		}
		case STRING_TYPE:{
			try {
				return Long.parseLong((String)obj);
			} catch (NumberFormatException ne) {
				break;
			}
		}
		case MIX_STRING_TYPE:{
			try {
				return Long.parseLong((String)obj);
			} catch (NumberFormatException ne) {
				break;
			}
		}
		case BYTE_TYPE:{
			return ((Byte)obj).longValue();
		}
		case SHORT_TYPE:{
			return ((Short)obj).longValue();
		}
		case INTEGER_TYPE:{
			return ((Integer)obj).longValue();
		}
		case LONG_TYPE:{
			return ((Long)obj).longValue();
		}
		case FLOAT_TYPE:{
			return ((Float)obj).longValue();
		}
		case DOUBLE_TYPE:{
			return ((Double)obj).longValue();
		}
		case CHAR_TYPE:{
			return Character.digit(((Character)obj).charValue(), 10);
		}
		}
		return Long.MIN_VALUE;
	}
	
	/*
	 * 调试模式下输出 JSON 字符串
	 */
	public String toString(){
		// With Framework.Debug set, the node is rendered through JSONObject; otherwise the
		// identity-based Object.toString is used.
		if(Framework.Debug){
			return new JSONObject(this, true).toString();
		}
		return super.toString();
	}
	
	/**
	 * STRING_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public String asString() throws ClassCastException{
		// Only STRING_TYPE passes; text stored as MIX_STRING_TYPE needs asMixString.
		if(!isValue || type != STRING_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " STRING_TYPE " + "类型");
		}
		return obj != null ? obj.toString() : null;
	}
	
	/**
	 * 
	 * @return
	 * @throws ClassCastException
	 */
	public String cvString() throws ClassCastException{
		String dest = null;
		// The null check runs before the container check. A map or list node whose obj is null
		// therefore yields "", and only a container that also holds an obj gets Object.toString.
		if(obj == null){
			return "";
		}else if(!isValue){
			return super.toString();
		}
		switch(type){
		case INTEGER_TYPE:{
			dest = Integer.toString(((Integer)obj).intValue());
			break;
		}
		case LONG_TYPE:{
			dest = Long.toString(((Long)obj).longValue());
			break;
		}
		case TIME_TYPE:{
			dest = Long.toString(((Long)obj).longValue());
			break;
		}
		case STRING_TYPE:{
			dest = obj.toString();
			break;
		}
		case MAP_TYPE:{
			dest = obj.toString();
			break;
		}
		case COLLECTION_TYPE:{
			dest = obj.toString();
			break;
		}
		case FLOAT_TYPE:{
			dest = Float.toString(((Float)obj).floatValue());
			break;
		}
		case DOUBLE_TYPE:{
			dest = Double.toString(((Double)obj).doubleValue());
			break;
		}
		case BOOLEAN_TYPE:{
			dest = Boolean.toString(((Boolean)obj).booleanValue());
			break;
		}
		case BYTE_TYPE:{
			// A single byte is turned into text through Base64Codec. The inverse is the BYTE_TYPE
			// branch of the (int, String) constructor, which keeps the first decoded byte.
			dest = new String(Base64Codec.encode(new byte[]{((Byte)obj).byteValue()}));
			break;
		}
		case SHORT_TYPE:{
			dest = Short.toString(((Short)obj).shortValue());
			break;
		}
		case CHAR_TYPE:{
			dest = String.valueOf(obj);
			break;
		}
		case BYTES_TYPE:{
			// Byte arrays likewise go through Base64Codec.encode, the counterpart of the
			// BYTES_TYPE parse branch.
			dest = new String(Base64Codec.encode((byte[])obj));
			break;
		}
		case OBJECT_TYPE:{
			dest = obj.toString();
			break;
		}
		case MIX_STRING_TYPE:{
			// The stored decoded text is encoded again, so cvString round-trips with the
			// MIX_STRING_TYPE branch of the (int, String) constructor.
			dest = Base64Codec.encode(obj.toString());
			break;
		}
		default:{
			// Codes with no case, including NULL_TYPE with a non-null obj, fall back to the
			// object's own toString.
			dest = obj.toString();
		}
		}
		return dest;
	}
	
	/**
	 * 
	 * @return
	 */
	public String stringValue(){
		// Identical to cvString. No branch throws on purpose and the default branch covers any
		// code, but the casts still throw ClassCastException if obj does not match its code.
		String dest = null;
		if(obj == null){
			return "";
		}else if(!isValue){
			return super.toString();
		}
		switch(type){
		case INTEGER_TYPE:{
			dest = Integer.toString(((Integer)obj).intValue());
			break;
		}
		case LONG_TYPE:{
			dest = Long.toString(((Long)obj).longValue());
			break;
		}
		case TIME_TYPE:{
			dest = Long.toString(((Long)obj).longValue());
			break;
		}
		case STRING_TYPE:{
			dest = obj.toString();
			break;
		}
		case MAP_TYPE:{
			dest = obj.toString();
			break;
		}
		case COLLECTION_TYPE:{
			dest = obj.toString();
			break;
		}
		case FLOAT_TYPE:{
			dest = Float.toString(((Float)obj).floatValue());
			break;
		}
		case DOUBLE_TYPE:{
			dest = Double.toString(((Double)obj).doubleValue());
			break;
		}
		case BOOLEAN_TYPE:{
			dest = Boolean.toString(((Boolean)obj).booleanValue());
			break;
		}
		case BYTE_TYPE:{
			dest = new String(Base64Codec.encode(new byte[]{((Byte)obj).byteValue()}));
			break;
		}
		case SHORT_TYPE:{
			dest = Short.toString(((Short)obj).shortValue());
			break;
		}
		case CHAR_TYPE:{
			dest = String.valueOf(obj);
			break;
		}
		case BYTES_TYPE:{
			dest = new String(Base64Codec.encode((byte[])obj));
			break;
		}
		case OBJECT_TYPE:{
			dest = obj.toString();
			break;
		}
		case MIX_STRING_TYPE:{
			dest = Base64Codec.encode(obj.toString());
			break;
		}
		default:{
			dest = obj.toString();
		}
		}
		return dest;
	}
	
	/**
	 * MIX_STRING_TYPE
	 * @return
	 */
	public String toMixString(){
		// Returns "" rather than null for every mismatch, unlike asMixString, which throws.
		if(!isValue || obj == null || type != MIX_STRING_TYPE){
			return "";
		}
		return obj.toString();
	}
	
	/**
	 * MIX_STRING_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public String asMixString() throws ClassCastException{
		if(!isValue || type != MIX_STRING_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " MIX_STRING_TYPE " + "类型");
		}
		return obj != null ? obj.toString() : null;
	}
	
	/**
	 * MIX_STRING_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public String cvMixString() throws ClassCastException{
		// For a MIX_STRING_TYPE node, cvString has already encoded once, so this encodes twice.
		// cv(MIX_STRING_TYPE) avoids this path for such nodes by calling asMixString.
		return Base64Codec.encode(cvString());
	}
	
	/**
	 * MIX_STRING_TYPE
	 * @return
	 */
	public String mixStringValue(){
		return Base64Codec.encode(stringValue());
	}
	
	/**
	 * CHAR_TYPE
	 * @return
	 */
	public char toChar(){
		if(!isValue || obj == null || type != CHAR_TYPE){
			return '\0';
		}
		return ((Character)obj).charValue();
	}
	
	/**
	 * CHAR_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public char asChar() throws ClassCastException{
		if(!isValue || type != CHAR_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " CHAR_TYPE " + "类型");
		}
		return obj != null ? ((Character)obj).charValue() : '\0';
	}
	
	/**
	 * CHAR_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public char cvChar() throws ClassCastException{
		// Only CHAR_TYPE converts; strings and numbers are not parsed into a char.
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		char dest = '\0';
		if(obj == null){
			return 0;
		}
		switch(type){
		case CHAR_TYPE:{
			dest = ((Character)obj).charValue();
			break;
		}
		default:{
			throw new ClassCastException("不可转换为 CHAR_TYPE 的类型：" + type);
		}
		}
		return dest;
	}
	
	/**
	 * CHAR_TYPE
	 * @return
	 */
	public char charValue(){
		// A container and a null obj both give '\0', since 0 and '\0' are the same char.
		if(!isValue){
			return '\0';
		}
		if(obj == null){
			return 0;
		}
		switch(type){
		case CHAR_TYPE:{
			return ((Character)obj).charValue();
		}
		}
		return '\0';
	}
	
	/**
	 * SHORT_TYPE
	 * @return
	 */
	public short toShort(){
		if(!isValue || obj == null || type != SHORT_TYPE){
			return Short.MIN_VALUE;
		}
		return ((Short)obj).shortValue();
	}
	
	/**
	 * SHORT_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public short asShort() throws ClassCastException{
		if(!isValue || type != SHORT_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " SHORT_TYPE " + "类型");
		}
		return obj != null ? ((Short)obj).shortValue() : Short.MIN_VALUE;
	}
	
	/**
	 * SHORT_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public short cvShort() throws ClassCastException{
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		short dest = Short.MIN_VALUE;
		if(obj == null){
			return Short.MIN_VALUE;
		}
		switch(type){
		case SHORT_TYPE:{
			dest = ((Short)obj).shortValue();
			break;
		}
		case STRING_TYPE:{
			try {
				dest = Short.parseShort((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 STRING_TYPE 转换为 SHORT_TYPE 输出");
			}
			break;
		}
		case MIX_STRING_TYPE:{
			try {
				dest = Short.parseShort((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 MIX_STRING_TYPE 转换为 SHORT_TYPE 输出");
			}
			break;
		}
		case BYTE_TYPE:{
			dest = ((Byte)obj).shortValue();
			break;
		}
		case INTEGER_TYPE:{
			// Narrowing keeps the low 16 bits, so the int 70000 becomes 4464.
			dest = ((Integer)obj).shortValue();
			break;
		}
		case LONG_TYPE:{
			dest = ((Long)obj).shortValue();
			break;
		}
		case TIME_TYPE:{
			dest = ((Long)obj).shortValue();
			break;
		}
		case FLOAT_TYPE:{
			dest = ((Float)obj).shortValue();
			break;
		}
		case DOUBLE_TYPE:{
			dest = ((Double)obj).shortValue();
			break;
		}
		case CHAR_TYPE:{
			// A non-digit char gives -1 after the cast, not Short.MIN_VALUE.
			dest = (short)Character.digit(((Character)obj).charValue(), 10);
			break;
		}
		default:{
			throw new ClassCastException("不可转换为 SHORT_TYPE 的类型：" + type);
		}
		}
		return dest;
	}
	
	/**
	 * SHORT_TYPE
	 * @return
	 */
	public short shortValue(){
		if(!isValue){
			return Short.MIN_VALUE;
		}
		if(obj == null){
			return Short.MIN_VALUE;
		}
		switch(type){
		case SHORT_TYPE:{
			return ((Short)obj).shortValue();
		}
		case STRING_TYPE:{
			try {
				return Short.parseShort((String)obj);
			} catch (NumberFormatException ne) {
				break;
			}
		}
		case MIX_STRING_TYPE:{
			try {
				return Short.parseShort((String)obj);
			} catch (NumberFormatException ne) {
				break;
			}
		}
		case BYTE_TYPE:{
			return ((Byte)obj).shortValue();
		}
		case INTEGER_TYPE:{
			return ((Integer)obj).shortValue();
		}
		case LONG_TYPE:{
			return ((Long)obj).shortValue();
		}
		case TIME_TYPE:{
			return ((Long)obj).shortValue();
		}
		case FLOAT_TYPE:{
			return ((Float)obj).shortValue();
		}
		case DOUBLE_TYPE:{
			return ((Double)obj).shortValue();
		}
		case CHAR_TYPE:{
			return (short)Character.digit(((Character)obj).charValue(), 10);
		}
		}
		return Short.MIN_VALUE;
	}
	
	/**
	 * FLOAT_TYPE
	 * @return
	 */
	public float toFloat(){
		if(!isValue || obj == null || type != FLOAT_TYPE){
			return Float.MIN_VALUE;
		}
		return ((Float)obj).floatValue();
	}
	
	/**
	 * FLOAT_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public float asFloat() throws ClassCastException{
		if(!isValue || type != FLOAT_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " FLOAT_TYPE " + "类型");
		}
		return obj != null ? ((Float)obj).floatValue() : Float.MIN_VALUE;
	}
	
	/**
	 * FLOAT_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public float cvFloat() throws ClassCastException{
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		float dest = Float.MIN_VALUE;
		if(obj == null){
			return Float.MIN_VALUE;
		}
		switch(type){
		case FLOAT_TYPE:{
			dest = ((Float)obj).floatValue();
			break;
		}
		case STRING_TYPE:{
			try {
				dest = Float.parseFloat((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 STRING_TYPE 转换为 FLOAT_TYPE 输出");
			}
			break;
		}
		case MIX_STRING_TYPE:{
			try {
				dest = Float.parseFloat((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 MIX_STRING_TYPE 转换为 FLOAT_TYPE 输出");
			}
			break;
		}
		case BYTE_TYPE:{
			dest = ((Byte)obj).floatValue();
			break;
		}
		case SHORT_TYPE:{
			dest = ((Short)obj).floatValue();
			break;
		}
		case INTEGER_TYPE:{
			dest = ((Integer)obj).floatValue();
			break;
		}
		case LONG_TYPE:{
			dest = ((Long)obj).floatValue();
			break;
		}
		case TIME_TYPE:{
			dest = ((Long)obj).floatValue();
			break;
		}
		case DOUBLE_TYPE:{
			// A Double beyond float range becomes an infinity through floatValue rather than
			// throwing.
			dest = ((Double)obj).floatValue();
			break;
		}
		case CHAR_TYPE:{
			dest = Character.digit(((Character)obj).charValue(), 10);
			break;
		}
		default:{
			throw new ClassCastException("不可转换为 FLOAT_TYPE 的类型：" + type);
		}
		}
		return dest;
	}
	
	/**
	 * FLOAT_TYPE
	 * @return
	 */
	public float floatValue(){
		if(!isValue){
			return Float.MIN_VALUE;
		}
		if(obj == null){
			return Float.MIN_VALUE;
		}
		switch(type){
		case FLOAT_TYPE:{
			return ((Float)obj).floatValue();
		}
		case STRING_TYPE:{
			try {
				return Float.parseFloat((String)obj);
			} catch (NumberFormatException ne) {
				break;
			}
		}
		case MIX_STRING_TYPE:{
			try {
				return Float.parseFloat((String)obj);
			} catch (NumberFormatException ne) {
				break;
			}
		}
		case BYTE_TYPE:{
			return ((Byte)obj).floatValue();
		}
		case SHORT_TYPE:{
			return ((Short)obj).floatValue();
		}
		case INTEGER_TYPE:{
			return ((Integer)obj).floatValue();
		}
		case LONG_TYPE:{
			return ((Long)obj).floatValue();
		}
		case TIME_TYPE:{
			return ((Long)obj).floatValue();
		}
		case DOUBLE_TYPE:{
			return ((Double)obj).floatValue();
		}
		case CHAR_TYPE:{
			return Character.digit(((Character)obj).charValue(), 10);
		}
		}
		return Float.MIN_VALUE;
	}
	
	/**
	 * DOUBLE_TYPE
	 * @return
	 */
	public double toDouble(){
		if(!isValue || obj == null || type != DOUBLE_TYPE){
			return Double.MIN_VALUE;
		}
		return ((Double)obj).doubleValue();
	}
	
	/**
	 * DOUBLE_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public double asDouble() throws ClassCastException{
		if(!isValue || type != DOUBLE_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " DOUBLE_TYPE " + "类型");
		}
		return obj != null ? ((Double)obj).doubleValue() : Double.MIN_VALUE;
	}
	
	/**
	 * DOUBLE_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public double cvDouble() throws ClassCastException{
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		double dest = Double.MIN_VALUE;
		if(obj == null){
			return Double.MIN_VALUE;
		}
		switch(type){
		case DOUBLE_TYPE:{
			dest = ((Double)obj).doubleValue();
			break;
		}
		case STRING_TYPE:{
			try {
				dest = Double.parseDouble((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 STRING_TYPE 转换为 DOUBLE_TYPE 输出");
			}
			break;
		}
		case MIX_STRING_TYPE:{
			try {
				dest = Double.parseDouble((String)obj);
			} catch (NumberFormatException ne) {
				throw new ClassCastException("无法从 MIX_STRING_TYPE 转换为 DOUBLE_TYPE 输出");
			}
			break;
		}
		case BYTE_TYPE:{
			dest = ((Byte)obj).doubleValue();
			break;
		}
		case SHORT_TYPE:{
			dest = ((Short)obj).doubleValue();
			break;
		}
		case INTEGER_TYPE:{
			dest = ((Integer)obj).doubleValue();
			break;
		}
		case LONG_TYPE:{
			dest = ((Long)obj).doubleValue();
			break;
		}
		case TIME_TYPE:{
			dest = ((Long)obj).doubleValue();
			break;
		}
		case FLOAT_TYPE:{
			dest = ((Float)obj).doubleValue();
			break;
		}
		case CHAR_TYPE:{
			// As in the other converters, a non-digit char yields -1, here as -1.0.
			dest = Character.digit(((Character)obj).charValue(), 10);
			break;
		}
		default:{
			throw new ClassCastException("不可转换为 DOUBLE_TYPE 的类型：" + type);
		}
		}
		return dest;
	}
	
	/**
	 * DOUBLE_TYPE
	 * @return
	 */
	public double doubleValue(){
		if(!isValue){
			return Double.MIN_VALUE;
		}
		if(obj == null){
			return Double.MIN_VALUE;
		}
		switch(type){
		case DOUBLE_TYPE:{
			return ((Double)obj).doubleValue();
		}
		case STRING_TYPE:{
			try {
				return Double.parseDouble((String)obj);
			} catch (NumberFormatException ne) {
				break;
			}
		}
		case MIX_STRING_TYPE:{
			try {
				return Double.parseDouble((String)obj);
			} catch (NumberFormatException ne) {
				break;
			}
		}
		case BYTE_TYPE:{
			return ((Byte)obj).doubleValue();
		}
		case SHORT_TYPE:{
			return ((Short)obj).doubleValue();
		}
		case INTEGER_TYPE:{
			return ((Integer)obj).doubleValue();
		}
		case LONG_TYPE:{
			return ((Long)obj).doubleValue();
		}
		case TIME_TYPE:{
			return ((Long)obj).doubleValue();
		}
		case FLOAT_TYPE:{
			return ((Float)obj).doubleValue();
		}
		case CHAR_TYPE:{
			return Character.digit(((Character)obj).charValue(), 10);
		}
		}
		return Double.MIN_VALUE;
	}
	
	/**
	 * BOOLEAN_TYPE
	 * @return
	 */
	public boolean toBoolean(){
		if(!isValue || obj == null || type != BOOLEAN_TYPE){
			return false;
		}
		return ((Boolean)obj).booleanValue();
	}
	
	/**
	 * BOOLEAN_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public boolean asBoolean() throws ClassCastException{
		if(!isValue || type != BOOLEAN_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " BOOLEAN_TYPE " + "类型");
		}
		return obj != null ? ((Boolean)obj).booleanValue() : false;
	}
	
	/**
	 * BOOLEAN_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public boolean cvBoolean() throws ClassCastException{
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		boolean dest = false;
		if(obj == null){
			return false;
		}
		switch(type){
		case BOOLEAN_TYPE:{
			dest = ((Boolean)obj).booleanValue();
			break;
		}
		case STRING_TYPE:{
			// The comparison is case-sensitive: "true" gives true, but "TRUE" gives false here,
			// although the constructor's parseBoolean reads it as true.
			dest = "true".equals(obj.toString());
			break;
		}
		case MIX_STRING_TYPE:{
			dest = "true".equals(obj.toString());
			break;
		}
		case BYTE_TYPE:{
			// Numbers count as true only when strictly positive, so 0 and every negative value,
			// such as -5, give false.
			dest = ((Byte)obj).byteValue() > 0;
			break;
		}
		case SHORT_TYPE:{
			dest = ((Short)obj).shortValue() > 0;
			break;
		}
		case INTEGER_TYPE:{
			dest = ((Integer)obj).intValue() > 0;
			break;
		}
		case LONG_TYPE:{
			dest = ((Long)obj).longValue() > 0;
			break;
		}
		case TIME_TYPE:{
			dest = ((Long)obj).longValue() > 0;
			break;
		}
		case FLOAT_TYPE:{
			dest = ((Float)obj).floatValue() > 0;
			break;
		}
		case DOUBLE_TYPE:{
			dest = ((Double)obj).doubleValue() > 0;
			break;
		}
		case CHAR_TYPE:{
			// '0' and any non-digit (digit -1) give false; '1' to '9' give true.
			dest = Character.digit(((Character)obj).charValue(), 10) > 0;
			break;
		}
		default:{
			throw new ClassCastException("不可转换为 DOUBLE_TYPE 的类型：" + type);
		}
		}
		return dest;
	}
	
	/**
	 * BOOLEAN_TYPE
	 * @return
	 */
	public boolean booleanValue(){
		// Follows the same rules as cvBoolean, but codes with no case give false instead of
		// throwing.
		if(!isValue){
			return false;
		}
		if(obj == null){
			return false;
		}
		switch(type){
		case BOOLEAN_TYPE:{
			return ((Boolean)obj).booleanValue();
		}
		case STRING_TYPE:{
			return "true".equals(obj.toString());
		}
		case MIX_STRING_TYPE:{
			return "true".equals(obj.toString());
		}
		case BYTE_TYPE:{
			return ((Byte)obj).byteValue() > 0;
		}
		case CHAR_TYPE:{
			return Character.digit(((Character)obj).charValue(), 10) > 0;
		}
		case SHORT_TYPE:{
			return ((Short)obj).shortValue() > 0;
		}
		case INTEGER_TYPE:{
			return ((Integer)obj).intValue() > 0;
		}
		case LONG_TYPE:{
			return ((Long)obj).longValue() > 0;
		}
		case TIME_TYPE:{
			return ((Long)obj).longValue() > 0;
		}
		case FLOAT_TYPE:{
			return ((Float)obj).floatValue() > 0;
		}
		case DOUBLE_TYPE:{
			return ((Double)obj).doubleValue() > 0;
		}
		}
		return false;
	}
	
	/**
	 * BYTES_TYPE
	 * @return
	 */
	public byte[] toBytes(){
		if(!isValue || obj == null || type != BYTES_TYPE){
			return null;
		}
		// Returns the stored array itself, so writes into it change this node's value.
		return (byte[])obj;
	}
	
	/**
	 * BYTES_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public byte[] asBytes() throws ClassCastException{
		if(!isValue || type != BYTES_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " BYTES_TYPE " + "类型");
		}
		return obj != null ? (byte[])obj : null;
	}
	
	/**
	 * BYTES_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public byte[] cvBytes() throws ClassCastException{
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		byte[] dest = null;
		if(obj == null){
			return null;
		}
		switch(type){
		case BYTES_TYPE:{
			dest = (byte[])obj;
			break;
		}
		case BYTE_TYPE:{
			dest = new byte[]{((Byte)obj).byteValue()};
			break;
		}
		case STRING_TYPE:{
			// getBytes() encodes with the platform default charset, so non-ASCII text can give
			// different bytes on different systems.
			dest = obj.toString().getBytes();
			break;
		}
		case MIX_STRING_TYPE:{
			dest = obj.toString().getBytes();
			break;
		}
		default:{
			throw new ClassCastException("不可转换为 BYTES_TYPE 的类型：" + type);
		}
		}
		return dest;
	}
	
	/**
	 * BYTES_TYPE
	 * @return
	 */
	public byte[] bytesValue(){
		if(!isValue){
			return null;
		}
		if(obj == null){
			return null;
		}
		switch(type){
		case BYTES_TYPE:{
			return (byte[])obj;
		}
		case BYTE_TYPE:{
			return new byte[]{((Byte)obj).byteValue()};
		}
		case STRING_TYPE:{
			return obj.toString().getBytes();
		}
		case MIX_STRING_TYPE:{
			return obj.toString().getBytes();
		}
		}
		return null;
	}
	
	/**
	 * BYTE_TYPE
	 * @return
	 */
	public byte toByte(){
		if(!isValue || obj == null || type != BYTE_TYPE){
			return Byte.MIN_VALUE;
		}
		return ((Byte)obj).byteValue();
	}
	
	/**
	 * BYTE_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public byte asByte() throws ClassCastException{
		if(!isValue || type != BYTE_TYPE){
			throw new ClassCastException("当前存储值非单纯值或者非" + " BOOLEAN_TYPE " + "类型");
		}
		return obj != null ? ((Byte)obj).byteValue() : Byte.MIN_VALUE;
	}
	
	/**
	 * BYTE_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public byte cvByte() throws ClassCastException{
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		byte dest = Byte.MIN_VALUE;
		if(obj == null){
			return Byte.MIN_VALUE;
		}
		// Only ArrayIndexOutOfBoundsException is caught. An empty array or string leaves dest at
		// Byte.MIN_VALUE, while the ClassCastException for other codes still propagates.
		try {
			switch(type){
			case BYTE_TYPE:{
				dest = ((Byte)obj).byteValue();
				break;
			}
			case BYTES_TYPE:{
				dest = ((byte[])obj)[0];
				break;
			}
			case STRING_TYPE:{
				// Takes the first byte of the default-charset encoding, so "A" gives 65.
				dest = obj.toString().getBytes()[0];
				break;
			}
			case MIX_STRING_TYPE:{
				dest = obj.toString().getBytes()[0];
				break;
			}
			default:{
				throw new ClassCastException("不可转换为 BYTE_TYPE 的类型：" + type);
			}
			}
		} catch (ArrayIndexOutOfBoundsException ne) {
		}
		return dest;
	}
	
	/**
	 * BYTE_TYPE
	 * @return
	 */
	public byte byteValue(){
		if(!isValue){
			return Byte.MIN_VALUE;
		}
		if(obj == null){
			return Byte.MIN_VALUE;
		}
		// Empty arrays or strings hit the catch and end at Byte.MIN_VALUE, the same result as a
		// code with no case.
		try {
			switch(type){
			case BYTE_TYPE:{
				return ((Byte)obj).byteValue();
			}
			case BYTES_TYPE:{
				return ((byte[])obj)[0];
			}
			case STRING_TYPE:{
				return obj.toString().getBytes()[0];
			}
			case MIX_STRING_TYPE:{
				return obj.toString().getBytes()[0];
			}
			}
		} catch (ArrayIndexOutOfBoundsException ne) {
			
		}
		return Byte.MIN_VALUE;
	}
	
	/**
	 * 
	 * @param type
	 * @return
	 */
	public  Object to(int type){
		// Returns the raw obj only when the requested code equals the stored one, with no
		// conversion or cast.
		if(!isValue || type != this.type){
			return null;
		}
		return obj;
	}
	
	/**
	 * 
	 * @param type
	 * @return
	 * @throws ClassCastException
	 */
	public  Object as(int type) throws ClassCastException{
		if(!isValue || type != this.type){
			throw new ClassCastException("当前存储值非单纯值或者非 " + type + " 类型");
		}
		return obj;
	}
	
	/**
	 * 
	 * @param type
	 * @return
	 * @throws ClassCastException
	 */
	public  Object cv(int type) throws ClassCastException{
		// Dispatches to the cvX method for the requested code and boxes primitive results; each
		// cvX method looks at this.type to choose the conversion. cvMap and cvArray accept only an
		// exact match.
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		Object dest = null;
		switch(type){
		case MAP_TYPE:{
			dest = cvMap();
			break;
		}
		case COLLECTION_TYPE:{
			dest = cvArray();
			break;
		}
		case STRING_TYPE:{
			dest = cvString();
			break;
		}
		case BOOLEAN_TYPE:{
			dest = cvBoolean();
			break;
		}
		case BYTE_TYPE:{
			dest = cvByte();
			break;
		}
		case SHORT_TYPE:{
			dest = cvShort();
			break;
		}
		case INTEGER_TYPE:{
			dest = cvInt();
			break;
		}
		case LONG_TYPE:{
			dest = cvLong();
			break;
		}
		case TIME_TYPE:{
			dest = cvTime();
			break;
		}
		case FLOAT_TYPE:{
			dest = cvFloat();
			break;
		}
		case DOUBLE_TYPE:{
			dest = cvDouble();
			break;
		}
		case CHAR_TYPE:{
			dest = cvChar();
			break;
		}
		case BYTES_TYPE:{
			dest = cvBytes();
			break;
		}
		case OBJECT_TYPE:{
			// OBJECT_TYPE returns obj unchanged, whatever its stored code.
			dest = cv();
			break;
		}
		case MIX_STRING_TYPE:{
			// A node already of MIX_STRING_TYPE returns its stored text as it is; any other node
			// is converted and encoded through cvMixString.
			dest = this.type == MIX_STRING_TYPE ? asMixString() : cvMixString();
			break;
		}
		default:{
			throw new ClassCastException("不可转换为 " + type + " 的类型：" + this.type);
		}
		}
		return dest;
	}
	
	/**
	 * 
	 * @param type
	 * @return
	 */
	public  Object value(int type){
		// The non-throwing counterpart of cv(int). Each xValue method returns its sentinel on
		// failure, and a container node gives null before any dispatch.
		if(!isValue){
			return null;
		}
		// Results are boxed; requested types with no case here give null.
		switch(type){
		case MAP_TYPE:{
			return mapValue();
		}
		case COLLECTION_TYPE:{
			return arrayValue();
		}
		case STRING_TYPE:{
			return stringValue();
		}
		case BOOLEAN_TYPE:{
			return booleanValue();
		}
		case BYTE_TYPE:{
			return byteValue();
		}
		case SHORT_TYPE:{
			return shortValue();
		}
		case INTEGER_TYPE:{
			return intValue();
		}
		case LONG_TYPE:{
			return longValue();
		}
		case TIME_TYPE:{
			return timeValue();
		}
		case FLOAT_TYPE:{
			return floatValue();
		}
		case DOUBLE_TYPE:{
			return doubleValue();
		}
		case CHAR_TYPE:{
			return charValue();
		}
		case BYTES_TYPE:{
			return bytesValue();
		}
		case OBJECT_TYPE:{
			return value();
		}
		case MIX_STRING_TYPE:{
			return this.type == MIX_STRING_TYPE ? toMixString() : mixStringValue();
		}
		}
		return null;
	}
	
	/**
	 * 
	 * @return
	 */
	public  Object to(){
		if(!isValue){
			return null;
		}
		return obj;
	}
	
	/**
	 * 
	 * @return
	 * @throws ClassCastException
	 */
	public  Object as() throws ClassCastException{
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		return obj;
	}
	
	/**
	 * 
	 * @return
	 * @throws ClassCastException
	 */
	public  Object cv() throws ClassCastException{
		// as() and cv() make the same check, and neither compares the type code.
		if(!isValue){
			throw new ClassCastException("非单纯值类型");
		}
		return obj;
	}
	
	/**
	 * 
	 * @return
	 */
	public Object value(){
		if(!isValue){
			return null;
		}
		return obj;
	}
	
	/**
	 * MAP_TYPE
	 * @return
	 */
	public Map<String, ? extends Object> toMap(){
		// Unlike the cvX family, map access never converts: only an exact MAP_TYPE node whose obj
		// really is a Map returns it. At run time the cast checks only for Map, so the key and
		// value types are not verified.
		if(!isValue || type != MAP_TYPE){
			return null;
		}
		// A non-Map obj under MAP_TYPE, which the (int, Object) constructor or setObj can produce,
		// fails the cast and gives null.
		try{
			return (Map<String, ? extends Object>)obj;
		}catch(ClassCastException ile){
		}
		return null;
	}
	
	/**
	 * MAP_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public Map<String, ? extends Object> asMap() throws ClassCastException{
		if(!isValue || type != MAP_TYPE){
			throw new ClassCastException("类型转换错误");
		}
		try{
			return (Map<String, ? extends Object>)obj;
		}catch(ClassCastException ile){
			throw new ClassCastException("Map类型强制转换错误");
		}
	}
	
	/**
	 * MAP_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public Map<String, ? extends Object> cvMap() throws ClassCastException{
		// Identical to asMap; there is no conversion into a map from other codes.
		if(!isValue || type != MAP_TYPE){
			throw new ClassCastException("类型转换错误");
		}
		try{
			return (Map<String, ? extends Object>)obj;
		}catch(ClassCastException ile){
			throw new ClassCastException("Map类型强制转换错误");
		}
	}
	
	/**
	 * MAP_TYPE
	 * @return
	 */
	public Map<String, ? extends Object> mapValue(){
		if(!isValue || type != MAP_TYPE){
			return null;
		}
		try{
			return (Map<String, ? extends Object>)obj;
		}catch(ClassCastException ile){
		}
		return null;
	}
	
	/**
	 * COLLECTION_TYPE
	 * @return
	 */
	public Collection<? extends Object> toArray(){
		// Follows the same rules as toMap, for COLLECTION_TYPE. A Map stored under this code fails
		// the cast, because Map is not a Collection.
		if(!isValue || type != COLLECTION_TYPE){
			return null;
		}
		try{
			return (Collection<? extends Object>)obj;
		}catch(ClassCastException ile){
		}
		return null;
	}
	
	/**
	 * COLLECTION_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public Collection<? extends Object> asArray() throws ClassCastException{
		if(!isValue || type != COLLECTION_TYPE){
			throw new ClassCastException("类型转换错误");
		}
		try{
			return (Collection<? extends Object>)obj;
		}catch(ClassCastException ile){
			throw new ClassCastException("Collection类型强制转换错误");
		}
	}
	
	/**
	 * COLLECTION_TYPE
	 * @return
	 * @throws ClassCastException
	 */
	public Collection<? extends Object> cvArray() throws ClassCastException{
		if(!isValue || type != COLLECTION_TYPE){
			throw new ClassCastException("类型转换错误");
		}
		try{
			return (Collection<? extends Object>)obj;
		}catch(ClassCastException ile){
			throw new ClassCastException("Collection类型强制转换错误");
		}
	}
	
	/**
	 * COLLECTION_TYPE
	 * @return
	 */
	public Collection<? extends Object> arrayValue(){
		if(!isValue || type != COLLECTION_TYPE){
			return null;
		}
		try{
			return (Collection<? extends Object>)obj;
		}catch(ClassCastException ile){
		}
		return null;
	}
	
	/**
	 * 当对象为 Map 时，返回最外层 Map 对象集合
	 * @return
	 * @throws ClassCastException
	 */
	public Map<String, TObject> map() throws ClassCastException{
		// Works on the children added by put, not on a map wrapped by the TObject(Map)
		// constructor; a list node throws.
		if(!isMap){
			throw new ClassCastException("非Map类型T对象，无法获取子项映射");
		}
		// Returns null, not an empty map, when there are no children, so callers iterating the
		// result need a null check.
		if(attMap == null || attMap.isEmpty()){
			return null;
		}
		// Returns a shallow copy: adding or removing keys in the result leaves this node alone,
		// but the child TObjects are shared.
		Map<String, TObject> ret = new HashMap<String, TObject>();
		ret.putAll(attMap);
		return ret;
	}
	
	/**
	 * 当对象为 Map 时，返回最外层 Map 的键集合
	 * @return
	 * @throws ClassCastException
	 */
	public Set<String> mapKeys() throws ClassCastException{
		if(!isMap){
			throw new ClassCastException("非Map类型T对象，无法获取子项键集合");
		}
		if(attMap == null || attMap.isEmpty()){
			return null;
		}
		// Returns a copy of the key set; list elements added to a map node appear here under their
		// tagged keys.
		Set<String> ret = new HashSet<String>();
		ret.addAll(attMap.keySet());
		return ret;
	}
	
	/**
	 * 当对象为 Map 时，返回最外层 Map 的值集合
	 * @return
	 * @throws ClassCastException
	 */
	public Set<TObject> mapValues() throws ClassCastException{
		if(!isMap){
			throw new ClassCastException("非Map类型T对象，无法获取子项值集合");
		}
		if(attMap == null || attMap.isEmpty()){
			return null;
		}
		// Collecting into a HashSet uses TObject.equals, so two keys holding equal children, such
		// as put("a", 1) and put("b", 1), yield one element.
		Set<TObject> ret = new HashSet<TObject>();
		ret.addAll(attMap.values());
		return ret;
	}
	
	/**
	 * 当对象为 Array 时，返回最外层 Collection 对象集合
	 * @return
	 * @throws ClassCastException
	 */
	public Collection<TObject> array() throws ClassCastException{
		// Requires list mode; a node that received put after add has isArray cleared and throws
		// here.
		if(!isArray){
			throw new ClassCastException("类型转换错误");
		}
		if(attMap == null || attMap.isEmpty()){
			return null;
		}
		List<TObject> ret = new LinkedList<TObject>();
		// Walks attIndexList, so elements come back in the order they were added regardless of the
		// map's hash order; entries missing from attMap are skipped.
		for(Integer i : attIndexList){
			TObject dest = attMap.get(TObject.ARRAY_INDEX_TAG + i);
			if(dest != null){
				ret.add(dest);
			}
		}
		return ret;
	}
	
	public int getType() {
		return type;
	}

	/**
	 * Changes only the code, not obj, so the readers then cast obj according to the new code, and
	 * a later setObj(String) parses with it.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public Object getObj() {
		return obj;
	}

	/**
	 * Stores obj raw, with no type check and without touching isValue.
	 */
	public void setObj(Object obj) {
		this.obj = obj;
	}
	
	public void setObj(String src){
		// Containers are left unchanged: the string is ignored without error when the node is in
		// map or list mode.
		if(isMap || isArray){
			return;
		}
		// isValue is set before parsing, so a node made with the default constructor becomes a
		// value even when the parse then throws; obj keeps its old value in that case.
		isValue = true;
		if(src == null){
			this.obj = null;
		}else{
			// Parsing follows the current type code, so setType must come first. With the default
			// type 0, every non-null string reaches the default branch and throws.
			switch(type){
			case INTEGER_TYPE:{
				try {
					this.obj = Integer.parseInt(src);
				} catch (NumberFormatException ne) {
					this.obj = Integer.MIN_VALUE;
				}
				break;
			}
			case LONG_TYPE:{
				try {
					this.obj = Long.parseLong(src);
				} catch (NumberFormatException ne) {
					this.obj = Long.MIN_VALUE;
				}
				break;
			}
			case TIME_TYPE:{
				try {
					this.obj = Long.parseLong(src);
				} catch (NumberFormatException ne) {
					this.obj = 0L;
				}
				break;
			}
			case FLOAT_TYPE:{
				try {
					this.obj = Float.parseFloat(src);
				} catch (NumberFormatException ne) {
					this.obj = Float.MIN_VALUE;
				}
				break;
			}
			case DOUBLE_TYPE:{
				try {
					this.obj = Double.parseDouble(src);
				} catch (NumberFormatException ne) {
					this.obj = Double.MIN_VALUE;
				}
				break;
			}
			case BOOLEAN_TYPE:{

				this.obj = Boolean.parseBoolean(src);
				break;
			}
			case CHAR_TYPE:{

				try {
					this.obj = src.toCharArray()[0];
				} catch (ArrayIndexOutOfBoundsException ne) {
					this.obj = '\0';
				}
				break;
			}
			case SHORT_TYPE:{
				try {
					this.obj = Short.parseShort(src);
				} catch (NumberFormatException ne) {
					this.obj = Short.MIN_VALUE;
				}
				break;
			}
			case STRING_TYPE:{

				this.obj = src;
				break;
			}
			case BYTE_TYPE:{
				try {
					this.obj = Base64Codec.decode(src.toCharArray())[0];
				} catch (ArrayIndexOutOfBoundsException ne) {
					this.obj = Byte.MIN_VALUE;
				}
				break;
			}
			case BYTES_TYPE:{

				this.obj = Base64Codec.decode(src.toCharArray());
				break;
			}
			case MIX_STRING_TYPE:{

				this.obj = Base64Codec.decode(src);
				break;
			}
			case OBJECT_TYPE:{
				throw new ClassCastException();
			}
			case MAP_TYPE:{
				throw new ClassCastException("0.0.4 版本不支持解析Map或者Collection字符串转换称对应的对象");
			}
			case COLLECTION_TYPE:{
				throw new ClassCastException("0.0.4 版本不支持解析Map或者Collection字符串转换称对应的对象");
			}
			default:{
				throw new ClassCastException(type + " 数据类型未知，无法从串 " + src + " 转换出存储类型");
			}
			}
		}
	}

	public boolean isValue() {
		return isValue;
	}

	public void setValue(boolean isValue) {
		// These are raw flag setters that do not clear attMap or obj. Setting isValue on a
		// container lets the value accessors read whatever obj still holds.
		this.isValue = isValue;
	}


	public boolean isArray() {
		return isArray;
	}

	public void setArray(boolean isArray) {
		this.isArray = isArray;
	}
	
	public boolean isMap() {
		return isMap;
	}

	public void setMap(boolean isMap) {
		this.isMap = isMap;
	}
	
	/*
	 * 有子对象时返回子对象映射，否则返回值对象
	 */
	public Object getJ(){
		// Children take precedence over the single value: a node with any entry in attMap returns
		// that map itself, not a copy, and obj is returned only when there are no children.
		return attMap != null && !attMap.isEmpty() ? attMap : obj;
	}

	/**
	 * Type code taken from the constants above; it decides how obj is cast and parsed.
	 */
	private int type;
	/**
	 * isValue enables the value accessors, isMap enables has, get and the map views, and isArray
	 * enables array(). put, add and the constructors set these flags, and the setters change them
	 * directly.
	 */
	private boolean isArray;
	private boolean isMap;
	private boolean isValue;
	/**
	 * Single stored value of a value node; for OBJECT_TYPE, MAP_TYPE and COLLECTION_TYPE it is the
	 * caller's own object.
	 */
	private Object obj;
	/**
	 * Holds children from put under their keys and from add under tagged keys. It is created
	 * lazily, so it stays null until the first put or add.
	 */
	private Map<String, TObject> attMap;
	/**
	 * 数组对象索引序列
	 */
	private List<Integer> attIndexList;
	/**
	 * 当前最后添加的数组索引
	 */
	private int currentIndex;
	/**
	 * Set and read only through the accessors below.
	 */
	private String version;
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/*
	 * 比较子对象映射、值对象及类型
	 */
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		if (getClass() != obj.getClass()){
			return false;
		}
		TObject other = (TObject) obj;
		// Child maps are compared recursively through this method. isMap, isArray, isValue,
		// version and the index list are not compared.
		if (attMap == null) {
			if (other.attMap != null){
				return false;
			}
		} else if (!attMap.equals(other.attMap)){
			return false;
		}
		if (this.obj == null) {
			if (other.obj != null){
				return false;
			}
		} else if (!this.obj.equals(other.obj)){
			return false;
		}
		if (type != other.type){
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal nodes get equal hashes. The hash changes
		// when children or obj change, so a node should not be modified while it sits in a HashSet
		// or serves as a HashMap key.
		int result = type;
		result = 31 * result + (attMap == null ? 0 : attMap.hashCode());
		result = 31 * result + (this.obj == null ? 0 : this.obj.hashCode());
		return result;
	}

	public String toLogString() {
		// Returns a constant empty-braces string regardless of content.
		return "{}";
	}

	@Override
	public byte[] bytes() {
		byte[] out = new byte[1024];
		if(!isMap && !isArray){
		}
		return out;
	}

	@Override
	public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
		return false;
	}
	
	public static void main(String[] args) {
		// Prints the int obtained by boxing Integer.MIN_VALUE as a Long and narrowing it back,
		// which is -2147483648 again.
		System.out.println("TObject.main():" + new Long(Integer.MIN_VALUE).intValue());
	}

}
