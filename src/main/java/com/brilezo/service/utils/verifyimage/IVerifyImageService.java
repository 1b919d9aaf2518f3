/*
 * Defines the verification image service: newVerifyImage draws an image and hands back its code
 * and a seed, and verify checks a typed code against that seed. Each call has a parameter
 * interface and a return interface, each with a plain mutable bean implementation, so callers fill
 * a NewVerifyImageParam or VerifyParam and read results through the interfaces. The seed links the
 * two calls: the value returned by newVerifyImage must be passed back in VerifyParam for the
 * matching check.
 */
package com.brilezo.service.utils.verifyimage;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceReturn;
import com.brilezo.service.ServiceVersion;

public interface IVerifyImageService extends IService
{

	public static final IServiceVersion VERSION = new ServiceVersion(0, 1, 0, "developer", "developer@mail.example",
			200904132304L, ClassUtils.getClassTimestamp(IVerifyImageService.class));

	public abstract INewVerifyImageReturn newVerifyImage(INewVerifyImageParam param) throws ServiceException;

	/**
	 * 验证码校正
	 */
	public abstract IVerifyReturn verify(IVerifyParam param) throws ServiceException;

	public static interface INewVerifyImageParam extends IServiceParam
	{

		/*==========constants==========*/
		public static final String JPEG = "jpg";

		/**
		 * GIF and PNG are declared as content type values, but SimpleVerifyImageService accepts
		 * only a value equal to JPEG's jpg, ignoring case, and throws for any other.
		 */
		public static final String GIF = "gif";

		public static final String PNG = "png";

		/**
		 * Value 2 must be set explicitly: an int outputType field starts at 0, which matches
		 * neither output constant, and SimpleVerifyImageService rejects anything but 2.
		 */
		public static final int URL_OUTPUT = 2;//返回到Web端的图片应采用URL形式输出


		/**
		 * SimpleVerifyImageService refuses this value with a ServiceParamVerifyException.
		 */
		public static final int OBJECT_OUTPUT = 1;


		/*==========public abstract methods==========*/
		public int getCharAmount();

		/**
		 * Width and height are pixel sizes; SimpleVerifyImageService ignores both and uses its
		 * configured defaults.
		 */
		public int getWidth();

		public int getHeight();

		/**
		 * Each character of the code is drawn independently from this string, so a character
		 * repeated in it is proportionally more likely; a null or blank value makes the simple
		 * service use its default set.
		 */
		public String getSourceCharString();// 生成验证码图素的原字符串


		public int getOutputType();// 值参照以上静态域

		public String getContentType();// 当输出类型为ObjectInputStream时，该值填写任何有意义的字符串


		/**
		 * 可行寿命
		 */
		public int getUsefulLife();
	}

	/**
	 * Result of newVerifyImage: the code drawn in the image, the seed that names the stored
	 * answer, and either a URL or an object depending on outputType.
	 */
	public static interface INewVerifyImageReturn extends IServiceReturn
	{

		/*==========public abstract methods==========*/
		public Object getObj();// 当输出类型为ObjectInputStream、File时，此域值填写对象本身


		public String getUrl();// 当输出类型为Url时，此域值填写Url地址


		public int getOutputType();


		/**
		 * In the simple service this holds the code in the case it was drawn, even when checking
		 * ignores case.
		 */
		public String getVerifyCode();


		/**
		 * The seed must be sent back unchanged in IVerifyParam for verify to find the stored
		 * answer.
		 */
		public String getVerifyCodeSeed();
	}

	/**
	 * Input for verify: the code the user entered and the seed that newVerifyImage returned with
	 * the image.
	 */
	public static interface IVerifyParam extends IServiceParam
	{

		/*==========public abstract methods==========*/
		public String getVerifyCode();


		public String getVerifyCodeSeed();
	}

	/**
	 * Outcome of verify: a success flag, a message and one of the integer codes below.
	 */
	public static interface IVerifyReturn extends IServiceReturn
	{

		/**
		 * 验证成功
		 */
		public static final int SUCCESS = 0;

		/**
		 * 验证失败
		 */
		public static final int FAIL = -1;

		/**
		 * 验证码为空
		 */
		public static final int NULL_VERIFY_CODE = -2;

		/**
		 * 验证码种子为空
		 */
		public static final int NULL_VERIFY_CODE_SEED = -3;


		/**
		 * The flag is stored apart from getCode; for example new
		 * VerifyReturn(IVerifyReturn.SUCCESS, "ok") reports code 0 but isSuccess false, so the
		 * flag is what tells the outcome.
		 */
		public boolean isSuccess();


		public String getMessage();


		public int getCode();
	}

	/**
	 * Bean for newVerifyImage; none of its constructors sets outputType, sourceCharString or
	 * usefulLife, so they keep 0, null and 0 until their setters are called.
	 */
	public static class NewVerifyImageParam extends ServiceParam implements INewVerifyImageParam
	{

		private static final long	serialVersionUID	= 1L;

		/**
		 * 生成的验证码出现的字符数
		 */
		private int charAmount;

		/**
		 * 验证码的内容类型
		 */
		private String contentType;

		/**
		 * 验证码图片的宽度
		 */
		private int width;

		/**
		 * 验证码图片的高度
		 */
		private int height;

		/**
		 * 生成验证码图素的原字符串
		 */
		private String sourceCharString;

		/**
		 * 输出类型
		 */
		private int outputType;

		/**
		 * 可行使用寿命
		 */
		private int usefulLife;


		/*==========constructors==========*/
		public NewVerifyImageParam()
		{
		}


		public NewVerifyImageParam(int charAmount)
		{
			this.charAmount = charAmount;
		}


		/**
		 * For example new NewVerifyImageParam(4, "jpg") still needs setOutputType(URL_OUTPUT)
		 * before SimpleVerifyImageService accepts it, because outputType stays 0.
		 */
		public NewVerifyImageParam(int charAmount, String contentType)
		{
			this.charAmount = charAmount;
			this.contentType = contentType;
		}


		public NewVerifyImageParam(int charAmount, String contentType, int width, int height)
		{
			this.charAmount = charAmount;
			this.contentType = contentType;
			this.width = width;
			this.height = height;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageParam#getCharAmount()
		 */
		public int getCharAmount()
		{
			return charAmount;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageParam#getContentType()
		 */
		public String getContentType()
		{
			return contentType;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageParam#getHeight()
		 */
		public int getHeight()
		{
			return height;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageParam#getWidth()
		 */
		public int getWidth()
		{
			return width;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageParam#getSourceCharString()
		 */
		public String getSourceCharString()
		{
			return sourceCharString;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageParam#getOutputType()
		 */
		public int getOutputType()
		{
			return outputType;
		}


		public void setCharAmount(int charAmount)
		{
			this.charAmount = charAmount;
		}


		public void setWidth(int width)
		{
			this.width = width;
		}


		public void setHeight(int height)
		{
			this.height = height;
		}


		public void setContentType(String contentType)
		{
			this.contentType = contentType;
		}


		public void setSourceCharString(String sourceCharString)
		{
			this.sourceCharString = sourceCharString;
		}


		public void setOutputType(int outputType)
		{
			this.outputType = outputType;
		}


		/**
		 * @return the usefulLife
		 */
		public int getUsefulLife()
		{
			return usefulLife;
		}


		/**
		 * @param usefulLife 要设置的 usefulLife
		 */
		public void setUsefulLife(int usefulLife)
		{
			this.usefulLife = usefulLife;
		}
	}

	/**
	 * Bean returned by newVerifyImage; the two three-argument constructors fill either url or obj
	 * along with the seed and leave verifyCode null, while SimpleVerifyImageService fills every
	 * field through setters.
	 */
	public static class NewVerifyImageReturn extends ServiceReturn implements INewVerifyImageReturn
	{

		private static final long	serialVersionUID	= 1L;

		/**
		 * 输出类型
		 */
		private int outputType;

		/**
		 * 输出对象
		 */
		private Object obj;

		/**
		 * 输出Url
		 */
		private String url;

		private String verifyCode;

		private String verifyCodeSeed;//验证码种子


		/*==========constructors==========*/
		public NewVerifyImageReturn()
		{
		}


		/**
		 * Chosen over the Object overload whenever the second argument has static type String,
		 * including a bare null, because String is the more specific parameter type.
		 */
		public NewVerifyImageReturn(int outputType, String url, String verifyCodeSeed)
		{
			this.outputType = outputType;
			this.url = url;
			this.verifyCodeSeed = verifyCodeSeed;
		}


		/**
		 * A String argument reaches this constructor only when cast to Object; otherwise the URL
		 * constructor is chosen.
		 */
		public NewVerifyImageReturn(int outputType, Object obj, String verifyCodeSeed)
		{
			this.outputType = outputType;
			this.obj = obj;
			this.verifyCodeSeed = verifyCodeSeed;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageReturn#getObj()
		 */
		public Object getObj()
		{
			return obj;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageReturn#getOutputType()
		 */
		public int getOutputType()
		{
			return outputType;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageReturn#getUrl()
		 */
		public String getUrl()
		{
			return url;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageReturn#getVerifyCodeSeed()
		 */
		public String getVerifyCodeSeed()
		{
			return verifyCodeSeed;
		}


		public void setOutputType(int outputType)
		{
			this.outputType = outputType;
		}


		public void setUrl(String url)
		{
			this.url = url;
		}


		public void setObj(Object obj)
		{
			this.obj = obj;
		}


		public void setVerifyCodeSeed(String verifyCodeSeed)
		{
			this.verifyCodeSeed = verifyCodeSeed;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.INewVerifyImageReturn#getVerifyCode()
		 */
		public String getVerifyCode()
		{
			return verifyCode;
		}


		/**
		 * @param verifyCode 要设置的 verifyCode
		 */
		public void setVerifyCode(String verifyCode)
		{
			this.verifyCode = verifyCode;
		}
	}

	/**
	 * Bean carrying the typed code and seed into verify; both stay null unless set, which the
	 * simple service reports as a failed check.
	 */
	public static class VerifyParam extends ServiceParam implements IVerifyParam
	{

		private static final long	serialVersionUID	= 1L;

		private String verifyCode;//填写的验证码

		private String verifyCodeSeed;//验证码种子


		/*==========constructors==========*/
		public VerifyParam()
		{
		}


		public VerifyParam(String verifyCode, String verifyCodeSeed)
		{
			this.verifyCode = verifyCode;
			this.verifyCodeSeed = verifyCodeSeed;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.IVerifyParam#getVerifyCode()
		 */
		public String getVerifyCode()
		{
			return verifyCode;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.IVerifyParam#getVerifyCodeSeed()
		 */
		public String getVerifyCodeSeed()
		{
			return verifyCodeSeed;
		}


		/**
		 * @param verifyCode 要设置的 verifyCode
		 */
		public void setVerifyCode(String verifyCode)
		{
			this.verifyCode = verifyCode;
		}


		/**
		 * @param verifyCodeSeed 要设置的 verifyCodeSeed
		 */
		public void setVerifyCodeSeed(String verifyCodeSeed)
		{
			this.verifyCodeSeed = verifyCodeSeed;
		}
	}

	/**
	 * Bean for verify results; fields not passed to a constructor keep their defaults of false,
	 * null and 0, and 0 equals SUCCESS.
	 */
	public static class VerifyReturn extends ServiceReturn implements IVerifyReturn
	{

		private static final long	serialVersionUID	= 1L;

		private boolean isSuccess;//是否验证成功

		private String message;//返回信息描述

		private int code;


		/*==========constructors==========*/
		public VerifyReturn()
		{
		}


		/**
		 * Leaves code at 0 and message null; SimpleVerifyImageService uses this form for a passed
		 * check, so its code reads SUCCESS.
		 */
		public VerifyReturn(boolean isSuccess)
		{
			this.isSuccess = isSuccess;
		}


		public VerifyReturn(boolean isSuccess, String message)
		{
			this.isSuccess = isSuccess;
			this.message = message;
		}


		public VerifyReturn(boolean isSuccess, int code, String message)
		{
			this.isSuccess = isSuccess;
			this.code = code;
			this.message = message;
		}


		/**
		 * Leaves isSuccess false whatever code is passed.
		 */
		public VerifyReturn(int code, String message)
		{
			this.code = code;
			this.message = message;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.IVerifyReturn#getCode()
		 */
		public int getCode()
		{
			return code;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.IVerifyReturn#getMessage()
		 */
		public String getMessage()
		{
			return message;
		}


		/* (non-Javadoc)
		 * @see com.brilezo.service.utils.verifyimage.IVerifyImageService.IVerifyReturn#isSuccess()
		 */
		public boolean isSuccess()
		{
			return isSuccess;
		}


		/**
		 * @param code 要设置的 code
		 */
		public void setCode(int code)
		{
			this.code = code;
		}


		/**
		 * @param message 要设置的 message
		 */
		public void setMessage(String message)
		{
			this.message = message;
		}


		/**
		 * @param success 要设置的 success
		 */
		public void setSuccess(boolean success)
		{
			isSuccess = success;
		}
	}
}
