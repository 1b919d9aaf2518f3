/*
 * Gathers the app's shared constants in nested static holders: a service base address, action
 * strings, numeric response codes, key names, storage directories, a log tag, type codes, and
 * request and result codes. None of it is mutable; only getServiceUrl and the storage paths
 * compute anything, the paths once when Path is initialized and the address on each call.
 */
package com.elrimex.shopshow;

import android.os.Environment;

public class Constants {
	
	/**
	 * The property is looked up on every call, so setting it at run time affects the addresses
	 * returned afterwards.
	 */
	public static String getServiceUrl(){
		// Ends in "fun=" so a function name can be appended to form the request. The system
		// property shopshow.serviceUrl, when set, points it elsewhere (e.g. the stand-in in stubs/).
		return System.getProperty("shopshow.serviceUrl", "http://203.0.113.10/poster/dataService?fun=");
	}
	
	/**
	 * Every action string is prefixed with the app's package name, keeping it apart from other
	 * apps' actions; matching is by exact text, so a change here must be mirrored wherever the
	 * same action is compared.
	 */
	public static class Action{
		/**
		 * 更新模板点赞
		 */
		public static final String updateTempleteLike="com.elrimex.shopshow.templete.updateLike";
		
		/**
		 * 更新模板购买记录
		 */
		public static final String buyTempleteLike="com.elrimex.shopshow.templete.buy";
		
		/**
		 * 更新用户信息
		 */
		public static final String updateUserInformation="com.elrimex.shopshow.user.update";
		
		/**
		 * 更新用户海报
		 */
		public static final String updateUserPoster="com.elrimex.shopshow.userpost.update";
		
		/**
		 * 删除用户海报
		 */
		public static final String deleteUserPoster="com.elrimex.shopshow.userpost.delete";
		
	}
	
	/**
	 * Zero is success, positive values flag specific outcomes and negative values mark failures;
	 * these are plain ints, so a new code must not reuse an existing number.
	 */
	public static class Code{
		/**
		 * 返回码成功
		 */
		public static final int ok=0;
		/**
		 * 用户注册失败
		 */
		public static final int user_register_error=101;
		/**
		 * 存在新版本
		 */
		public static final int version_update=102;
		/**
		 * 签名更新不合法
		 */
		public static final int sign_error=-400;
		
		/**
		 * 图片上传错误
		 */
		public static final int photo_error=-300;
		
		/**
		 * 服务器异常
		 */
		public static final int server_error=-500;
	}
	
	/**
	 * Each key's text equals its field name, so the identifier shows the exact string sent or
	 * read; like and isLike carry the same description but are distinct keys with different text.
	 */
	public static class  Tag{
		/**
		 * 商品类型
		 */
		public static final String food="food";
		/**
		 * 商品id
		 */
		public static final String gid="gid";
		/**
		 * 类型
		 */
		public static final String type="type";
		/**
		 * 形状
		 */
		public static final String round="round";
		/**
		 * 名称
		 */
		public static final String name="name";
		/**
		 * 横向坐标
		 */
		public static final String lon="lon";
		/**
		 * 纵向坐标
		 */
		public static final String lat="lat";
		/**
		 * 版本
		 */
		public static final String version="version";
		/**
		 * 手机mac值
		 */
		public static final String mac="mac";
		/**
		 * 请求匹配值
		 */
		public static final String code="code";
		
		/**
		 * 下载连接
		 */
		public static final String downloadUrl="downloadUrl";
		
		/**
		 * 请求数据
		 */
		public static final String json="json";
		
		/**
		 * 宽
		 */
		public static final String width="width";
		
		/**
		 * 高
		 */
		public static final String height="height";
		/**
		 * 前景图片地址
		 */
		public static final String fgUrlPath="fgUrlPath";
		
		/**
		 * 背景图片地址
		 */
		public static final String bgUrlPath="bgUrlPath";
		
		/**
		 * 商品信息
		 */
		public static final String goods="goods";
		
		/**
		 * 商品描述
		 */
		public static final String describe="describe";
		
		/**
		 * 商品价格
		 */
		public static final String price="price";
		/**
		 * 附件
		 */
		public static final String list="list";
		
		/**
		 * 点赞信息
		 */
		public static final String like="like";
		
		/**
		 * 购买信息
		 */
		public static final String buy="buy";
		
		/**
		 * 文件上传
		 */
		public static final String file="file";
		
		/**
		 * 页数
		 */
		public static final String page="page";
		
		/**
		 * 标题
		 */
		public static final String title="title";
		
		/**
		 * 等级
		 */
		public static final String level="level";
		
		/**
		 * 关键字
		 */
		public static final String keyword="keyword";
		
		/**
		 * 关键字列表
		 */
		public static final String keywords="keywords";
		
		/**
		 * 点赞信息
		 */
		public static final String isLike="isLike";
		
		/**
		 * 模板信息
		 */
		public static final String templete="templete";
		
		
		
		
		/**
		 * 点赞数量
		 */
		public static final String likeCount="likeCount";
		/**
		 * 购买数量
		 */
		public static final String downCount="downCount";
		
		/**
		 * 数量
		 */
		public static final String count="count";
		
		/**
		 * 附件路径
		 */
		public static final String fileUrl="fileUrl";
		
		/**
		 * 标签
		 */
		public static final String tempFoods="tempFoods";
		
		/**
		 * 推荐类型
		 */
		public static final String hot="hot";
		
		
		/**
		 * 模板类型
		 */
		public static final String posterCase="posterCase";
		
		/**
		 * 是否显示帮助
		 */
		public static final String hideHelp="hideHelp";
		
		/**
		 * 是否显示收藏
		 */
		public static final String showFavorite="showFavorite";
		
		/**
		 * 需要显示的商品
		 */
		public static final String selectGoods="selectGoods";
		
		/**
		 * 上传数量
		 */
		public static final String limit="limit";
		
		/**
		 * 商家电话
		 */
		public static final String uTel="uTel";
		
		/**
		 * 商家地址
		 */
		public static final String uAddress="uAddress";
		
		/**
		 * 商家位置
		 */
		public static final String uLocation="uLocation";
		
		/**
		 * 商家名称
		 */
		public static final String uName="uName";
		
		/**
		 * 商家头像
		 */
		public static final String headUrl="headUrl";
		
		/**
		 * 关联网址
		 */
		public static final String uUrl="uUrl";
		
		/**
		 * 海报id
		 */
		public static final String posId="posId";
		
		/**
		 * 海报图片
		 */
		public static final String posUrl="posUrl";
		
		/**
		 * 海报描述
		 */
		public static final String posRemark="posRemark";
		
		/**
		 * 分享平台
		 */
		public static final String posPlat="posPlat";
		
		/**
		 * 分享时间
		 */
		public static final String posTime="posTime";
		
		/**
		 * 海报列表
		 */
		public static final String posLists="posLists";
		
		/**
		 * 模板列表
		 */
		public static final String mdlLists="mdlLists";
		
		/**
		 * 广告列表
		 */
		public static final String adLists="adLists";
		
		/**
		 * 常用字列表
		 */
		public static final String wordlLists="wordlLists";
		
		/**
		 * 海报信息
		 */
		public static final String poster="poster";
		
		/**
		 * 输入提示
		 */
		public static final String remark="remark";
		
		/**
		 * 附件路径
		 */
		public static final String photo="photo";
	}
	
	/**
	 * Each path adds one directory name plus a trailing separator to its parent, so a file name
	 * can be appended directly. Values are fixed when Path is first loaded, from the external
	 * storage directory at that moment: basePath is that root plus com.elrimex.shopshow/, and
	 * userTmpPath lies under user/tmp/ within it. Nothing here creates the directories.
	 */
	public static class Path{
		/**
		 * 主路径
		 */
		public static final String basePath=Environment.getExternalStorageDirectory().getAbsolutePath()+java.io.File.separator+"com.elrimex.shopshow"+java.io.File.separator;
	    
		/**
		 * 用户路径
		 */
		public static final String userPath=basePath+"user"+java.io.File.separator;
		
		/**
		 * 用户临时路径
		 */
		public static final String userTmpPath=userPath+"tmp"+java.io.File.separator;
		/**
		 * 静态图片目录
		 */
		public static final String imgPath=basePath+"img"+java.io.File.separator;
		
		/**
		 * 用户合成图片存放路径
		 */
		public static final String userGoodPath=userPath+"good"+java.io.File.separator;
		
		/**
		 * 用户模板存放路径
		 */
		public static final String userTempletePath=userPath+"templete"+java.io.File.separator;
		
		/**
		 * 文件下载路径
		 */
		public static final String downloadPath=basePath+"download"+java.io.File.separator;
	}
	
	/**
	 * One tag shared by all log output.
	 */
	public static class Log{
		public static final	String LOG_TAG = "shopshow";
		
	}
	
	/**
	 * Numbers overlap across groups (Goods full_information, Templete cover and File image are all
	 * 1), so a value only has meaning together with its group.
	 */
	public static class Type{
		
		/**
		 * 商品类型
		 */
		public static class Goods{
			/**
			 * 未完善商品信息
			 */
			public static final int incomplete_information=2;
			/**
			 * 完善商品信息
			 */
			public static final int full_information=1;
		}
		
		/**
		 * 模板类型
		 */
		public static class Templete{
			/**
			 * 封面
			 */
			public static final int cover=1;
			/**
			 * 单
			 */
			public static final int single=2;
			/**
			 * 组
			 */
			public static final int group=3;
		}
		
		/**
		 * 文件类型
		 */
		public static class File{
			/**
			 * 图片
			 */
			public static final int image=1;
		}
	}
	
	/**
	 * Six-digit codes in two families, 1005xx and 1006xx; the 1006xx ones have counterparts in
	 * Result.
	 */
	public static class Request{
		/**
		 * 相机拍照
		 */
		public static final int CameraWithData=100501;
		/**
		 * 相册选择
		 */
		public static final int PhotoPickedWithData=100502;
		
		/**
		 * 制作海报
		 */
		public static final int BuildPoster=100601;
		
		/**
		 * 编辑描述
		 */
		public static final int EditDescribe=100602;
		
		/**
		 * 修改商品
		 */
		public static final int ModifyGoods=100603;
		
		/**
		 * 选择商品
		 */
		public static final int SelectGoods=100604;
	}
	
	/**
	 * Each result code is its Request counterpart plus 100000, e.g. BuildPoster 100601 and 200601,
	 * so a request and its reply never share a number; the two 1005xx requests have no result code
	 * here.
	 */
	public static class Result{
		/**
		 * 制作海报
		 */
		public static final int BuildPoster=200601;
		/**
		 * 编辑描述
		 */
		public static final int EditDescribe=200602;
		
		/**
		 * 更新商品
		 */
		public static final int ModifyGoods=200603;
		/**
		 * 选择商品
		 */
		public static final int SelectGoods=200604;
	}

}
