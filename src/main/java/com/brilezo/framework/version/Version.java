/*
 * Holds a three-part version number, author name and address, a version time and a release
 * timestamp, set through the full constructor or the chained setters. Two methods render them: a
 * dotted short form and a multi-line labelled form whose timestamp is formatted by
 * DateTimeFormatter. The byte conversion methods from the interface throw instead of converting.
 */
package com.brilezo.framework.version;

import com.brilezo.framework.BytableObjectParseException;
import com.brilezo.framework.utils.DateTimeFormatter;

import java.util.List;

public class Version implements IVersion {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Protected so subclasses can assign them directly; releaseTimestamp has no setter and is
	 * otherwise set only by the full constructor.
	 */
	protected int majorVersion;
	protected int subVersion;
	protected int developVersion;
	
	protected String author;
	protected String authorEmail;
	protected long versionTime;	
	protected long releaseTimestamp;
	
	/**
	 * Leaves every number 0 and both strings null.
	 */
	public Version() {
		
	}
	
	public Version(int majorVer, int subVer, int devVer, String author, String authorEmail, long versionTime, long releaseTimestamp) {
		this.majorVersion = majorVer;
		this.subVersion = subVer;
		this.developVersion = devVer;
		this.author = author;
		this.authorEmail = authorEmail;
		this.versionTime = versionTime;
		this.releaseTimestamp = releaseTimestamp;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.IBytable#bytes()
	 */
	@Override
	public byte[] bytes() {
		// NoSuchMethodError is an Error, so callers catching only Exception do not intercept it.
		throw new NoSuchMethodError("暂时不支持对版本信息进行字节化转换");
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.IBytable#parse(byte[], int, int)
	 */
	@Override
	public boolean parse(byte[] src, int offset, int len) throws BytableObjectParseException {
		throw new NoSuchMethodError("暂时不支持对版本信息进行字节化转换");
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.ILogable#toLogString()
	 */
	@Override
	public String toLogString() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.version.IVersion#getSimpleVersionString()
	 */
	@Override
	public String getSimpleVersionString() {
		return new StringBuilder(String.valueOf(majorVersion)).append(".").append(subVersion).append(".")
				.append(developVersion).append(".").append(versionTime).toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.version.IVersion#getAuthor()
	 */
	@Override
	public String getAuthor() {
		return author;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.version.IVersion#getAuthorEmail()
	 */
	@Override
	public String getAuthorEmail() {
		return authorEmail;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.version.IVersion#getDevelopVersion()
	 */
	@Override
	public int getDevelopVersion() {
		return developVersion;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.version.IVersion#getHistory()
	 */
	@Override
	public List<IVersion> getHistory() {
		//暂时不支持获取
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.version.IVersion#getMajorVersion()
	 */
	@Override
	public int getMajorVersion() {
		return majorVersion;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.version.IVersion#getSubVersion()
	 */
	@Override
	public int getSubVersion() {
		return subVersion;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.version.IVersion#getVersionString()
	 */
	@Override
	public String getVersionString() {
		StringBuffer sb = new StringBuffer();
		// Lines are joined with CRLF and the last one has none; a null author or address is
		// appended as the text "null".
		sb.append("version\t: ").append(majorVersion).append(".").append(subVersion).append(".").append(developVersion).append("\r\n")
		.append("author\t: ").append(author).append("(").append(authorEmail).append(")").append("\r\n")
		.append("time\t: ").append(versionTime).append("\r\n")
		.append("stamp\t: ").append(DateTimeFormatter.parseTime(releaseTimestamp, null)).append("");
		
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.version.IVersion#getVersionTime()
	 */
	@Override
	public long getVersionTime() {
		return versionTime;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brilezo.framework.version.IVersion#getReleaseTimestamp()
	 */
	@Override
	public long getReleaseTimestamp() {
		return releaseTimestamp;
	}
	
	/**
	 * Each setter returns this so calls chain, as in new
	 * Version().setMajorVersion(1).setSubVersion(3).
	 */
	public Version setAuthor(String author) {
		this.author = author;
		return this;
	}

	public Version setAuthorEmail(String authorEmail) {
		this.authorEmail = authorEmail;
		return this;
	}

	public Version setMajorVersion(int majorVersion) {
		this.majorVersion = majorVersion;
		return this;
	}
	
	public Version setSubVersion(int subVersion) {
		this.subVersion = subVersion;
		return this;
	}

	public Version setDevelopVersion(int developVersion) {
		this.developVersion = developVersion;
		return this;
	}

	public Version setVersionTime(long versionTime) {
		this.versionTime = versionTime;
		return this;
	}
	
	public static void main(String[] args) {
	}
}
