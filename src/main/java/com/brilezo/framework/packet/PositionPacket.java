/*
 * Extends Packet with a position: a Point, speed, direction, mileage reading, a trigger id, and
 * terminal and extended status maps that are created on first use. verify first applies Packet's
 * checks and then, with no verifier, requires a position with positive longitude and latitude.
 * toLogString writes every field as a comma-separated key=value line, and MessagePacket and
 * ReportPacket repeat that format with their own fields added. The longer constructors call
 * super(seq, source), so the build time is the current UTC time.
 */
package com.brilezo.framework.packet;

import com.brilezo.framework.Framework;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.packet.verify.IPacketVerify;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

/**
 * [GPS位置数据包]<br>
 */
public class PositionPacket extends Packet
{
	private static final long serialVersionUID = 1L;
	protected Point position;// 位置
	protected short speed;// 速度
	protected short direction;// 方向
	protected long mileage;// 里程表读数
	/**
	 * Both status maps stay null until tmlStatusMap() or extStatusMap() or a setter is called.
	 */
	protected TObject tmlStatusMap;// 终端状态Map
	protected TObject extStatusMap;// 扩展状态Map
	/**
	 * Has no constructor parameter; it is set only through setTriggerId and is printed as "tid" in
	 * the log line.
	 */
	protected String triggerId;

	public PositionPacket()
	{

	}

	public PositionPacket( long seq )
	{
		super( seq );
	}

	public PositionPacket( long seq, long builtTime )
	{
		super( seq, builtTime );
	}

	/**
	 * 构造函数
	 * 
	 * @param seq GPS包序号
	 * @param builtTime GPS包创建时间
	 * @param source GPS源对象
	 */
	public PositionPacket( long seq, long builtTime, ITarget source )
	{
		super( seq, builtTime, source );
	}

	public PositionPacket( long seq, ITarget source )
	{
		super( seq, source );
	}

	public PositionPacket( long seq, ITarget source, Point position )
	{
		super( seq, source );
		this.position = position;
	}

	public PositionPacket( long seq, ITarget source, Point position, short speed )
	{
		super( seq, source );
		this.position = position;
		this.speed = speed;
	}

	public PositionPacket( long seq, ITarget source, Point position, short speed, short direction )
	{
		super( seq, source );
		this.position = position;
		this.speed = speed;
		this.direction = direction;
	}

	/**
	 * The fullest constructor; the trigger id and both status maps are left null.
	 */
	public PositionPacket( long seq, ITarget source, Point position, short speed, short direction,
			long mileage )
	{
		super( seq, source );
		this.position = position;
		this.speed = speed;
		this.direction = direction;
		this.mileage = mileage;
	}

	/**
	 * 返回终端状态Map,必要时进行实例化
	 * @return
	 */
	public TObject tmlStatusMap()
	{
		// Creates the map on first call so entries can be added at once; getTmlStatusMap returns
		// null until then.
		if( tmlStatusMap == null )
			tmlStatusMap = new TObject();
		return tmlStatusMap;
	}

	/**
	 * 返回扩展状态Map,必要时进行实例化
	 * @return
	 */
	public TObject extStatusMap()
	{
		// Same lazy creation for the extended map; getExtStatusMap returns null until this or its
		// setter runs.
		if( extStatusMap == null )
			extStatusMap = new TObject();
		return extStatusMap;
	}

	/**
	 * 返回位置
	 * @return
	 */
	public Point getPosition()
	{
		return position;
	}

	/**
	 * 设置位置
	 * @param position
	 */
	public void setPosition( Point position )
	{
		this.position = position;
	}

	/**
	 * 返回速度
	 * @return
	 */
	public short getSpeed()
	{
		return speed;
	}

	/**
	 * 设置速度
	 * @param speed
	 */
	public void setSpeed( short speed )
	{
		this.speed = speed;
	}

	/**
	 * 返回方向
	 * @return
	 */
	public short getDirection()
	{
		return direction;
	}

	/**
	 * 设置方向
	 * @param direction
	 */
	public void setDirection( short direction )
	{
		this.direction = direction;
	}

	/**
	 * 返回里程表读数
	 * @return
	 */
	public long getMileage()
	{
		return mileage;
	}

	/**
	 * 设置里程表读数
	 * @param mileage
	 */
	public void setMileage( long mileage )
	{
		this.mileage = mileage;
	}

	/**(覆写方法)
	 * @see com.brilezo.framework.packet.Packet#verify(com.brilezo.framework.packet.verify.IPacketVerify)
	 */
	public boolean verify( IPacketVerify packetVerify )
	{
		// Packet's checks must pass first; if they fail, the position is not examined.
		if( super.verify( packetVerify ) )
		{
			// With a verifier, it was already called inside Packet.verify and is called again
			// below, so both calls must return true.
			if( packetVerify == null )
			{
				// Uses getLongitude and getLatitude rather than the "real" values printed in the
				// log. Each must be strictly positive, so a point at longitude 0, or any negative
				// value, fails even when a position is present.
				return ( position != null && position.getLongitude() > 0 && position.getLatitude() > 0 );
			}
			else
				return packetVerify.verify( this );
		}
		return false;
	}

	/**(覆写方法)
	 * @see com.brilezo.framework.packet.Packet#toString()
	 */
	public String toString()
	{
		if( Framework.Debug )
		{
			return new JSONObject( this, true ).toString();
		}
		else
			return super.toString();
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.Packet#toLogString()
	 */
	public String toLogString()
	{
		// The line starts with the class name and identity hash, then prints each field as
		// "key=value, ". The source id and target id appear as "null" when no source is set.
		StringBuilder sb = new StringBuilder();
		sb.append( "PositionPacket@" );
		sb.append( hashCode() );
		sb.append( ':' );
		sb.append( ' ' );
		sb.append( "seq=" );
		sb.append( seq );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "id=" );
		sb.append( source != null ? source.getId() : "null" );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "targetId=" );
		sb.append( source != null ? source.getTargetId() : "null" );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "builtTime=" );
		sb.append( builtTime );
		sb.append( ',' );
		sb.append( ' ' );
		// position
		if( position != null )
		{
			sb.append( "lon=" );
			sb.append( position.getRealLongitude() );
			sb.append( ',' );
			sb.append( ' ' );

			sb.append( "lat=" );
			sb.append( position.getRealLatitude() );
			sb.append( ',' );
			sb.append( ' ' );

			sb.append( "isConfuse=" );
			sb.append( position.isConfuse() );
			sb.append( ',' );
			sb.append( ' ' );

			// The confused coordinates are written only when the point says it is confused;
			// otherwise only lon, lat and isConfuse appear.
			if( position.isConfuse() )
			{
				sb.append( "clon=" );
				sb.append( position.getConfusedLongitude() );
				sb.append( ',' );
				sb.append( ' ' );

				sb.append( "clat=" );
				sb.append( position.getConfusedLatitude() );
				sb.append( ',' );
				sb.append( ' ' );
			}
		}
		else
		{
			// A missing position is written as one "position=null" entry, so logging a packet
			// without a position does not throw.
			sb.append( "position=null" );
			sb.append( ',' );
			sb.append( ' ' );
		}
		sb.append( "speed=" );
		sb.append( speed );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "dir=" );
		sb.append( direction );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "mile=" );
		sb.append( mileage );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "tid=" );
		sb.append( triggerId );
		sb.append( ',' );
		sb.append( ' ' );
		// tmlStatusMap
		sb.append( "tmlStatus=" );
		// The maps are read through their fields, not the lazy accessors, so logging creates no
		// empty maps; null maps are passed to TCompress.stringValue as they are.
		sb.append( TCompress.stringValue( this.tmlStatusMap, null ) );
		sb.append( ',' );
		sb.append( ' ' );
		// extStatusMap
		sb.append( "extStatus=" );
		sb.append( TCompress.stringValue( this.extStatusMap, null ) );
		sb.append( ',' );
		sb.append( ' ' );
		// paramMap
		sb.append( "param=" );
		sb.append( TCompress.stringValue( this.paramMap, null ) );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "fee=" );
		sb.append( fee );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "transparentId=" );
		sb.append( transparentId );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "isTransparent=" );
		sb.append( isTransparent );
		return sb.toString();
	}

	/**
	 * 返回终端状态字节Map
	 * @return
	 */
	public TObject getTmlStatusMap()
	{
		return this.tmlStatusMap;
	}

	/**
	 * 设置终端状态内容Map
	 * @param statusMap
	 */
	public void setTmlStatusMap( TObject statusMap )
	{
		this.tmlStatusMap = statusMap;
	}

	/**
	 * 返回扩展状态字节Map
	 * @return
	 */
	public TObject getExtStatusMap()
	{
		return this.extStatusMap;
	}

	/**
	 * 设置扩展状态内容Map
	 * @param statusMap
	 */
	public void setExtStatusMap( TObject statusMap )
	{
		this.extStatusMap = statusMap;
	}

	/**
	 * @return the triggerId
	 */
	public String getTriggerId()
	{
		return triggerId;
	}

	/**
	 * @param triggerId the triggerId to set
	 */
	public void setTriggerId( String triggerId )
	{
		this.triggerId = triggerId;
	}

	/**
	 * Logs a packet from the no-argument constructor, showing the null position branch and null
	 * maps.
	 */
	public static void main( String[] args )
	{
		System.out.println( "PositionPacket.main():" + new PositionPacket().toLogString() );
	}

}
