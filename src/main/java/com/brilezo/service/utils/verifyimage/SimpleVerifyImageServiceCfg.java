/*
 * Configuration for the simple verification image service, read through its ServiceCfg base during
 * init. init succeeds only if the base init succeeds and both the output folder and URL root are
 * non-blank. Width, height and content type fall back to 56, 16 and jpg, and caseSensitive decides
 * whether codes keep their case.
 */
package com.brilezo.service.utils.verifyimage;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.service.ServiceCfg;

public class SimpleVerifyImageServiceCfg extends ServiceCfg
{

	private static final long	serialVersionUID	= 1L;

	/**
	 * Starts as the key name and is replaced in init by the value looked up under that key;
	 * urlRootPath and defaultImageContentType follow the same pattern.
	 */
	public String outputPath = "outputPath";

	public String urlRootPath = "urlRootPath";

	public int defaultImageWidth;

	public int defaultImageHeight;

	public String defaultImageContentType = "defaultImageContentType";

	public boolean autoClearOutputFolder;

	public boolean caseSensitive;

	public boolean init()
	{
		boolean flag = false;
		// flag stays false on any failed step, and fields read before the failure keep their
		// looked-up values.
		if (super.init())
		{
			outputPath = get(outputPath);
			if (StringUtils.isNullOrBlank(outputPath))
			{
				Logoo.error("");
			}
			else
			{
				urlRootPath = get(urlRootPath);
				if (StringUtils.isNullOrBlank(urlRootPath))
				{
					Logoo.error("");
				}
				else
				{
					defaultImageWidth = getInt("defaultImageWidth");
					if (defaultImageWidth <= 0)
					{
						Logoo.warn("");
						defaultImageWidth = 56;
					}
					defaultImageHeight = getInt("defaultImageHeight");
					if (defaultImageHeight <= 0)
					{
						Logoo.warn("");
						defaultImageHeight = 16;
					}
					defaultImageContentType = get(defaultImageContentType);
					if (StringUtils.isNullOrBlank(defaultImageContentType) || !"jpg".equalsIgnoreCase(defaultImageContentType))
					{
						Logoo.warn("");
						defaultImageContentType = "jpg";
					}
					caseSensitive = getBoolean("caseSensitive");
					if (caseSensitive)
					{
						Logoo.warn("");
					}
					flag = true;
				}
			}
		}
		return flag;
	}

	public static void main(String[] args)
	{
	}

}
