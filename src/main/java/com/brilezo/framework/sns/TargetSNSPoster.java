/*
 * Holds a poster's id, name and type as plain fields, set through one of four constructors or the
 * setters and returned unchanged. toLogString renders all three fields for logs. bytes returns
 * null and parse returns false, so this poster has no byte form.
 */
package com.brilezo.framework.sns;

import com.brilezo.framework.BytableObjectParseException;

public class TargetSNSPoster implements ITargetSNSPoster
{

	private static final long	serialVersionUID	= 1L;

	private String	id;
	
	private String	name;
	
	private String	type;

	/**
	 * Leaves id, name and type all null.
	 */
	public TargetSNSPoster() {
		
	}
	/**
	 * @param posterId
	 */
	public TargetSNSPoster(String posterId) {
		// Only the id is set; name and type stay null until their setters run.
		this.id = posterId;
	}

	/**
	 * @param posterId
	 * @param posterName
	 */
	public TargetSNSPoster(String posterId, String posterName) {
		// Type stays null here; use the three-argument constructor or setPosterType to set it.
		this.id = posterId;
		this.name = posterName;
	}

	/**
	 * @param posterId
	 * @param posterName
	 * @param posterType
	 */
	public TargetSNSPoster(String posterId, String posterName, String posterType) {
		this.id = posterId;
		this.name = posterName;
		this.type = posterType;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSPoster#getId()
	 */
	@Override
	public String getId()
	{
		return this.id;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSPoster#getPosterName()
	 */
	@Override
	public String getPosterName()
	{
		return this.name;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSPoster#getPosterType()
	 */
	@Override
	public String getPosterType()
	{
		return this.type;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSPoster#setId(java.lang.String)
	 */
	@Override
	public void setId(String posterId)
	{
		this.id = posterId;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSPoster#setPosterName(java.lang.String)
	 */
	@Override
	public void setPosterName(String posterName)
	{
		this.name = posterName;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.sns.ITargetSNSPoster#setPosterType(java.lang.String)
	 */
	@Override
	public void setPosterType(String posterType)
	{
		this.type = posterType;
	}


	/* (non-Javadoc)
	 * @see com.brilezo.framework.ILogable#toLogString()
	 */
	@Override
	public String toLogString()
	{
		StringBuilder sb = new StringBuilder();
		// The hashCode tag lets two posters with equal fields be told apart in logs.
		sb.append("TargetSNSPoster@").append(this.hashCode()).append(':').append(' ');
		sb.append("id=").append(this.id).append(',').append(' ');
		sb.append("name=").append(this.name).append(',').append(' ');
		// Every field, including the last, is followed by a comma and space, and null fields print
		// as null; for example, id p1 with nothing else gives "TargetSNSPoster@<hash>: id=p1,
		// name=null, type=null, ".
		sb.append("type=").append(this.type).append(',').append(' ');
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.IBytable#bytes()
	 */
	@Override
	public byte[] bytes()
	{
		// No byte form is produced; callers receive null rather than an array.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brilezo.framework.IBytable#parse(byte[], int, int)
	 */
	@Override
	public boolean parse(byte[] src, int offset, int length) throws BytableObjectParseException
	{
		// The source bytes are ignored and false is returned, so the fields keep their current
		// values.
		return false;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
