/*
 * Null-tolerant string helpers: emptiness tests, trimming, tokenizing, lookup of a value by label
 * in parallel arrays, space removal, exception-to-text rendering and charset re-decoding.
 * toStacksString and the recursive ex work as a pair: the outer exception's trace is written in
 * full, and each cause down the chain follows with at most PRINT_STACK_COUNT frames.
 */
package com.brilezo.framework.utils;

import com.brilezo.framework.utils.collection.BlurObject;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

/**
 * The StringUtils Class contains a lots methods that used in Strings handling.<br>
 * */
public class StringUtils {
	
	/**
	 * Frame limit per cause in toStacksString; public and mutable, so changing it affects every
	 * later call in the process.
	 */
	public static int PRINT_STACK_COUNT = 5;
	
	private StringUtils(){}
	
	public final static boolean isNullOrBlank(String str){
		// Only null or zero length counts as blank; a string of spaces such as "  " does not.
		if(str==null||str.length()<=0){
			return true;
		}else{
			return false;
		}
	}
	
	public final static boolean notNullOrBlank(String str){
		if(str!=null&&str.length()>0){
			return true;
		}else{
			return false;
		}
	}
	
	public final static String trim(String str){
		return str==null?"":str.trim();
	}
	
	public final static String[] splitToArray(String srcStr,String delim,boolean zeroSize){
		String strArray[] = (String[]) null;
		if(!StringUtils.isNullOrBlank(srcStr)){
			// A null or empty delimiter falls back to a single space; StringTokenizer treats each
			// character of delim as a separate delimiter, so ",;" splits on either.
			String s = StringUtils.isNullOrBlank(delim)?" ":delim;
			StringTokenizer stringTokenizer = new StringTokenizer(srcStr, s);
			// countTokens runs before any token is consumed, so the array is sized exactly; "a,,b"
			// with "," gives [a, b] because empty tokens are skipped.
			strArray = new String[stringTokenizer.countTokens()];
			int i = 0;
			while(stringTokenizer.hasMoreTokens()){
				strArray[i] = stringTokenizer.nextToken();
				i++;
			}
		}
		// For null or empty input the result stays null unless zeroSize asks for an empty array.
		if(zeroSize&&strArray==null){
			strArray = new String[0];
		}
		return strArray;
	}
	
	public final static BlurObject getValeByName(String name,String row[],String labelList[]){
		BlurObject object = null;
		String value = null;
		boolean finded = false;
		// Arrays of unequal length return null; otherwise the first label equal to name ignoring
		// case selects the value at the same index, and no match also returns null.
		if(labelList.length==row.length){
			for(int i=0; i<labelList.length; i++){
				String label = labelList[i];
				if(label.equalsIgnoreCase(name)){
					value = row[i];
					finded = true;
					break;
				}
			}
		}else{
			return object;
		}
		if(finded){
			object = new BlurObject(value);
		}
		return object;
	}
	
	public final static String null2blank(String string) {
		return string==null?"":string;
	}
	
	public final static String removeSpace(String src){
		if(src!=null){
			char ss[] = src.toCharArray();
			int j = 0;
			for(int i=0; i<ss.length; i++){
				// Compacts in place: characters other than ' ' shift left and j counts them, so "a
				// b c" becomes "abc" with j = 3; tabs and other whitespace are kept.
				if(ss[i]!=' '){
					ss[j++] = ss[i];
				}
			}
			return new String(ss).substring(0, j);
		}else
			return "";
	}

	public final static String toStacksString(Throwable e){
		// A null throwable yields an empty string.
		if(e != null){
			StringBuffer eStrBuf = new StringBuffer("以下是异常（");
			eStrBuf.append(e.getClass().getName());
			eStrBuf.append(':');
			eStrBuf.append(e.getMessage());
			eStrBuf.append("）的堆栈信息：\r\n");
			StackTraceElement traces[] = e.getStackTrace();
			StackTraceElement trace;
			int tracesSize = traces.length;
			for(int i=0; i<tracesSize; i++){
				eStrBuf.append("\tat ");
				trace = traces[i];
				eStrBuf.append(trace.toString());
				eStrBuf.append("\r\n");
			}
			
			// Appends the cause chain after the full top-level trace.
			ex(eStrBuf, e.getCause());
			
			return eStrBuf.toString();
		}else
			return "";
	}
	
	private final static boolean ex(StringBuffer sb,Throwable t){
		if(t!=null){
			sb.append("Caused by: ");
			sb.append(t.getClass().getName());
			sb.append(": ");
			sb.append(t.getMessage());
			sb.append("\r\n");
			StackTraceElement traces[] = t.getStackTrace();
			StackTraceElement trace;
			int tracesSize = traces.length;
			for(int i=0; i<tracesSize; i++){
				// Past PRINT_STACK_COUNT frames the rest collapse to a count: with the default 5
				// and 12 frames, five lines print, then "... 7 more".
				if(i>=PRINT_STACK_COUNT){
					sb.append("\t... ");sb.append(tracesSize-PRINT_STACK_COUNT);sb.append(" more");sb.append("\r\n");
					break;
				}
				sb.append("\tat ");
				trace = traces[i];
				sb.append((trace.toString()+"\r\n"));
			}

			if(ex(sb, t.getCause()))
				return true;
		}
		return false;
	}
	
	public final static String encode(String str,String codec){
		String s = null;
		try {
			// Takes the string's UTF-8 bytes and reads them as codec, returning null if codec is
			// unsupported; decode runs the reverse, so a round trip restores the text only when
			// those bytes survive both conversions.
			s = new String(str.getBytes("UTF-8"),codec);
        } catch (UnsupportedEncodingException e) {
        }
		return s;
	}
	
	public final static String decode(String str,String codec){
		String s = null;
		try {
			s = new String(str.getBytes(codec),"UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
		return s;
	}

	public static void main(String[] args) {
		System.out.println("StringUtils.main():"+decode(encode("中国热","GBK"),"GBK"));
	}

}
