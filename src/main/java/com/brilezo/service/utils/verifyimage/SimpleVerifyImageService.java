/*
 * Implements the verification image service with files. newVerifyImage checks and normalises the
 * request and takes a fresh seed from GID. generate then draws the code onto an image, saves it as
 * seed.jpg in the configured output folder, and writes an empty marker file named seed.code beside
 * it. verify rebuilds that marker name from the typed code and seed and deletes it, so a code
 * passes only if the marker exists, and at most once. Both calls share the configuration object
 * cfg, whose outputPath and case setting govern generation and checking alike.
 */
package com.brilezo.service.utils.verifyimage;

import com.brilezo.framework.utils.GID;
import com.brilezo.framework.utils.GlobalTime;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.framework.utils.collection.PairObject;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceCfg;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceManager;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceVersion;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class SimpleVerifyImageService extends VerifyImageServiceAdapter
{

	/**
	 * Holds digits 2 to 9 and the letters other than i, l and o in both cases, 54 characters in
	 * all; each drawn character is one of them with equal chance.
	 */
	public static final String DEFAULT_SOURE_CHAR_STRING = "23456789qwertyupasdfghjkzxcvbnmQWERTYUPASDFGHJKZXCVBNM";

	/*==========static constants==========*/
	private static final Font DEFAULT_CHAR_FONT = new Font("Arial", Font.BOLD, 14);

	/**
	 * One shared SecureRandom picks the code characters, while colours and line positions use a
	 * new java.util.Random per call.
	 */
	private static final SecureRandom CHAR_RANDOM = new SecureRandom();

	/**
	 * Single configuration instance returned by getServiceCfg; its paths and case setting are read
	 * by both generate and verify.
	 */
	private final SimpleVerifyImageServiceCfg cfg = new SimpleVerifyImageServiceCfg();

	private final SimpleVerifyImageSelfClearThread selfClearThread = new SimpleVerifyImageSelfClearThread();


	/*==========private methods==========*/
	private Color getRandomColor(int fc, int bc)

	{
		Random random = new Random();
		// Both bounds are capped at 255 and nextInt needs a positive argument, so fc must be below
		// bc; each channel then lies in fc to bc - 1, for example 200 to 249 for the background
		// call.
		if (fc > 255)
			fc = 255;
		if (bc > 255)
			bc = 255;
		int r = fc + random.nextInt(bc - fc);
		int g = fc + random.nextInt(bc - fc);
		int b = fc + random.nextInt(bc - fc);
		return new Color(r, g, b);
	}


	/**
	 * Builds the code from charAmount indexes drawn uniformly over the source; an empty source
	 * makes nextInt(0) throw IllegalArgumentException, and a charAmount of 0 yields an empty
	 * array.
	 */
	private char[] getRandomCharArray(int charAmount, String sourceCharString)
	{
		char[] src = sourceCharString.toCharArray();
		int srcLen = src.length;
		char[] randomCharArray = new char[charAmount];
		for (int i = 0; i < charAmount; i++)
		{
			int idx = CHAR_RANDOM.nextInt(srcLen);
			try
			{
				randomCharArray[i] = src[idx];
			}
			catch (Exception e)
			{
				randomCharArray[i] = src[0];
			}
		}
		return randomCharArray;
	}


	// A file name part must not contain a path separator, so it cannot leave the output folder
	private boolean isPlainFileNamePart(String part)
	{
		// Only the slash and the backslash are tested, covering both common separator styles;
		// every other character passes.
		return part.indexOf('/') < 0 && part.indexOf('\\') < 0;
	}


	private PairObject<String, String> generate(String verifyCodeSeed, int charAmount, String sourceCharString, String contentType,
			int width, int height, boolean isCaseSensitive) throws ServiceException
	{
		// BufferedImage needs width and height above 0, and nextInt(width - 1) below needs at
		// least 2, which the configured 56 by 16 default satisfies.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		Random random = new Random();
		g.setColor(getRandomColor(200, 250)); //背景颜色
		g.fillRect(0, 0, width, height);
		g.setFont(DEFAULT_CHAR_FONT);
		g.setColor(getRandomColor(160, 200)); //干扰线
		// Ten short lines run down and right by 1 to 6 pixels across and 1 to 12 down, then ten
		// more run up and left by 1 to 12 across and 1 to 6 up, as noise over the background.
		for (int i = 0; i < 10; i++)
		{
			int x = random.nextInt(width - 1);
			int y = random.nextInt(height - 1);
			int xl = random.nextInt(6) + 1;
			int yl = random.nextInt(12) + 1;
			g.drawLine(x, y, x + xl, y + yl);
		}
		for (int i = 0; i < 10; i++)
		{
			int x = random.nextInt(width - 1);
			int y = random.nextInt(height - 1);
			int xl = random.nextInt(12) + 1;
			int yl = random.nextInt(6) + 1;
			g.drawLine(x, y, x - xl, y - yl);
		}
		char[] randomChars = getRandomCharArray(charAmount, sourceCharString);
		for (int i = 0; i < randomChars.length; i++)
		{
			// Each character gets its own colour with channels from 50 to 159, darker than the 200
			// to 249 background, and sits 13 pixels right of the last on baseline 12; four
			// characters land at x 4, 17, 30 and 43, inside the 56 pixel default width.
			g.setColor(new Color(random.nextInt(110) + 50, random.nextInt(110) + 50, random.nextInt(110) + 50));
			g.drawString(String.valueOf(randomChars[i]), i * 13 + 4, 12);
		}
		// mkdir creates only the last folder of outputPath, so its parent must already exist for
		// the image write below to succeed.
		File outputPathDir = new File(cfg.outputPath);
		if (!outputPathDir.exists())
		{
			try
			{
				outputPathDir.mkdir();
			}
			catch (Exception e)
			{
				throw new ServiceException("");
			}
		}
		// outputPath is joined to the file name with no separator added, so the configured value
		// must end in one; for outputPath /tmp/vi/ and seed S1 the image is /tmp/vi/S1.jpg.
		String outputPath = cfg.outputPath + verifyCodeSeed + ".jpg";
		String randomStr;
		if (isCaseSensitive)
		{
			randomStr = String.valueOf(randomChars);
		}
		else
		{
			randomStr = String.valueOf(randomChars).toLowerCase();
		}
		// The answer is kept only as the name of an empty marker file, lower-cased unless
		// case-sensitive; code Ab3x with seed S1 gives /tmp/vi/S1.ab3x, which verify later
		// deletes.
		String verifyFilePath = cfg.outputPath + verifyCodeSeed + "." + randomStr;
		try
		{
			ImageIO.write(image, "JPEG", new File(outputPath));
			new File(verifyFilePath).createNewFile();
		}
		catch (IOException e)
		{
			throw new ServiceException("");
		}
		// Returns the code in its drawn case as key and the public URL, urlRootPath plus seed.jpg,
		// as value; urlRootPath is also joined without a separator.
		return new PairObject<String, String>(String.valueOf(randomChars), (cfg.urlRootPath + verifyCodeSeed + "." + "jpg"));
	}
	
	@Override
	public void initService(String id, String name, Map<String, BlurObject> initParamMap, ServiceManager serviceManager)
			throws ServiceException
	{
		// setDaemon must run before start, as Thread throws IllegalThreadStateException once
		// started, so initService has to precede startService; a daemon thread does not keep the
		// JVM alive.
		selfClearThread.setDaemon(true);
	}

	/**
	 * @see com.brilezo.service.IService#startService()
	 */
	@Override
	public void startService() throws ServiceException
	{
		// A Thread object can be started only once, so a second startService on the same instance
		// throws IllegalThreadStateException.
		selfClearThread.start();
	}

	/**
	 * @see com.brilezo.service.IService#stopService()
	 */
	@Override
	public void stopService() throws ServiceException
	{
		// Interrupting wakes the thread if it is sleeping, letting run log its stop message.
		selfClearThread.interrupt();
	}

	/**
	 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService#newVerifyImage(com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageParam)
	 */
	@Override
	public INewVerifyImageReturn newVerifyImage(INewVerifyImageParam param) throws ServiceException
	{
		if (param == null)
		{
			throw new ServiceParamVerifyException("生成新验证码图片参数为空，无法生成图片");
		}
		if (param.getOutputType() != INewVerifyImageParam.URL_OUTPUT)
		{
			throw new ServiceParamVerifyException("生成新验证码图片的所需输出类型非URL型，当前服务暂不支持");
		}
		// Any requested amount is replaced by 4, so a request for 6 characters still yields a
		// four-character code that fits the default width.
		int charAmount = param.getCharAmount();
		if (charAmount != 4)
		{
			charAmount = 4;
		}
		String sourceCharString = param.getSourceCharString();
		if (StringUtils.isNullOrBlank(sourceCharString))
		{
			sourceCharString = DEFAULT_SOURE_CHAR_STRING;
		}
		// Only jpg, in any case, is accepted; the saved file is JPEG whatever this value.
		String contentType = param.getContentType();
		if (!"jpg".equalsIgnoreCase(contentType))
		{
			throw new ServiceParamVerifyException("");
		}
		// Size comes from configuration, so the width, height and useful life in the parameter are
		// not read.
		int width = cfg.defaultImageWidth;
		int height = cfg.defaultImageHeight;
		// A new GID names both the image and the marker file, linking this call to the later
		// verify.
		String verifyCodeSeed = GID.gid();
		PairObject<String, String> verifyPair = generate(verifyCodeSeed, charAmount, sourceCharString, contentType, width, height,
				cfg.caseSensitive);
		NewVerifyImageReturn serviceReturn = new NewVerifyImageReturn();
		serviceReturn.setOutputType(INewVerifyImageParam.URL_OUTPUT);
		serviceReturn.setVerifyCode(verifyPair.getKey());
		serviceReturn.setUrl(verifyPair.getValue());
		serviceReturn.setVerifyCodeSeed(verifyCodeSeed);
		return serviceReturn;
	}

	/**
	 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService#verify(com.brilezo.service.utils.verifyimage.IVerifyImageService.IVerifyParam)
	 */
	@Override
	public IVerifyReturn verify(IVerifyParam param) throws ServiceException
	{
		IVerifyReturn vr;
		// Each early rejection, whether null param, blank code or blank seed, returns isSuccess
		// false, code FAIL and an empty message.
		if (param == null)
		{
			vr = new VerifyReturn(false, IVerifyReturn.FAIL, "");
		}
		else
		{
			String verifyCode = param.getVerifyCode();
			if (StringUtils.isNullOrBlank(verifyCode))
			{
				vr = new VerifyReturn(false, IVerifyReturn.FAIL, "");
			}
			else
			{
				String verifyCodeSeed = param.getVerifyCodeSeed();
				if (StringUtils.isNullOrBlank(verifyCodeSeed))
				{
					vr = new VerifyReturn(false, IVerifyReturn.FAIL, "");
				}
				else
				{
					// Lowercasing here mirrors generate, so with case-insensitive config a typed
					// AB3X finds the marker S1.ab3x.
					if (!cfg.caseSensitive)
					{
						verifyCode = verifyCode.toLowerCase();
					}
					// A typed code of jpg is refused below, so seed.jpg, the image itself, is
					// never deleted as if it were the marker.
					File verifyFile = new File(cfg.outputPath + verifyCodeSeed + "." + verifyCode);
					// Short-circuit order: delete runs only after both parts are shown to hold no
					// path separator; deleting the marker is what makes each code usable once.
					if (!isPlainFileNamePart(verifyCodeSeed) || !isPlainFileNamePart(verifyCode) || "jpg".equalsIgnoreCase(verifyCode)
							|| !verifyFile.delete())
					{
						vr = new VerifyReturn(false, IVerifyReturn.FAIL, "");
					}
					else
					{
						try
						{
							// The image goes too; a failed delete is ignored and success is still returned.
							new File(cfg.outputPath + verifyCodeSeed + "." + "jpg").delete();
						}
						catch (Exception e)
						{
							;
						}
						// A passed check reports code 0 and a null message.
						vr = new VerifyReturn(true);
					}
				}
			}
		}
		return vr;
	}

	/**
	 * @see com.brilezo.service.Service#getServiceCfg()
	 */
	@Override
	public ServiceCfg getServiceCfg()
	{
		return cfg;
	}


	/**
	 * @see com.brilezo.service.Service#getVersion()
	 */
	@Override
	public IServiceVersion getVersion()
	{
		// Builds a fresh default ServiceVersion on each call instead of returning the VERSION
		// constant of IVerifyImageService.
		ServiceVersion version = new ServiceVersion();
		return version;
	}
	
	public static void main(String[] args)
	{
		// Generates 100 images of 56 by 16 pixels with case-insensitive codes, printing each URL
		// between two timestamps; cfg is never initialised here, so the field defaults outputPath
		// and urlRootPath prefix the file names and URLs.
		SimpleVerifyImageService imageService = new SimpleVerifyImageService();
		long times = 0;
		System.out.println("SimpleVerifyImageService.main():" + GlobalTime.globalTimeMillis());
		while (times++ < 100)
		{
			try
			{
				String img = imageService.generate(GID.gid('A', "vfimg", "visrv"), 4, DEFAULT_SOURE_CHAR_STRING, "jpg", 56, 16, false).getValue();
				System.out.println("SimpleVerifyImageService.main():" + img);
			}
			catch (ServiceException e)
			{
				e.printStackTrace();
			}
		}
		System.out.println("SimpleVerifyImageService.main():" + GlobalTime.globalTimeMillis());
	}
}
