/*
 * Deletes old entries from the captcha output folder on a loop, using a config that must be handed
 * in through start(cfg) before the thread runs. Each pass selects entries whose last-modified time
 * is older than autoClearOutputFolderInterval seconds, deletes them, then sleeps for that same
 * interval; an interrupt during the sleep ends the loop.
 */
package com.brilezo.service.utils.verifyimage.filetag;

import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.platform.logoo.Logoo;

import java.io.File;
import java.io.FileFilter;

/**
 * 文件标记验证图片自清理线程，用于识别文件的最后修改时间，清理超过指定时间的验证码图片和标记文件，
 * 避免验证码被多次请求导致的大量文件残留问题
 */
public class FileTagVerifyImageSelfClearThread extends Thread{


	/**
	 * Set only by start(cfg), and run reads it at once, so starting through the inherited
	 * no-argument start() would leave it null.
	 */
	private FileTagVerifyImageServiceCfg cfg ;

	/**
	 * 验证码图片自清理线程运行
	 */
	@Override
	public void run() {
		Logoo.info("文件标记验证图片自清理线程成功启动 ...");
		
		File folder = new File(cfg.outputPath) ;	//输出文件根目录

		// The folder is checked once at start-up; if it is missing, the thread returns and never
		// checks again.
		if(!folder.exists()) {
			Logoo.error("文件标记验证图片自清理路径不存在，无法进行自清理") ;
			return ;
		}
		try {
			while(true) {
				File[] files = folder.listFiles(new FileFilter() {
					@Override
					public boolean accept(File pathname) {
						// The age threshold and the sleep use the same interval; with 300 seconds,
						// a file modified 301 seconds ago is selected and one modified 299 seconds
						// ago waits for a later pass.
						return GlobalTime.globalTimeMillis() - pathname.lastModified() > (cfg.autoClearOutputFolderInterval * 1000) ;
					}
				}) ;
				if(files !=null && files.length > 0) {
					for(File file : files) {
						try {
							file.delete() ;
						}catch(Exception e) {
							Logoo.warn("清理验证码图片 " + file.getAbsolutePath() + " 异常", e) ;
						}
					}
					
					Logoo.info("文件标记验证图片自清理验证码图片：" + files.length + " 个") ;
				}else {
					Logoo.info("文件标记不存在需要清理的验证码图片") ;
				}
				
				//休眠
				sleep(cfg.autoClearOutputFolderInterval * 1000) ;
			}
		}catch(InterruptedException e) {
			// Only sleep throws InterruptedException here, so an interrupt that arrives during a
			// pass takes effect at the next sleep.
			Logoo.info("文件标记验证图片自清理线程已经停止！") ;
		}
	}

	/**
	 * 验证码图片自清理服务启动
	 */
	public void start(FileTagVerifyImageServiceCfg cfg) {
		this.cfg = cfg ;
		start() ;
	}
	
	public static void main(String[] args) {
		
	}
}
