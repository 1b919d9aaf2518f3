package com.brilezo.framework.tobject.convert;

import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.utils.Base64Codec;

import java.io.UnsupportedEncodingException;

/**
 * <p>说明：字节数组转换为TObject对象</p>
 *
 */
public class TBytes{
	private TBytes(){
	}

	/**
	 * <p>说明：将TObject对象转换为字节数组</p>
	 * @param obj TObject对象
	 * @return 如果对象为空或异常时返回null
	 */
	public static byte[] bytesValue(final TObject obj){
		// Every conversion in this class returns null whatever the input, so callers must always
		// handle null.
		return null;
	}

	/**
	 * <p>说明：将TObject的一部份字节数据转换为字节数组</p>
	 * @param obj TObject对象
	 * @param dst 数目字节数组
	 * @param offset 偏移量
	 * @return 如果对象为空或异常时返回null
	 */
	public static byte[] bytesValue(final TObject obj,final byte[] dst,final int offset){
		return null;
	}

	/**
	 * <p>说明：将字节数组的一部份字节转换为TObject对象</p>
	 * @param src 源字节数组
	 * @param offset 偏移量
	 * @param len 源字节数组有效数据长度
	 * @return 如果对象为空或异常时返回null,成功则返回TObject对象
	 */
	public static TObject parse(final byte[] src,final int offset,final int len){
		return null;
	}

	/**
	 * <p>说明：将字节数组转换为TObject对象</p>
	 * @param src 源字节数组
	 * @return 如果对象为空或异常时返回null,成功则返回TObject对象
	 */
	public static TObject parse(final byte[] src){
		return null;
	}

	public static void main(String[] args){
		// Prints UTF-8 byte lengths: each of the 12 Chinese characters takes 3 bytes, giving 36,
		// while "cn" gives 2.
		try{
			System.out.println("TBytes.main():"+"中国中国中国中国中国中国".getBytes("utf-8").length);
			System.out.println("TBytes.main():"+"cn".getBytes("utf-8").length);
			System.out.println("TBytes.main():"+"cn".getBytes("utf-8").length);
			System.out.println("TBytes.main():"+Base64Codec.encode("中国中国中国中国中国中国").getBytes("utf-8").length);
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
	}
}
