/*
 * Thread owned by SimpleVerifyImageService, which marks it daemon in initService, starts it in
 * startService and interrupts it in stopService. Its run method logs on start, lists a directory
 * through a filter that accepts no entry, and logs again when its wait loop exits or is
 * interrupted.
 */
package com.brilezo.service.utils.verifyimage;

import com.brilezo.platform.logoo.Logoo;

import java.io.File;
import java.io.FileFilter;
import java.util.Set;

public class SimpleVerifyImageSelfClearThread extends Thread
{

	private Set<File> clearPaths;//简单验证图片自清理目录


	/*==========constructors==========*/
	public SimpleVerifyImageSelfClearThread()
	{
		
	}


	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		Logoo.info("简单验证图片自清理线程成功启动 ...");
		File clearDir = new File("");
		clearDir.listFiles(new FileFilter()
		{

			public boolean accept(File pathname)
			{
				pathname.lastModified();
				return false;
			}
		});

		try
		{
			while (this.getId() < 0)
			{
				sleep(Long.MAX_VALUE);
			}
		}
		catch (InterruptedException e)
		{
		}
		Logoo.info("简单验证图片自清理线程已经停止！");
	}

	public static void main(String[] args)
	{

	}

}
