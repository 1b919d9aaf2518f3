package com.brilezo.framework.packet;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;
import com.brilezo.framework.packet.codec.IPacketDecoder;
import com.brilezo.framework.packet.codec.IPacketEncoder;
import com.brilezo.framework.packet.verify.IPacketVerify;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * [数据包]<br>
 */
public interface IPacket extends Serializable, Cloneable, ILogable, IBytable
{
	/**
	 * Shared by every IPacket implementation in the JVM. Only the Packet() and Packet(ITarget)
	 * constructors advance it, and other constructors leave it untouched. incrementAndGet is
	 * atomic, so packets built on different threads get distinct numbers. The first packet gets 1.
	 * Past Long.MAX_VALUE it would wrap to negative values, and the default verify rejects seq <
	 * 0.
	 */
	public static final AtomicLong SEQ = new AtomicLong( 0 );

	/**
	 * 返回包序号
	 * @return
	 */
	public long getSeq();

	/**
	 * 设置包序号
	 * @param seq
	 */
	public void setSeq( long seq );

	/**
	 * 包被构建的时间戳
	 * @return
	 */
	public long getBuiltTime();

	/**
	 * 设置包构建时间戳
	 * @param time
	 */
	public void setBuiltTime( long time );

	/**
	 * 返回包来源对象
	 * @return
	 */
	public ITarget getTarget();

	/**
	 * 设置包来源对象
	 * @param source
	 */
	public void setTarget( ITarget source );

	/**
	 * 返回参数集合
	 * @return
	 */
	public TObject getParamMap();

	/**
	 * 设置参数集合
	 * @param paramMap
	 */
	public void setParamMap( TObject paramMap );

	/**
	 * 返回参数集合,必要时进行实例化
	 * @return
	 */
	public TObject paramMap();

	/**
	 * 返回字节数组
	 * @param packetEncoder 打包编码器
	 * @return
	 */
	public byte[] getBytes( IPacketEncoder packetEncoder );

	/**
	 * 返回字节数组
	 * @param encoderName
	 * @return
	 */
	public byte[] getBytes( String encoderName );

	/**
	 * 从数据包字节数组解析成对象
	 * @param byteData 数据字节数组
	 * @param packetDecoder 解析解码器
	 * @return
	 */
	public IPacket parse( byte[] byteData, IPacketDecoder packetDecoder );

	/**
	 * 从数据包字节数组解析成对象
	 * @param byteData 数据字节数组
	 * @param decoderName 解码名称
	 * @return
	 */
	public IPacket parse( byte[] byteData, String decoderName );

	/**
	 * 验证包数据完整性
	 * @param packetVerify
	 * @return
	 */
	public boolean verify( IPacketVerify packetVerify );

	/**
	 * 返回交易所需费用
	 * @return
	 */
	public int getFee();

	/**
	 * 设置交易所需费用
	 * @param fee
	 */
	public void setFee( int fee );

	/**
	 * 获取是否透传
	 * @return
	 */
	public boolean isTransparent();

	/**
	 * 设置是否透传
	 * @param isTransparent
	 */
	public void setTransparent( boolean isTransparent );

	/**
	 * 获取透传ID
	 * @return
	 */
	public java.lang.String getTransparentId();

	/**
	 * 设置透传ID
	 * @param transparentId
	 */
	public void setTransparentId( java.lang.String transparentId );
}
