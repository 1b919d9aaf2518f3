/*
 * Contract for a report snapshot: write overloads record a value for a domain name and key, tagged
 * with one of the type codes below. The to...Tree methods render everything recorded as text.
 */
package com.brilezo.platform.looker.report;

import java.io.Serializable;

public interface ILookReport extends Serializable, Cloneable
{
	/**
	 * SimpleLookReport stores each entry as the value, this separator and a type code, such as
	 * "42:c" for a count of 42.
	 */
	char TYPE_SEPERATOR = ':';

	String NOTE = "n";

	String COUNT = "c";

	String SWITCH = "s";

	String MAP_SIZE = "m-s";

	String COLLECTION_SIZE = "c-s";

	/**
	 * Format used for the timestamp at the head of the rendered reports.
	 */
	String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

	/***************** write *****************/
	public abstract void write(String domainName, String key, String note, String type);

	public abstract void write(String domainName, String key, long count, String type);

	public abstract void write(String domainName, String key, int size, String type);

	public abstract void write(String domainName, String key, boolean status, String type);

	public abstract  String toDetailTree();

	public abstract String toSummaryTree();

	public abstract String toOlxSummaryTree();

	public abstract String toXmlSummaryTree();

	public abstract String toHtmlSummaryTree();

}
