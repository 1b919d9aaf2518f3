/*
 * Carries a raw byte payload as a packet: a name, a byte array with an offset and length into it,
 * and a codec name, on top of the sequence, build time and source that Packet holds. Each
 * constructor forwards to the matching Packet constructor, so the no-argument one takes the next
 * shared sequence number and the current UTC time.
 */
package com.brilezo.framework.packet;

import com.brilezo.framework.target.ITarget;

/**
 * [数据包]<br>
 */
public class DataPacket extends Packet
{
	private static final long serialVersionUID = 1L;
	private String dName;
	private byte[] data;
	/**
	 * Offset and length are stored separately from the array and both start at 0, so a caller who
	 * replaces the array with setData must also set them to match it.
	 */
	private int dataOffset;
	private int dataLen;
	private String dataCodec;
	
	public DataPacket()
	{
		
	}
	
	public DataPacket( long seq )
	{
		super( seq );
	}

	public DataPacket( long seq, long builtTime )
	{
		super( seq, builtTime );
	}

	public DataPacket( long seq, long builtTime, ITarget source )
	{
		super( seq, builtTime, source );
	}

	public DataPacket( long seq, ITarget source )
	{
		super( seq, source );
	}

	public DataPacket( ITarget source )
	{
		super( source );
	}
	
	/**
	 * 返回名称
	 * @return
	 */
	public String getDName()
	{
		return dName;
	}

	/**
	 * 设置名称
	 * @param name
	 */
	public void setDName( String name )
	{
		this.dName = name;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData( byte[] data )
	{
		this.data = data;
	}

	public String getDataCodec()
	{
		return dataCodec;
	}

	public void setDataCodec( String dataCodec )
	{
		this.dataCodec = dataCodec;
	}

	public int getDataOffset()
	{
		return dataOffset;
	}

	public void setDataOffset( int dataOffset )
	{
		this.dataOffset = dataOffset;
	}

	public int getDataLen()
	{
		return dataLen;
	}

	public void setDataLen( int dataLen )
	{
		this.dataLen = dataLen;
	}

	public static void main( String[] args )
	{

	}

}
