/*
 * Generates four-character captcha images and records each answer as an empty marker file named
 * seed.answer in the output folder. newVerifyImage draws the image through generateToImg and then
 * takes one of two paths: for output type 2 it writes seed.jpg and returns a URL, and for type 1
 * it returns the JPEG bytes. Both paths create the marker file. verify succeeds only if it can
 * delete the marker for the given seed and code, so a code that has been used once fails on a
 * second try. initService creates the output folder, startService launches the clear thread that
 * removes stale files, and stopService interrupts that thread.
 */
package com.brilezo.service.utils.verifyimage.filetag;

import com.brilezo.framework.utils.GID;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.framework.utils.collection.PairObject;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceVersion;
import com.brilezo.service.utils.verifyimage.IVerifyImageService;
import com.brilezo.service.utils.verifyimage.VerifyImageServiceAdapter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * 验证码服务实现 -- 使用文件标记验证码生成及识别的验证码服务<p>
 * 
 * 需要向指定的文件输出目录输出验证码图片，并使用文件标记生成验证标记，在验证时，检测对应的文件标记，如果
 * 不存在则验证失败
 */
public class FileTagVerifyImageService extends VerifyImageServiceAdapter{

	/**
	 * The default set has no 0 or 1, and no i, l or o in either case.
	 */
	public static final String DEFAULT_SOURE_CHAR_STRING = "23456789qwertyupasdfghjkzxcvbnmQWERTYUPASDFGHJKZXCVBNM";
	
	private static final Font DEFAULT_CHAR_FONT = new Font("Arial", Font.BOLD, 14);// 字体的高度,设置字符显示的风格
	
	/**
	 * The answer characters come from SecureRandom, while the noise lines and colours use a plain
	 * Random.
	 */
	private static final SecureRandom CHAR_RANDOM = new SecureRandom();
	
	private final FileTagVerifyImageServiceCfg cfg = new FileTagVerifyImageServiceCfg() ;
	
	/**
	 * One thread object serves the service for its whole life; a Thread can be started only once,
	 * so calling startService a second time on the same instance throws
	 * IllegalThreadStateException.
	 */
	private final FileTagVerifyImageSelfClearThread selfClearThread = new FileTagVerifyImageSelfClearThread() ;// 自清理文件线程

	/**
	 * 获取指定区间内的随机颜色
	 */
	private static final Color getRandomColor(int fc, int bc) {
		Random random = new Random();
		if (fc > 255)
			fc = 255;
		if (bc > 255)
			bc = 255;
		// Each channel is fc plus a value in [0, bc-fc), so (200, 250) gives 200 to 249; after
		// clamping, bc must be greater than fc, or nextInt throws.
		int r = fc + random.nextInt(bc - fc);
		int g = fc + random.nextInt(bc - fc);
		int b = fc + random.nextInt(bc - fc);
		return new Color(r, g, b);
	}

	/**
	 * 根据原字符串提取指定长度的随机字符数组
	 */
	private static final char[] getRandomCharArray(int charAmount, String sourceCharString) {
		char[] src = sourceCharString.toCharArray() ;
		final int srcLen = src.length ;

		char[] randomCharArray = new char[charAmount] ;
		int idx ;
		
		// Each position is drawn on its own, so characters can repeat.
		for(int i=0; i<charAmount; i++) {
			idx = CHAR_RANDOM.nextInt(srcLen) ;
			try {
				randomCharArray[i] = src[idx] ;
			}catch(Exception e) {
				randomCharArray[i] = src[0] ;
			}
		}
		
		return randomCharArray ;
	}

	/**
	 * 创建验证码图片
	 */
	private static final PairObject<String,BufferedImage> generateToImg(int charAmount, String sourceCharString, String contentType, int width, int height) throws ServiceException {

		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();// 产生Image对象的Graphics对象,改对象可以在图像上进行各种绘制操作

		Random random = new Random();
		g.setColor(getRandomColor(200, 250));  // 设置全局背景色
		g.fillRect(0, 0, width, height);// 填充背景色
		g.setFont(DEFAULT_CHAR_FONT);

		g.setColor(getRandomColor(160, 200));  // 绘制干扰线
		int x, y, xl, yl ;
		// The first ten strokes run down and to the right, the next ten up and to the left;
		// nextInt(width - 1) needs a width and height of at least 2.
		for (int i = 0; i < 10; i++) {
			x = random.nextInt(width - 1);
			y = random.nextInt(height - 1);
			xl = random.nextInt(6) + 1;
			yl = random.nextInt(12) + 1;
			g.drawLine(x, y, x + xl, y + yl);
		}
		for (int i = 0; i < 10; i++) {
			x = random.nextInt(width - 1);
			y = random.nextInt(height - 1);
			xl = random.nextInt(12) + 1;
			yl = random.nextInt(6) + 1;
			g.drawLine(x, y, x - xl, y - yl);
		}

		char[] randomChars = getRandomCharArray(charAmount, sourceCharString) ;

		for (int i=0; i<randomChars.length; i++) {  // 绘制随机字符串
			// Each component falls in 50 to 159, darker than the 200 to 249 background, so the
			// text stands out.
			g.setColor(new Color(random.nextInt(110) + 50, random.nextInt(110) + 50, random.nextInt(110) + 50));
			// Characters are 13 pixels apart, starting at x=4 on baseline 12; with four characters
			// the last starts at x=43, inside the default 56x16 image.
			g.drawString(String.valueOf(randomChars[i]), (13 * i) + 4, 12);
		}

		// The key is the answer in its drawn case, and the value is the finished image.
		return new PairObject<String,BufferedImage>(String.valueOf(randomChars),image) ;
	}
	
	/**
	 * 创建验证码图片
	 * @return	验证码及图片访问路径
	 */
	private PairObject<String,String> generateToFile(String verifyCodeSeed, int charAmount, String sourceCharString, String contentType, int width, int height, boolean isCaseSensitive) throws ServiceException {

		PairObject<String,BufferedImage> p = generateToImg(charAmount, sourceCharString, contentType, width, height) ;

		// The output path is joined straight to the seed, so outputPath needs a trailing separator
		// for the files to land inside the folder.
		String outputPath = new StringBuilder(String.valueOf(cfg.outputPath)).append(verifyCodeSeed).append(".jpg").toString();	//生成的验证码文件
		String randomStr ;
		// When the service is not case-sensitive, the marker name uses the lower-cased answer,
		// which matches how verify lower-cases the user's input.
		if(isCaseSensitive) {
			randomStr = p.getKey() ;
		}else {
			randomStr = p.getKey().toLowerCase() ;
		}
		String verifyFilePath = new StringBuilder(String.valueOf(cfg.outputPath)).append(verifyCodeSeed).append(".").append(randomStr).toString();	//验证码标记文件
		
		try {
			// The image is written before the marker; if creating the marker fails, the image is
			// left behind until the clear thread removes it.
			ImageIO.write(p.getValue(), "JPEG", new File(outputPath));
		} catch (IOException e) {
			throw new ServiceException("") ;
		}
		try {
			new File(verifyFilePath).createNewFile() ;
		} catch (IOException e) {
			throw new ServiceException("") ;
		}
		
		// The returned code keeps the drawn case even when the marker is lower-cased; the URL is
		// urlRootPath + seed + ".jpg".
		return new PairObject<String,String>(p.getKey(),new StringBuilder(String.valueOf(cfg.urlRootPath)).append(verifyCodeSeed).append(".jpg").toString()) ;
	}
	
	/**
	 * 创建验证码图片
	 */
	private PairObject<String,byte[]> generateToBytes(String verifyCodeSeed, int charAmount, String sourceCharString, String contentType, int width, int height, boolean isCaseSensitive) throws ServiceException {
		
		// No image file is written on this path, but the marker file still is, so the output
		// folder must exist here too.
		PairObject<String,BufferedImage> p = generateToImg(charAmount, sourceCharString, contentType, width, height) ;
		BufferedImage image = p.getValue() ;
		String randomStr ;
		if(isCaseSensitive) {
			randomStr = p.getKey() ;
		}else{
			randomStr = p.getKey().toLowerCase() ;
		}
		String verifyFilePath = new StringBuilder(String.valueOf(cfg.outputPath)).append(verifyCodeSeed).append(".").append(randomStr).toString() ;	//验证码标记文件
		
		//输出验证码图片到字节流
		ByteArrayOutputStream out = new ByteArrayOutputStream() ;
		try {
			ImageIO.write(image, "JPEG", out);
		} catch (IOException e) {
			throw new ServiceException("") ;
		}
		//创建验证码标记文件
		try {
			new File(verifyFilePath).createNewFile() ;
		} catch (IOException e) {
			throw new ServiceException("") ;
		}
		
		return new PairObject<String,byte[]>(p.getKey(),out.toByteArray()) ;
	}

	/**
	 * 服务初始化
	 */
	@Override
	public void initService(String id, String name, Map<String, BlurObject> initParamMap, ServiceManager serviceManager)throws ServiceException {

		// setDaemon must be called before the thread starts, or Thread throws
		// IllegalThreadStateException; as a daemon, the thread does not keep the JVM alive.
		selfClearThread.setDaemon(true) ;	//此线程为应用程序辅助线程
		//判断验证码文件输出目录是否存在 
		File outputPathDir = new File(cfg.outputPath) ;
		if(!outputPathDir.exists()) {		
			//尝试创建文件目录
			try {
				// mkdir creates only the last level, so the parent directories must already exist;
				// a SecurityException is caught below and reported with the same message.
				if(!outputPathDir.mkdir()) {
					throw new ServiceException("当前验证码输出路径 " + cfg.outputPath + " 不存在，并且无法创建此路径，请检查当前应用是否具备在此路径创建文件夹权限，或手工创建此文件夹后重试") ;
				}
			}catch(Exception e) {
				throw new ServiceException("当前验证码输出路径 " + cfg.outputPath + " 不存在，并且无法创建此路径，请检查当前应用是否具备在此路径创建文件夹权限，或手工创建此文件夹后重试") ;
			}
		}
	}

	/**
	 * 服务启动
	 */
	@Override
	public void startService()throws ServiceException {

		// The thread reads cfg.outputPath as it starts; if the folder is missing then, it logs an
		// error and exits.
		selfClearThread.start(cfg) ;
	}

	/**
	 * 服务停止
	 */
	@Override
	public void stopService()throws ServiceException {
		// The loop ends at the thread's next sleep, so a pass already under way finishes first.
		selfClearThread.interrupt() ;
	}

	/**
	 * 创建验证码图片
	 */
	@Override
	public INewVerifyImageReturn newVerifyImage(INewVerifyImageParam param)throws ServiceException {
		
		//验证参数及输出类型
		if(param==null) {
			throw new ServiceParamVerifyException("生成新验证码图片参数为空，无法生成图片") ;
		}
		int charAmount = param.getCharAmount() ;
		// Whatever amount is requested, exactly four characters are drawn.
		if(charAmount != 4) {
			charAmount = 4 ;
		}
		String sourceCharString = param.getSourceCharString() ;
		if(StringUtils.isNullOrBlank(sourceCharString)) {
			sourceCharString = DEFAULT_SOURE_CHAR_STRING ;
		}
		String contentType = param.getContentType() ;
		// Only jpg is accepted, in any case, because the images are written as JPEG.
		if(!"jpg".equalsIgnoreCase(contentType)) {
			throw new ServiceParamVerifyException("当前服务仅支持图片格式 " + "jpg" + " 输出，不支持指定图片格式：" + contentType) ;
		}
		int width = cfg.defaultImageWidth ;
		int height = cfg.defaultImageHeight ;
		// The seed is the base name for both the image file and the marker file.
		String verifyCodeSeed = GID.gid("vimgs") ;	//生成的唯一标识，用于做验证码标记
		
		//创建返回对象
		NewVerifyImageReturn serviceReturn = new NewVerifyImageReturn() ;
		// Output type 2 means a URL and 1 means image bytes; any other value is rejected below.
		if(param.getOutputType()==2) {
			//URL类型
			if(StringUtils.isNullOrBlank(cfg.urlRootPath)) {
				throw new ServiceParamVerifyException("生成新验证码图片的所需输出类型 " + param.getOutputType() + " 为URL，但当前验证码服务未配置输出根路径，无法获取验证码") ;
			}
			// urlRootPath is null when it is not configured, and the check above rejects that case
			// before any files are created.
			PairObject<String,String> verifyPair = generateToFile(verifyCodeSeed, charAmount, sourceCharString, contentType, width, height, cfg.caseSensitive) ;
			
			serviceReturn.setOutputType(2) ;
			serviceReturn.setVerifyCode(verifyPair.getKey()) ;
			serviceReturn.setUrl(verifyPair.getValue());
			serviceReturn.setVerifyCodeSeed(verifyCodeSeed) ;
			
		}else if(param.getOutputType()==1) {
			//OBJECT类型
			PairObject<String,byte[]> verifyPair = generateToBytes(verifyCodeSeed, charAmount, sourceCharString, contentType, width, height, cfg.caseSensitive) ;
			
			serviceReturn.setOutputType(1);
			serviceReturn.setVerifyCode(verifyPair.getKey());
			serviceReturn.setObj(verifyPair.getValue());
			serviceReturn.setVerifyCodeSeed(verifyCodeSeed) ;
		}else {
			throw new ServiceParamVerifyException("生成新验证码图片的所需输出类型 " + param.getOutputType() + " 非URL型和OBJECT型，当前服务暂不支持") ;
		}
		
		return serviceReturn ;
	}

	/**
	 * 验证码进行校验，判断验证码是否正确
	 */
	@Override
	public IVerifyReturn verify(IVerifyParam param)throws ServiceException {

		if(param==null) {
			throw new ServiceParamVerifyException("验证参数为空，无法进行验证码图片匹配，验证失败") ;
		}
		String verifyCode = param.getVerifyCode() ;
		if(StringUtils.isNullOrBlank(verifyCode)) {
			throw new ServiceParamVerifyException("验证码为空，无法进行验证码匹配，验证失败") ;
		}
		final String verifyCodeSeed = param.getVerifyCodeSeed() ;
		if(StringUtils.isNullOrBlank(verifyCodeSeed)) {
			throw new ServiceParamVerifyException("验证码种子为空，无法进行验证码匹配，验证失败") ;
		}
		//防止通过路径分隔符访问输出目录之外的文件
		if(verifyCode.indexOf('/')>=0 || verifyCode.indexOf('\\')>=0 || verifyCodeSeed.indexOf('/')>=0 || verifyCodeSeed.indexOf('\\')>=0) {
			throw new ServiceParamVerifyException("验证码或验证码种子包含非法路径字符，验证失败") ;
		}
		// Lower-casing the input matches the lower-cased marker names written when the service is
		// not case-sensitive.
		if(!cfg.caseSensitive) {			//非大小写敏感
			verifyCode = verifyCode.toLowerCase() ;	//使用小写匹配
		}
		
		File verifyFile = new File(new StringBuilder(String.valueOf(cfg.outputPath)).append(verifyCodeSeed).append(".").append(verifyCode).toString()) ;
		// A code of "jpg" would point at seed.jpg, the image itself, so it is rejected before
		// delete. delete returns false for a wrong code, an unknown seed or a marker already used.
		// For example, with seed "s1" and code "Ab3K", case-insensitive, the file
		// <outputPath>s1.ab3k is deleted.
		if("jpg".equalsIgnoreCase(verifyCode) || !verifyFile.delete()) {
			throw new ServiceParamVerifyException("验证标记文件 " + verifyFile.getAbsolutePath() + " 不存在，验证失败") ;
		}
		//验证码识别成功后，清理验证码文件和标记文件
		try {
			verifyFile.delete() ;
			// For byte output no image file was written, so this delete simply returns false.
			new File(new StringBuilder(String.valueOf(cfg.outputPath)).append(verifyCodeSeed).append(".jpg").toString()).delete() ;
		}catch(Exception e) {
			Logoo.warn("验证成功后尝试清理验证码图片和标记图片异常，不影响验证码使用，但会产生积累性错误。需后续自清理线程进行清理", e) ;
		}
		// A failed check always ends in an exception; the result returned here is always true.
		return new VerifyReturn(true);
	}
	
	/**
	 * 获取服务配置信息
	 */
	@Override
	public ServiceCfg getServiceCfg() {
		
		// This is the same instance the generators and the clear thread read.
		return this.cfg ;
	}

	@Override
	public IServiceVersion getVersion() {
		
		return new ServiceVersion(0,0,0,"developer","developer@mail.example",0L,0L) ;
	}
	
	
	/**
	 * 测试验证码服务
	 */
	public static void main(String[] args) {
		
		// Writes 100 56x16 images as files and prints the time before and after; the cfg fields
		// are used as they stand, without init.
		FileTagVerifyImageService imageService = new FileTagVerifyImageService() ;
		long times = 0 ;
		System.out.println("FileTagVerifyImageService.main():" + GlobalTime.globalTimeMillis()) ;
		while((times ++)<100) {
			try {
				  
				String img = imageService.generateToFile(GID.gid('A',"vfimg","visrv"), 4, DEFAULT_SOURE_CHAR_STRING, "jpg", 56, 16, false).getValue() ;
				
				System.out.println("FileTagVerifyImageService.main():" + img) ;
				
			} catch (ServiceException e) {
				e.printStackTrace()  ;
			}
			
		}
		System.out.println("FileTagVerifyImageService.main():" + GlobalTime.globalTimeMillis()) ;
	}

}
