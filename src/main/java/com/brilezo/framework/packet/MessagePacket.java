/*
 * Extends a position packet with a message: a title, a content string, an encoding name for each,
 * and a message map that is created on first use. verify keeps every default check from Packet and
 * PositionPacket and then requires a non-blank title or content. toLogString writes the same
 * comma-separated line as PositionPacket, with the message fields inserted after builtTime. Each
 * constructor that takes message text calls super(seq, source), so builtTime is set to the current
 * UTC time.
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
 * [消息数据包]<br>
 */
public class MessagePacket extends PositionPacket
{
	private static final long serialVersionUID = 1L;
	// 消息
	private String title;
	private String content;
	private String titleEncode;// 消息编码方式
	private String contentEncode;// 消息编码方式
	private TObject messageMap;

	public MessagePacket()
	{

	}

	public MessagePacket( long seq )
	{
		super( seq );
	}

	public MessagePacket( long seq, long builtTime )
	{
		super( seq, builtTime );
	}

	public MessagePacket( long seq, long builtTime, ITarget source )
	{
		super( seq, builtTime, source );
	}

	public MessagePacket( long seq, ITarget source )
	{
		super( seq, source );
	}

	/**
	 * Only the title is set and content stays null; the default verify still passes as long as the
	 * title is non-blank.
	 */
	public MessagePacket( long seq, ITarget source, String messageTitle )
	{
		super( seq, source );
		this.title = messageTitle;
	}

	public MessagePacket( long seq, ITarget source, String messageTitle, String messageContent )
	{
		super( seq, source );
		this.title = messageTitle;
		this.content = messageContent;
	}

	/**
	 * Encoding names are stored as plain strings; nothing in this class applies them to the title
	 * or content.
	 */
	public MessagePacket( long seq, ITarget source, String messageTitle, String titleEncode, String messageContent,
			String contentEncode )
	{
		super( seq, source );
		this.title = messageTitle;
		this.titleEncode = titleEncode;
		this.content = messageContent;
		this.contentEncode = contentEncode;
	}

	/**
	 * 返回业务相关内容Map
	 * @return
	 */
	public TObject messageMap()
	{
		// Creates the map on first call, so callers can add entries without a null check;
		// getMessageMap returns null until this or setMessageMap runs.
		if( messageMap == null )
			messageMap = new TObject();
		return messageMap;
	}

	/**
	 * 获得信息摘要
	 * @return
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * 设置信息摘要
	 * @param messageTitle
	 */
	public void setTitle( String messageTitle )
	{
		this.title = messageTitle;
	}

	/**
	 * 获得信息正文
	 * @return
	 */
	public String getContent()
	{
		return content;
	}

	/**
	 * 设置信息正文
	 * @param messageContent
	 */
	public void setContent( String messageContent )
	{
		this.content = messageContent;
	}

	/**
	 * 获得信息摘要内容编码
	 * @return
	 */
	public String getTitleEncode()
	{
		return titleEncode;
	}

	/**
	 * 设置信息摘要内容编码
	 * @param titleEncode
	 */
	public void setTitleEncode( String titleEncode )
	{
		this.titleEncode = titleEncode;
	}

	/**
	 * 获得信息正容内容编码
	 * @return
	 */
	public String getContentEncode()
	{
		return contentEncode;
	}

	/**
	 * 设置信息正容内容编码
	 * @param contentEncode
	 */
	public void setContentEncode( String contentEncode )
	{
		this.contentEncode = contentEncode;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.Packet#verify(com.brilezo.framework.packet.verify.IPacketVerify)
	 */
	public boolean verify( IPacketVerify packetVerify )
	{
		// The checks run in a chain: PositionPacket.verify calls Packet.verify first, and only if
		// both pass is the message check applied. With a verifier, it is called once in Packet,
		// once in PositionPacket and once here, and all three calls must return true.
		if( super.verify( packetVerify ) )
		{
			if( packetVerify == null )
			{
				// Either field is enough. Example: title "Alarm" with null content passes, while
				// title "" with content "  " fails because both are blank.
				return ( StringUtils.isNullOrBlank( title ) == false || StringUtils
						.isNullOrBlank( content ) == false );
			}
			else
				return packetVerify.verify( this );
		}
		return false;
	}

	/** (覆写方法)
	 * @see com.brilezo.framework.packet.Packet#toString()
	 */
	public String toString()
	{
		// Framework.Debug decides the output: in debug mode the whole packet is rendered through
		// JSONObject, otherwise Object.toString is used.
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
		// The prefix uses hashCode(), which none of the shown packet classes override, so it comes
		// from Object and differs between instances.
		StringBuilder sb = new StringBuilder();
		sb.append( "MessagePacket@" );
		sb.append( hashCode() );
		sb.append( ':' );
		sb.append( ' ' );
		sb.append( "seq=" );
		sb.append( seq );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "id=" );
		// The id and targetId are printed as "null" when no source is set, so logging a packet
		// without a source does not throw.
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
		sb.append( "title=" );
		sb.append( title );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "titleEncode=" );
		sb.append( titleEncode );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "content=" );
		sb.append( content );
		sb.append( ',' );
		sb.append( ' ' );
		sb.append( "contentEncode=" );
		sb.append( contentEncode );
		sb.append( ',' );
		sb.append( ' ' );
		// messageMap
		sb.append( "message=" );
		// Reads the field directly rather than through messageMap(), so logging does not create an
		// empty map; a missing map is passed to TCompress.stringValue as null.
		sb.append( TCompress.stringValue( this.messageMap, null ) );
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

			// The confused coordinates are added only when the point reports isConfuse(), so the
			// line has either three or five position entries.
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
	 * 返回消息字节Map
	 * @return
	 */
	public TObject getMessageMap()
	{
		// May return null; use messageMap() when a map must exist.
		return this.messageMap;
	}

	/**
	 * 设置消息内容Map
	 * @param messageMap
	 */
	public void setMessageMap( TObject messageMap )
	{
		this.messageMap = messageMap;
	}

	/**
	 * Prints the log line of a packet built with the no-argument constructor, so position and
	 * every map are null and show up as such.
	 */
	public static void main( String[] args )
	{
		System.out.println( "PositionPacket.main():" + new MessagePacket().toLogString() );
	}

}
