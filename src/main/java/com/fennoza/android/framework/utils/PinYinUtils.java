/*
 * Turns a name's first character into an uppercase index key: digits and common ASCII punctuation
 * give an empty string, a Chinese character gives its toneless uppercase pinyin, and anything else
 * gives the character itself uppercased, e.g. "zhang" gives "Z".
 */
package com.fennoza.android.framework.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音获取类
 */

public class PinYinUtils {

	/**
	 * 获取首字的拼音(姓氏拼音)
	 * 
	 * @param name
	 *            姓名
	 * @return 首字的大写拼音，数字或符号开头时返回空字符串
	 */
	public static String getPinYin(String name) {
		// Null or empty input returns this empty string.
		String fullName = "";
		if (name != null && name.length() > 0 ) {
			fullName = name.toUpperCase().substring(0, 1);
			if (StringUtils.isNumeric(fullName)) {
				fullName = "";
			}else if("`~!@#$%^&*()_-+={[]}\\|\'\",.<>/?;:".indexOf(fullName)>=0){
				fullName = "";
			} else {
				if(StringUtils.containsChinese(fullName)){
					HanyuPinyinOutputFormat hpof = new HanyuPinyinOutputFormat();
					hpof.setCaseType(HanyuPinyinCaseType.UPPERCASE);
					hpof.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
					// Writes ü as U:, so a syllable read lü comes out as LU:.
					hpof.setVCharType(HanyuPinyinVCharType.WITH_U_AND_COLON);
					StringBuffer sb = new StringBuffer();
					// Only the first reading pinyin4j returns is used, so a character with
					// several readings gives a single syllable.
					for (char c : fullName.toCharArray()) {
						try {
							String[] array = PinyinHelper
									.toHanyuPinyinStringArray(c, hpof);
							if (array != null) {
								sb.append(array[0]);
							} else {
								// When pinyin4j has no reading for the character, the single
								// character is returned unchanged.
								return fullName;
							}
						} catch (BadHanyuPinyinOutputFormatCombination e) {
							// If this is thrown, sb stays empty and the method returns an empty
							// string.
							e.printStackTrace();
						}
					}
					fullName = sb.toString();
				}
			}
		}
		return fullName;
	}
}
