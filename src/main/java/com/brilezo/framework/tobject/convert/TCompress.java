/*
 * Converts TObject trees to a compact text form and back. stringValue walks a TObject recursively
 * and writes each value as a tag, a ':' and its text; maps are written as map:{name:...} and lists
 * as lst:[...]. parse picks the form from the first chars of the text. parseMap and parseList then
 * strip the outer brackets and consume the contents from the front. subMapStr and subListStr cut
 * out nested blocks, subValueStr cuts out plain values, and DB_STR_TOBJECT_CV_MAP turns tags back
 * into type codes. parse catches any exception thrown inside its try and returns null.
 */
package com.brilezo.framework.tobject.convert;

import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>说明：字符串压缩格式</p>
 *
 */
public class TCompress{
	/**
	 * 值分隔符
	 */
	public static final char SEPARATOR = ',';

	/**
	 * 类型分隔符
	 */
	public static final char TYPE_SEPARATOR=':';

	/**
	 * 整数类型
	 */
	public static final String INTEGER_TYPE = "i";

	/**
	 * 长整型
	 */
	public static final String LONG_TYPE = "l";

	/**
	 * 浮点型
	 */
	public static final String FLOAT_TYPE = "f";

	/**
	 * 双精度
	 */
	public static final String DOUBLE_TYPE = "d";

	/**
	 * 字符串
	 */
	public static final String STRING_TYPE="s";

	/**
	 * 字符串
	 */
	public static final String MIX_STRING_TYPE="m";

	/**
	 * 布尔类型
	 */
	public static final String BOOLEAN_TYPE="b";

	/**
	 * 短整型
	 */
	public static final String SHORT_TYPE="si";

	/**
	 * 字符类型
	 */
	public static final String CHAR_TYPE="c";

	/**
	 * 对象类型
	 */
	public static final String OBJECT_TYPE="o";

	/**
	 * TObject 字节类型
	 */
	public static final String BYTE_TYPE="bt";

	/**
	 * TObject 字节数组类型
	 */
	public static final String BYTES_TYPE="bs";

	/**
	 * TObject Map 类型
	 */
	public static final String MAP_TYPE="map";

	/**
	 * TObject List 类型
	 */
	public static final String LIST_TYPE="lst";

	/**
	 * TObject Set 类型
	 */
	public static final String SET_TYPE="set";

	/**
	 * Maps the code from TObject.getType() to the tag that stringValue writes; codes 0 and 577
	 * both map to "o".
	 */
	public static final Map<Integer,String> TOBJECT_DB_STR_CV_MAP=new HashMap<Integer,String>();
	/**
	 * Used by parse to turn a tag back into a code, but it does not exactly invert the other
	 * table: "o" always reads back as 577, and both "lst" and "set" read back as 512.
	 */
	public static final Map<String,Integer> DB_STR_TOBJECT_CV_MAP=new HashMap<String,Integer>();
	static{
		//java基本类型
		TOBJECT_DB_STR_CV_MAP.put(1, "i");
		TOBJECT_DB_STR_CV_MAP.put(8, "l");
		TOBJECT_DB_STR_CV_MAP.put(9, "f");
		TOBJECT_DB_STR_CV_MAP.put(64, "d");
		TOBJECT_DB_STR_CV_MAP.put(72, "s");
		TOBJECT_DB_STR_CV_MAP.put(584, "m");//MIX_STRING
		TOBJECT_DB_STR_CV_MAP.put(65, "b");
		TOBJECT_DB_STR_CV_MAP.put(521, "si");
		TOBJECT_DB_STR_CV_MAP.put(520, "c");
		//字节类型
		TOBJECT_DB_STR_CV_MAP.put(513, "bt");
		TOBJECT_DB_STR_CV_MAP.put(576, "bs");
		//对象类型
		TOBJECT_DB_STR_CV_MAP.put(577, "o");
		//MAP类型
		TOBJECT_DB_STR_CV_MAP.put(73, "map");
		//LIST类型、SET类型：
		TOBJECT_DB_STR_CV_MAP.put(512, "lst");
		TOBJECT_DB_STR_CV_MAP.put(0, "o");

		DB_STR_TOBJECT_CV_MAP.put("i", 1);
		DB_STR_TOBJECT_CV_MAP.put("l", 8);
		DB_STR_TOBJECT_CV_MAP.put("f", 9);
		DB_STR_TOBJECT_CV_MAP.put("d", 64);
		DB_STR_TOBJECT_CV_MAP.put("s", 72);
		DB_STR_TOBJECT_CV_MAP.put("m", 584); //MIX_STRING
		DB_STR_TOBJECT_CV_MAP.put("b", 65);
		DB_STR_TOBJECT_CV_MAP.put("si", 521);
		DB_STR_TOBJECT_CV_MAP.put("c", 520);
		//字节类型
		DB_STR_TOBJECT_CV_MAP.put("bt", 513);
		DB_STR_TOBJECT_CV_MAP.put("bs", 576);
		//对象类型
		DB_STR_TOBJECT_CV_MAP.put("o", 577);
		//MAP类型、
		DB_STR_TOBJECT_CV_MAP.put("map", 73);
		//LIST类型、
		DB_STR_TOBJECT_CV_MAP.put("lst", 512);
		//SET类型
		DB_STR_TOBJECT_CV_MAP.put("set", 512);
	}

	/**
	 * 工具类私有化
	 */
	private TCompress(){
	}

	/**
	 * <p>说明：将TObject对象转换成字符串值</p>
	 * <pre>
	 * 值类型：类型:值
	 * 映射：map:{键:类型:值,键:类型:值}
	 * 列表：lst:[类型:值,类型:值]
	 * </pre>
	 * @param t TObject对象
	 * @param sb 输出目标，为null时新建
	 * @return 追加内容后的StringBuilder，对象为空时原样返回sb
	 */
	final public static StringBuilder stringValue(final TObject t,StringBuilder sb){
		// A null t appends nothing, so when both t and sb are null the result is null.
		if(t!=null){
			if(sb==null){
				sb=new StringBuilder();
			}
			// For example, a type-1 value 5 becomes "i:5"; the text from t.stringValue() is
			// appended exactly as it is.
			if(t.isValue()){
				sb.append(TOBJECT_DB_STR_CV_MAP.get(t.getType()));
				sb.append(TYPE_SEPARATOR);
				sb.append(t.stringValue());
			}else if(t.isMap()){
				sb.append("map");
				sb.append(TYPE_SEPARATOR);
				Map<String, TObject> m = t.map();
				sb.append('{');
				if(m!=null&&!m.isEmpty()){
					int i = 0;
					// The counter i puts a separator only between entries, so int entries a=1 and
					// b=2 give "map:{a:i:1,b:i:2}" in key-set order.
					for(String n : m.keySet()){
						sb.append(n);
						sb.append(TYPE_SEPARATOR);
						stringValue(m.get(n), sb);
						if((++i)!=m.size()){
							sb.append(SEPARATOR);
						}
					}
				}
				sb.append('}');
			}else if(t.isArray()){
				sb.append("lst");
				sb.append(TYPE_SEPARATOR);
				Collection<TObject> c = t.array();
				sb.append('[');
				if(c!=null&&!c.isEmpty()){
					int i = 0;
					for(TObject ct : c){
						stringValue(ct, sb);
						// This follows the same rule as the map branch, so three items get two
						// commas.
						if((++i)!=c.size()){
							sb.append(SEPARATOR);
						}
					}
				}
				sb.append(']');
			}else{
				// An object that is neither a value, a map nor an array is written as its class
				// name and hash code.
				sb.append(t.getClass().getName());
				sb.append('@');
				sb.append(t.hashCode());
			}
		}
		return sb;
	}

	/**
	 * <p>获取子Map串</p>
	 * @param text Map串
	 * @return 子Map串，如果异常则抛出异常
	 * @throws DBStringParseException 
	 */
	private static String subMapStr(final String text) throws DBStringParseException{
		// Counts every '{' and '}' wherever it appears; for example, "{a:i:1},b:i:2}" yields
		// "{a:i:1}".
		char[] src=text.toCharArray();
		if(src.length<=0){
			throw new DBStringParseException("no chars");
		}
		if(src[0]!='{'){
			throw new DBStringParseException("no {");
		}
		// dest is as long as the whole text. Its unused tail stays '\0', which trim() removes
		// because those chars are at or below space.
		char[] dest=new char[text.length()];
		int i=0;
		int j=0;
		// One '{' is already open, so the count reaches zero exactly at its matching '}'.
		int leftCount=1;
		dest[j]='{';
		j+=1;
		i+=1;
		while(i<src.length){
			dest[j]=src[i];
			if(src[i]=='{'){
				leftCount+=1;
			}
			if(src[i]=='}'){
				leftCount-=1;
				if(leftCount==0){
					return new String(dest).trim();
				}
			}
			i++;
			j++;
		}
		// The text ended before the first brace closed.
		throw new DBStringParseException("no match");
	}

	/**
	 * <p>获取以[开始、与之匹配的]结束的子列表串</p>
	 * @param text 列表串
	 * @return 子列表串
	 * @throws DBStringParseException 不是列表格式时抛出
	 */
	private static String subListStr(final String text) throws DBStringParseException{
		// Uses the same scan as subMapStr but with brackets; for example, "[i:1,lst:[i:2]],s:x"
		// yields "[i:1,lst:[i:2]]".
		char[] src=text.toCharArray();
		if(src.length<=0){
			throw new DBStringParseException("空列表串，无法获取子列表串");
		}
		if(src[0]!='['){
			throw new DBStringParseException("非以[开始的串，无法解析出列表串");
		}
		char[] dest=new char[text.length()];
		int i=0;
		int j=0;
		int leftCount=1;
		dest[j]='[';
		j+=1;
		i+=1;
		while(i<src.length){
			dest[j]=src[i];
			if(src[i]=='['){
				leftCount+=1;
			}
			if(src[i]==']'){
				leftCount-=1;
				if(leftCount==0){
					return new String(dest).trim();
				}
			}
			i++;
			j++;
		}
		throw new DBStringParseException("无法获取符合列表串");
	}

	/**
	 * <p>获取以[开始、与之匹配的]结束的子集合串</p>
	 * @param text 集合串
	 * @return 子集合串
	 * @throws DBStringParseException 不是集合格式时抛出
	 */
	private static String subSetStr(final String text) throws DBStringParseException{
		// Uses the same bracket scan as subListStr.
		char[] src=text.toCharArray();
		if(src.length<=0){
			throw new DBStringParseException("no chars");
		}
		if(src[0]!='['){
			throw new DBStringParseException("no [");
		}
		char[] dest=new char[text.length()];
		int i=0;
		int j=0;
		int leftCount=1;
		dest[j]='[';
		j+=1;
		i+=1;
		while(i<src.length){
			dest[j]=src[i];
			if(src[i]=='['){
				leftCount+=1;
			}
			if(src[i]==']'){
				leftCount-=1;
				if(leftCount==0){
					return new String(dest).trim();
				}
			}
			i++;
			j++;
		}
		throw new DBStringParseException("no match");
	}

	/**
	 * <p>说明：从字符串获取值字符串</p>
	 * <p>最短匹配，遇到]、}、)或逗号就匹配结束</p>
	 * @param text 字符串
	 * @return 返回值字符串,不会返回null
	 */
	private static String subValueStr(final String text){
		// For example, "543.455,}" gives "543.455", and text with no stop char comes back whole.
		char[] src=text.toCharArray();
		char[] dest=new char[text.length()];
		int i=0;
		while(i<src.length){
			if(src[i]==']'
					||src[i]=='}'
					||src[i]==')'
					||src[i]==SEPARATOR){
				return new String(dest, 0, i);
			}
			dest[i]=src[i];
			i++;
		}
		return new String(src);
	}

	/**
	 * <p>将字符串解析成Map</p>
	 * @param text 字符串
	 * @return 解析成功则返回Map,失败则抛出异常
	 * @throws DBStringParseException 
	 */
	private static Map<String,TObject> parseMap(final String text) throws DBStringParseException{
		// The first and last chars are dropped without checking that they are braces.
		if(text.length()<2){
			throw new DBStringParseException("not map");
		}
		StringBuilder sb=new StringBuilder(text);
		sb.deleteCharAt(0);
		sb.deleteCharAt(sb.length()-1);
		Map<String,TObject> tMap=new HashMap<String,TObject>();
		// Each round removes one name:type:value entry plus the char after it. For example,
		// "{k1:i:123,k2:f:543.455,}" becomes "k1:i:123,k2:f:543.455,", then "k2:f:543.455,", then
		// empty.
		while(sb.length()>0){
			// If there is no ':', indexOf returns -1 and substring throws, which parse turns into
			// null.
			String name=sb.substring(0,sb.indexOf(":"));
			sb.delete(0, sb.indexOf(":")+1);
			String type=sb.substring(0,sb.indexOf(":"));
			sb.delete(0, sb.indexOf(":")+1);
			if(MAP_TYPE.equals(type)){
				String subMapStr=subMapStr(sb.toString());
				Map<String,TObject> tM=parseMap(subMapStr);
				// An empty nested map stores no entry under name, but its block is still consumed
				// below.
				if(tM!=null&&!tM.isEmpty()){
					TObject t=new TObject();
					tMap.put(name, t);
					for(String key:tM.keySet()){
						t.put(key, tM.get(key));
					}
				}
				// The +1 also removes the ',' after the block; delete clamps an end past the
				// length.
				sb.delete(0, subMapStr.length()+1);
			}else if(LIST_TYPE.equals(type)){
				String subListStr=subListStr(sb.toString());
				Collection<TObject> tL=parseList(subListStr);
				if(tL!=null&&!tL.isEmpty()){
					TObject t=new TObject();
					tMap.put(name, t);
					for(TObject c:tL){
						t.add(c);
					}
				}
				sb.delete(0, subListStr.length()+1);
			}else if(SET_TYPE.equals(type)){
				throw new DBStringParseException("not supported set");
			}else{
				//值类型
				String value=subValueStr(sb.toString());
				tMap.put(name, new TObject(DB_STR_TOBJECT_CV_MAP.get(type), value));
				// The +1 skips the separator, so a ',' just before the closing brace leaves sb
				// empty and ends the loop.
				sb.delete(0, value.length()+1);
			}
		}
		return tMap;
	}

	/**
	 * <p>将字符串解析成List</p>
	 * @param text 字符串
	 * @return 解析成功则返回List,失败则抛出异常
	 * @throws DBStringParseException 
	 */
	private static List<TObject> parseList(final String text) throws DBStringParseException{
		// Uses the same consuming loop as parseMap, but with unnamed items; for example,
		// "[i:123,f:123.345,s:asdfe3]" gives three values in order.
		if(text.length()<2){
			throw new DBStringParseException("not list");
		}
		StringBuilder sb=new StringBuilder(text);
		sb.deleteCharAt(0);
		sb.deleteCharAt(sb.length()-1);
		List<TObject> tList=new LinkedList<TObject>();
		while(sb.length()>0){
			String type=sb.substring(0,sb.indexOf(":"));
			sb.delete(0, sb.indexOf(":")+1);
			if(MAP_TYPE.equals(type)){
				String subMapStr=subMapStr(sb.toString());
				Map<String,TObject> tM=parseMap(subMapStr);
				if(tM!=null&&!tM.isEmpty()){
					TObject t=new TObject();
					tList.add(t);
					for(String key:tM.keySet()){
						t.put(key, tM.get(key));
					}
				}
				sb.delete(0, subMapStr.length()+1);
			}else if(LIST_TYPE.equals(type)){
				String subListStr=subListStr(sb.toString());
				Collection<TObject> tL=parseList(subListStr);
				if(tL!=null&&!tL.isEmpty()){
					TObject t=new TObject();
					tList.add(t);
					for(TObject c:tL){
						t.add(c);
					}
				}
				sb.delete(0, subListStr.length()+1);
			}else if(SET_TYPE.equals(type)){
				// A set tag inside a list or map throws, so parse returns null.
				throw new DBStringParseException("not supported set");
			}else{
				//值类型
				String value=subValueStr(sb.toString());
				tList.add(new TObject(DB_STR_TOBJECT_CV_MAP.get(type), value));
				sb.delete(0, value.length()+1);
			}
		}
		return tList;
	}

	/**
	 * <p>将字符串解析成Set</p>
	 * @param text 字符串
	 * @return 返回null
	 * @throws DBStringParseException 
	 */
	private static Set<TObject> parseSet(final String text) throws DBStringParseException{
		// Always returns null, so parse returns null for any text that reaches its set branch.
		return null;
	}

	/**
	 * <p>说明：将字符串值转换成TObject对象</p>
	 * @param text 字符串值
	 * @return 解析成功则返回TObject对象，为空或失败则返回null
	 */
	final public static TObject parse(final String text){
		TObject mT;
		if(StringUtils.isNullOrBlank(text)){
			mT=null;
		}else{
			try{
				StringBuilder sb = new StringBuilder(text);
				// The fourth char picks the form unless a one- or two-letter tag comes first. Text
				// shorter than four chars has no fourth char and is read as a plain value.
				char sepChar = sb.length() > 3 ? sb.charAt(3) : 0;
				//判断结构
				if(sepChar != TYPE_SEPARATOR || sb.charAt(1) == TYPE_SEPARATOR || sb.charAt(2) == TYPE_SEPARATOR){//非分隔符值对象
					String type;
					String value;
					if(sb.charAt(1) == TYPE_SEPARATOR){
						type=sb.substring(0,1);
						value=sb.substring(2);
					}else if(sb.charAt(2) == TYPE_SEPARATOR){
						type=sb.substring(0,2);
						value=sb.substring(3);
					}else{
						// There is no one- or two-letter tag, so the exception is caught below and
						// the result is null.
						throw new DBStringParseException("");
					}
					// For example, "si:12" gives the tag "si", which is looked up as 521, and the
					// value text "12".
					mT = new TObject(DB_STR_TOBJECT_CV_MAP.get(type), value);
				}else{
					// Only the first char is checked: 'm' reads a map and 'l' reads a list, and
					// the rest after the four-char tag keeps its brackets.
					char typeChar = sb.charAt(0);
					if(typeChar == 'm'){
						Map<String, TObject> tMap = parseMap(sb.substring(4));
						if(tMap!=null&&!tMap.isEmpty()){
							mT = new TObject();
							for(String key : tMap.keySet()){
								mT.put(key, tMap.get(key));
							}
						}else{
							mT = null;
						}
					}else if(typeChar == 'l'){
						Collection<TObject> tList = parseList(sb.substring(4));
						if(tList!=null&&!tList.isEmpty()){
							mT = new TObject();
							for(TObject t : tList){
								mT.add(t);
							}
						}else{
							mT = null;
						}
					}else{
						// Any other tag, such as "set", goes to parseSet; its null result leaves
						// mT null.
						Collection<TObject> tList = parseSet(sb.substring(4));
						if(tList!=null&&!tList.isEmpty()){
							mT = new TObject();
							for(TObject t : tList){
								mT.add(t);
							}
						}else{
							mT = null;
						}
					}
				}
			}catch(Exception e){
				// Any exception from a malformed entry, an unmatched bracket or an index past the
				// end becomes a null result.
				mT=null;
			}
		}
		return mT;
	}

	/**
	 * Times 10000 parses of a nested sample. It then writes a mixed TObject with stringValue,
	 * parses that text and writes the result again so the two strings can be compared.
	 */
	public static void main(String[] args){
		int t = 0;
		System.out.println("S:"+GlobalTime.globalTimeMillis());
		while((t++) < 10000){
			parse("map:{n1:map:{k1:i:123,k2:f:543.455,},n3:d:123.21433245345345,n:lst:[i:123,f:123.345,s:asdfe3]}");
		}
		System.out.println("E:"+GlobalTime.globalTimeMillis());
		TObject tObj = new TObject();
		tObj.put("n1", "");
		tObj.put("n2", "34234sdfe");
		tObj.put("n3", "", true);
		tObj.put("n3","包含内容啊\r\n:{},",true);
		tObj.put("n4", true);
		tObj.put("n5", false);
		tObj.put("n6",1234);
		tObj.put("n7",123556L);
		tObj.put("n8",123.234F);
		tObj.put("n9",12335.234D);
		tObj.put("n10",(short)123);
		tObj.put("n11",(short)0);
		tObj.put("n12",50);
		tObj.put("n13",115);
		tObj.put("n14",13);
		tObj.put("n15",10);
		tObj.put("n16","".getBytes());
		// The cast wraps 128 to the byte value -128.
		tObj.put("n17",(byte)128);
		TObject n18T=new TObject();
		tObj.put("n18",n18T);
			n18T.put("n18-1",false);
			n18T.put("n18-2","哈哈",true);
			TObject n183T=new TObject();
			n18T.put("n18-3",n183T);
				n183T.add(true);
				n183T.add("sdfe");
				n183T.add("复杂",true);
		String tStr = stringValue(tObj, null).toString();
		System.out.println("输出结果：\r\n"+tStr);
		TObject to = parse(tStr);
		System.out.println("二次转换结果：\r\n"+stringValue(to

				, null));
	}
}
