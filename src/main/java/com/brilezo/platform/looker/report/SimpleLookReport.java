/*
 * In-memory report held as a two-level HashMap from domain name to key to a string of the form
 * "value:type". The long, int and boolean write overloads convert their value to text and pass it
 * to the String overload, which does the storing. toSummaryTree and toHtmlSummaryTree render a
 * timestamped tree in which domains appear in hash-map order and keys in sorted order. The detail,
 * OLX and XML renderings produce no tree.
 */
package com.brilezo.platform.looker.report;

import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SimpleLookReport implements ILookReport
{
	private static final long		serialVersionUID	= 1L;

	/**
	 * Inner maps are created on the first write for each domain.
	 */
	private Map<String, Map<String, String>>	reportDomainMap;

	public SimpleLookReport()
	{
		reportDomainMap = new HashMap<String, Map<String, String>>();
	}

	/***************** write *****************/
	public void write(String domainName, String key, String note, String type)
	{
		// Unless StringUtils.notNullOrBlank accepts the domain name, the value and the type, the
		// write is dropped with no error; the key is not checked.
		if (!StringUtils.notNullOrBlank(domainName) || !StringUtils.notNullOrBlank(note) || !StringUtils.notNullOrBlank(type))
			return;

		Map<String, String> reportMap = reportDomainMap.get(domainName);
		if (reportMap == null)
		{
			reportMap = new HashMap<String, String>();
			reportDomainMap.put(domainName, reportMap);
		}

		// Example: write("db", "hits", 42L, COUNT) stores "42:c" under "hits" in domain "db"; a
		// later write to the same key replaces it.
		reportMap.put(key, new StringBuilder(String.valueOf(note)).append(TYPE_SEPERATOR).append(type).toString());
	}

	public void write(String domainName, String key, long count, String type)
	{
		write(domainName, key, String.valueOf(count), type);
	}

	public void write(String domainName, String key, int size, String type)
	{
		write(domainName, key, String.valueOf(size), type);
	}

	public void write(String domainName, String key, boolean status, String type)
	{
		// Example: a true status with SWITCH is stored as "true:s".
		write(domainName, key, status ? "true" : "false", type);
	}

	public String toDetailTree()
	{
		return "not support";
	}

	public String toSummaryTree()
	{
		try
		{
			StringBuffer sb = new StringBuffer();

			sb.append("统计报告：\r\n");
			sb.append("统计时间：");
			sb.append(new SimpleDateFormat(DATE_TIME_PATTERN).format(new Date(GlobalTime.globalTimeMillis())));
			sb.append("\r\n");

			// Each domain becomes a "+ name" line, followed by one "|-- key[value:type]" line per
			// key, such as "|-- hits[42:c]".
			for (String domainName : reportDomainMap.keySet())
			{
				sb.append("+ ").append(domainName).append("\r\n");
				Map<String, String> reportMap = reportDomainMap.get(domainName);
				// The keys are copied into a TreeSet so they print in natural string order; the
				// domains themselves are not sorted.
				Set<String> sortedSet = new TreeSet<String>();
				sortedSet.addAll(reportMap.keySet());
				for (String key : sortedSet)
				{
					sb.append("|-- ").append(key).append('[')
							.append(reportMap.get(key)).append("]\r\n");
				}
			}

			return sb.toString();
		}
		catch (Exception e)
		{
			// Any exception becomes a single failure line carrying its message instead of
			// propagating, so the reporting thread's loop keeps running.
			return "生成统计报告失败：" + e.getMessage() + "\r\n";
		}
	}

	public String toHtmlSummaryTree()
	{
		try
		{
			StringBuffer sb = new StringBuffer();

			sb.append("统计报告：<br>\r\n");
			sb.append("统计时间：");
			sb.append(new SimpleDateFormat(DATE_TIME_PATTERN).format(new Date(GlobalTime.globalTimeMillis())));
			sb.append("<br>\r\n");

			for (String domainName : reportDomainMap.keySet())
			{
				sb.append("+ <b>").append(domainName).append("</b><br>\r\n");
				Map<String, String> reportMap = reportDomainMap.get(domainName);
				Set<String> sortedSet = new TreeSet<String>();
				sortedSet.addAll(reportMap.keySet());
				for (String key : sortedSet)
				{
					// Same layout as the plain tree, with the domain name in bold and the value
					// wrapped in red.
					sb.append("|-- ").append(key).append("[<font color='red'>").append(reportMap.get(key)).append("</font>]<br>\r\n");

				}
			}

			return sb.toString();
		}
		catch (Exception e)
		{
			return "生成统计报告失败：" + e.getMessage() + "<br>\r\n";
		}
	}

	/**
	 * Returns Object's default text, not the report tree.
	 */
	public String toString()
	{
		return super.toString();
	}

	public String toOlxSummaryTree()
	{
		// Returns null rather than text, as does toXmlSummaryTree, so callers must handle null.
		return null;
	}

	public String toXmlSummaryTree()
	{
		return null;
	}

	public static void main(String[] args)
	{
	}

}
