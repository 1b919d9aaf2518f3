/*
 * Holds the captcha service settings as public fields, which init fills from the configuration
 * source inherited from ServiceCfg. Each String field starts out as its own key name, and init
 * uses that name to look up the value. Sizes, file type and interval fall back to built-in
 * defaults with a warning. init returns true only when the base init succeeds and an output path
 * is found.
 */
package com.brilezo.service.utils.verifyimage.filetag;

import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.SystemHelper;
import com.brilezo.platform.logoo.Logoo;
import com.brilezo.service.ServiceCfg;

/**
 * 文件标记验证码服务配置
 */
public class FileTagVerifyImageServiceCfg extends ServiceCfg {

	private static final long serialVersionUID = 1L;

	/**
	 * 图片文件生成路径，全路径，不存在时，将不执行自清理线程，但需要确保存在相同名称的文件夹路径
	 */
	public String outputPath = "outputPath";
	
	/**
	 * 图片文件访问根路径，为图片文件所对应的输出路径所对应的web访问路径，可以为“http://www.***.com、ftp://***”等外网方式，也可以指定为“/images/”置于当前应用服务器根目录下“/images”子目录所对应的输出路径，具体路径指定需与前端页面的图片访问路径相匹配 
	 */
	public String urlRootPath = "urlRootPath";
	
	/**
	 * 默认验证码图片宽度
	 */
	public int defaultImageWidth ;
	
	/**
	 * 默认验证码图片高度
	 */
	public int defaultImageHeight ;
	
	/**
	 * 默认验证码图片文件扩展名 jpg
	 */
	public String defaultImageContentType = "defaultImageContentType" ;
	
	/**
	 * 验证码是否大小写敏感，为“true”大小写敏感，“false”大小写不敏感
	 */
	public boolean caseSensitive ;
	
	/**
	 * 验证码自清理时间间隔（秒），清理输出路径中上次修改日期在此间隔之前的文件，输出默认路径下存在的文件时，有效，对输出到指定输出结果对象时，无效。默认5分钟清理一次
	 */
	public int autoClearOutputFolderInterval ;
	

	/**
	 * 初始化配置属性
	 */
	@Override
	public boolean init(){
		
		boolean result = false;
		
		if(super.init()){
			
			if(SystemHelper.isUnix) {
				// On Unix the key "outputPath-unix" is tried first, then the plain "outputPath"
				// key.
				outputPath = get(new StringBuilder(String.valueOf(this.outputPath)).append("-unix").toString()) ;
				if(StringUtils.isNullOrBlank(outputPath)) {
					outputPath = get("outputPath") ;
				}
			}else {
				outputPath = get(this.outputPath) ;
			}
			// With no output path, the remaining fields keep their initial values and init returns
			// false.
			if(StringUtils.isNullOrBlank(outputPath)) {
				//无法从配置提供者获取验证码文件输出路径
				Logoo.error("无法从配置提供者获取验证码（及标记）文件输出路径，请检查\"outputPath\"配置项，未解决此问题前无法使用验证码服务") ;
				
			}else {
				urlRootPath = get(this.urlRootPath) ;
				if(StringUtils.isNullOrBlank(urlRootPath)) {
					Logoo.warn("未提供url访问根路径，将无法使用url方式输出验证码图片对象") ;
					// null marks URL output as unavailable; newVerifyImage rejects output type 2
					// in that case.
					urlRootPath = null ;
				}
				defaultImageWidth = getInt("defaultImageWidth") ;
				// The 56x16 defaults fit four characters drawn 13 pixels apart from x=4.
				if(defaultImageWidth<=0) {
					Logoo.warn("默认图片宽度配置项 \"defaultImageWidth\" 不存在或内容无意义，使用默认值：" + 56) ;
					defaultImageWidth = 56 ;
				}
				defaultImageHeight = getInt("defaultImageHeight") ;
				if(defaultImageHeight<=0) {
					Logoo.warn("默认图片高度配置项 \"defaultImageHeight\" 不存在或内容无意义，使用默认值：" + 16) ;
					defaultImageHeight = 16 ;
				}
				defaultImageContentType = get(this.defaultImageContentType) ;
				// Any value other than jpg, in any case, is replaced with "jpg".
				if(StringUtils.isNullOrBlank(defaultImageContentType) || !"jpg".equalsIgnoreCase(defaultImageContentType)) {
					Logoo.warn("默认图片文件类型无效或不为jpg，将使用内置默认文件类型：" + "jpg") ;
					defaultImageContentType = "jpg" ;
				}
				caseSensitive = getBoolean("caseSensitive") ;
				if(caseSensitive) {
					Logoo.warn("当前验证码服务配置为大小写相关，可能会增加用户使用验证码的难度") ;
				}
				autoClearOutputFolderInterval = getInt("autoClearOutputFolderInterval") ;
				if(autoClearOutputFolderInterval<=0) {
					Logoo.warn("当前验证码文件自动清理时间间隔配置项不存在或时间间隔值无效，使用默认时间间隔 " + 300 + " 秒") ;
					// The 300-second default sets both the clear thread's sleep and its file-age
					// threshold.
					autoClearOutputFolderInterval = 300 ;
				}
				result = true;
			}
		}
		
		return result;
	}
	
	public static void main(String[] args){
		
	}
}
