/*
 * Base packet holding a sequence number, a build timestamp, a source target, a parameter map
 * created on first use, a fee, and pass-through flag and id. Constructors that receive no sequence
 * take the next value of the shared atomic counter IPacket.SEQ, and those that receive no build
 * time read GlobalTime.globalTimeUtc(). verify with no verifier checks the sequence, the time and
 * the source id; the subclasses call it first and then add their own checks. toString switches on
 * Framework.Debug between a JSON rendering and Object.toString.
 */
package com.brilezo.framework.packet;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.packet.codec.IPacketDecoder;
import com.brilezo.framework.packet.codec.IPacketEncoder;
import com.brilezo.framework.packet.verify.IPacketVerify;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;

/**
 * [数据包]<br>
 */
public class Packet implements IPacket
{
	private static final long serialVersionUID = 1L;

	/**
	 * Taken from IPacket.SEQ when no value is passed in; since the counter starts at 0 and is read
	 * with incrementAndGet, the first such packet gets 1.
	 */
	protected long seq;// 包序号
	protected long builtTime;// 包创建时间戳(GMT时间)
	protected ITarget source;// 源对象
	protected TObject paramMap;// 业务相关内容Map
	protected int fee;

	//是否透传
	protected String transparentId;
	protected boolean isTransparent;

	public Packet()
	{
		// incrementAndGet is atomic, so packets built on different threads through this
		// constructor get distinct sequence numbers.
		this.seq = SEQ.incrementAndGet();
		this.builtTime = GlobalTime.globalTimeUtc();// GMT时间
	}

	public Packet( long seq )
	{
		this.seq = seq;
		this.builtTime = GlobalTime.globalTimeUtc();// GMT时间
	}

	/**
	 * Keeps the given time as is; a value of 0 or less later makes the default verify fail.
	 */
	public Packet( long seq, long builtTime )
	{
		this.seq = seq;
		this.builtTime = builtTime;
	}

	/**
	 * 构造函数
	 * 
	 * @param seq 包序号
	 * @param builtTime 包创建时间
	 * @param source 源对象
	 */
	public Packet( long seq, long builtTime, ITarget source )
	{
		this.seq = seq;
		this.builtTime = builtTime;
		this.source = source;
	}

	public Packet( long seq, ITarget source )
	{
		this.seq = seq;
		this.source = source;
		this.builtTime = GlobalTime.globalTimeUtc();// GMT时间
	}

	/**
	 * The source may be null here, in which case the default verify returns false.
	 */
	public Packet( ITarget source )
	{
		this.source = source;
		this.seq = SEQ.incrementAndGet();
		this.builtTime = GlobalTime.globalTimeUtc();// GMT时间
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#getBuiltTime()
	 */
	public long getBuiltTime()
	{
		return builtTime;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#getBytes(java.lang.String)
	 */
	public byte[] getBytes( String encoderName )
	{

		return null;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#getBytes(com.brilezo.framework.packet.codec.IPacketEncoder)
	 */
	public byte[] getBytes( IPacketEncoder packetEncoder )
	{

		return null;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#getSeq()
	 */
	public long getSeq()
	{
		return this.seq;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#getTarget()
	 */
	public ITarget getTarget()
	{
		return this.source;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#parse(byte[], java.lang.String)
	 */
	public IPacket parse( byte[] byteData, String decoderName )
	{

		return null;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#parse(byte[], com.brilezo.framework.packet.codec.IPacketDecoder)
	 */
	public IPacket parse( byte[] byteData, IPacketDecoder packetDecoder )
	{

		return null;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#setBuiltTime(long)
	 */
	public void setBuiltTime( long builtTime )
	{
		this.builtTime = builtTime;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#setSeq(long)
	 */
	public void setSeq( long seq )
	{
		this.seq = seq;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#setTarget(com.brilezo.framework.target.ITarget)
	 */
	public void setTarget( ITarget source )
	{
		this.source = source;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#verify(com.brilezo.framework.packet.verify.IPacketVerify)
	 */
	public boolean verify( IPacketVerify packetVerify )
	{
		// With no verifier, a packet is valid when seq >= 0, builtTime > 0, and the source exists
		// with a non-blank id. Example: new Packet(5, 0L, target) fails on builtTime. With a
		// verifier, the decision is left entirely to it.
		return ( packetVerify == null
				? ( ( this.seq >= 0 ) && ( this.builtTime > 0 ) && ( this.source != null ) && ( StringUtils
						.notNullOrBlank( this.source.getId() ) ) )
				: packetVerify.verify( this ) );
	}

	@Override
	public String toString()
	{
		if( Framework.Debug )
		{
			return new JSONObject( this, true ).toString();
		}
		else
			return super.toString();
	}

	@Override
	public String toLogString()
	{

		// The base class logs nothing; PositionPacket and its subclasses build the detailed line.
		return "";
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#getFee()
	 */
	@Override
	public int getFee()
	{

		return this.fee;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#setFee(int)
	 */
	@Override
	public void setFee( int fee )
	{
		this.fee = fee;

	}

	/**
	 * getSource and setSource use the same field as getTarget and setTarget.
	 */
	public ITarget getSource()
	{

		return source;
	}

	public void setSource( ITarget source )
	{
		this.source = source;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#getParamMap()
	 */
	@Override
	public TObject getParamMap()
	{
		return paramMap;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#setParamMap(com.brilezo.framework.tobject.TObject)
	 */
	@Override
	public void setParamMap( TObject paramMap )
	{
		this.paramMap = paramMap;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.IPacket#paramMap()
	 */
	@Override
	public TObject paramMap()
	{
		// Creates the map on first call; getParamMap returns null until this or setParamMap runs.
		if( paramMap == null )
			paramMap = new TObject();
		return paramMap;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.IBytable#bytes()
	 */
	@Override
	public byte[] bytes()
	{

		return null;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.IBytable#parse(byte[], int, int)
	 */
	@Override
	public boolean parse( byte[] byteData, int offset, int len ) throws BytableObjectParseException
	{

		return false;
	}

	@Override
	public boolean isTransparent()
	{
		return isTransparent;
	}

	@Override
	public void setTransparent( boolean isTransparent )
	{
		this.isTransparent = isTransparent;
	}

	@Override
	public String getTransparentId()
	{
		return transparentId;
	}

	@Override
	public void setTransparentId( String transparentId )
	{
		this.transparentId = transparentId;
	}

	public static void main( String[] args )
	{

	}

}
