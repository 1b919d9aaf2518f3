/*
 * Extends a position packet with a report: an id, a name, an integer priority, and a report map
 * that is created on first use. verify keeps the default checks from Packet and PositionPacket and
 * then requires a non-blank id or name and a priority of at least 0. toLogString repeats the
 * PositionPacket line with the report fields placed after builtTime. The constructors only pass
 * through to PositionPacket, so report fields are set through the setters.
 */
package com.brilezo.framework.packet;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.packet.verify.IPacketVerify;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;
import com.brilezo.framework.utils.StringUtils;

/**
 * [上报数据包]<br>
 */
public class ReportPacket extends PositionPacket
{
	private static final long serialVersionUID = 1L;
	private String reportId;// ID
	private String reportName;// 名称
	/**
	 * Starts at 0, which passes the default verify; only a negative value fails.
	 */
	private int priority;// 优先级
	/**
	 * Stays null until reportMap() or setReportMap is called.
	 */
	private TObject reportMap;// 业务相关内容数据包Map

	public ReportPacket()
	{

	}

	public ReportPacket( long seq )
	{
		super( seq );
	}

	public ReportPacket( long seq, long builtTime )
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
	public ReportPacket( long seq, long builtTime, ITarget source )
	{
		super( seq, builtTime, source );
	}

	public ReportPacket( long seq, ITarget source )
	{
		super( seq, source );
	}

	/**
	 * 返回业务相关内容Map
	 * @return
	 */
	public TObject reportMap()
	{
		// Creates the map on first call; getReportMap returns null until then.
		if( reportMap == null )
			reportMap = new TObject();
		return reportMap;
	}

	/**(覆写方法)
	 * @see com.brilezo.framework.packet.PositionPacket#verify(com.brilezo.framework.packet.verify.IPacketVerify)
	 */
	public boolean verify( IPacketVerify packetVerify )
	{
		// Runs the Packet and PositionPacket checks first. With a verifier, that verifier is
		// called in Packet, in PositionPacket and again below, and every call must return true.
		if( super.verify( packetVerify ) )
		{
			if( packetVerify == null )
			{
				// Example: id null, name "Overspeed", priority 0 passes; the same packet with
				// priority -1, or with both id and name blank, fails.
				return ( ( StringUtils.isNullOrBlank( reportId ) == false || StringUtils
						.isNullOrBlank( reportName ) == false ) && this.priority >= 0 );
			}
			else
				return packetVerify.verify( this );
		}
		return false;
	}

	/**(覆写方法)
	 * @see com.brilezo.framework.packet.PositionPacket#toString()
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
	 * @see com.brilezo.framework.packet.PositionPacket#toLogString()
	 */
	public String toLogString()
	{
		// The field order matches PositionPacket, with rName, rId, priority and the report map
		// inserted after builtTime.
		StringBuilder sb = new StringBuilder();
		sb.append( "ReportPacket@" );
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
		sb.append( "rName=" );
		sb.append( this.reportName );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "rId=" );
		sb.append( this.reportId );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "priority=" );
		sb.append( this.priority );
		sb.append( ',' );
		sb.append( ' ' );
		// reportMap
		sb.append( "report=" );
		// The field is read directly, so logging does not create an empty report map; a null map
		// is passed to TCompress.stringValue as null.
		sb.append( TCompress.stringValue( this.reportMap, null ) );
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

			// Confused coordinates are written only when the point reports isConfuse().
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
	 * 返回ID
	 * @return
	 */
	public String getReportId()
	{
		return reportId;
	}

	/**
	 * 设置ID
	 * @param reportId
	 */
	public void setReportId( String reportId )
	{
		this.reportId = reportId;
	}

	/**
	 * 返回优先级
	 * @return
	 */
	public int getPriority()
	{
		return priority;
	}

	/**
	 * 设置优先级
	 * @param priority
	 */
	public void setPriority( int priority )
	{
		this.priority = priority;
	}

	/**
	 * 返回名称
	 * @return
	 */
	public String getReportName()
	{
		return reportName;
	}

	/**
	 * 设置名称
	 * @param reportName
	 */
	public void setReportName( String reportName )
	{
		this.reportName = reportName;
	}

	/**
	 * 返回业务相关内容数据包Map
	 * @return
	 */
	public TObject getReportMap()
	{
		return reportMap;
	}

	/**
	 * 设置业务相关内容数据包Map
	 * @param reportMap
	 */
	public void setReportMap( TObject reportMap )
	{
		this.reportMap = reportMap;
	}

	/**
	 * Logs a default packet, so the report id and name print as null and the priority prints as 0.
	 */
	public static void main( String[] args )
	{
		System.out.println( "ReportPacket.main():" + new ReportPacket().toLogString() );
	}

}
