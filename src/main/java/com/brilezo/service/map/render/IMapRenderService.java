package com.brilezo.service.map.render;

import com.brilezo.framework.geo.shape.Rectangle;
import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceReturn;
import com.brilezo.service.ServiceVersion;

import java.io.OutputStream;

/**
 * Contract for rendering a map area to an image. The result is either returned as a URL or written
 * to a caller-supplied stream, chosen by the render out type.
 */
public interface IMapRenderService 
	extends IService
{
	//固定版本
	static public final IServiceVersion VERSION = new ServiceVersion(
			0,//major
			1,//minor
			0,//micro
			"example-author",//rlblame
			"author@mail.example",//email
			200904132304L,//last update
			ClassUtils.getClassTimestamp(IMapRenderService.class));//classtime
	
	/**
	 * 地图渲染生成Url类型
	 */
	static public final int RENDER_URL_OUT = 1;
	
	/**
	 * 地图渲染生成流类型
	 */
	static public final int RENDER_STREAM_OUT = 2;
	
	/**
	 * 地图渲染
	 * @param param 地图渲染参数
	 * @return 地图渲染后返回的数据
	 */
	public IRenderReturn render(
			IRenderParam param)
		throws ServiceException;
	
	/**
	 * 地图渲染参数
	 */
	static public interface IRenderParam
		extends IServiceParam
	{
		/**
		 * @return 地图渲染边界矩形
		 */
		public Rectangle getBBox();
		
		/**
		 * @return 渲染后的图片的高度
		 */
		public int getHeight();
		
		/**
		 * @return 渲染后的图片的宽度
		 */
		public int getWidth();
		
		/**
		 * @return 渲染返回的数据类型
		 */
		public int getRenderOutType();
		
		/**
		 * @return 渲染数据输出流,为渲染输出流类型时,使用此属性
		 */
		public OutputStream getOutputStream();
		
		/**
		 * 验证参数
		 * @throws ServiceParamVerifyException 参数验证异常
		 */
		@Override
		public void verify()
			throws ServiceParamVerifyException;
	}
	
	/**
	 * 地图渲染返回数据
	 */
	static public interface IRenderReturn
		extends IServiceReturn
	{
		/**
		 *  @return 若渲染数据类型为返回Url时,不为空,否则为空
		 */
		public String getOutUrl();
		
	}
	
	/**
	 * 地图渲染参数实现类
	 */
	static public class RenderParam
		extends ServiceParam
		implements IRenderParam
	{
		private static final long serialVersionUID = 1L;
		
		/**
		 * 地图边界矩形
		 */
		private Rectangle bbox;
		
		
		/**
		 * 地图图片高度
		 */
		private int height;
		
		/**
		 * 地图图片宽度
		 */
		private int width;

		/**
		 * 渲染后数据输出类型
		 */
		private int renderOutType;
		
		/**
		 * 渲染后,渲染数据输出到此流,仅renderOutType为流式输出时可用
		 */
		private OutputStream outputStream;
		
		/**
		 * Leaves bbox and the stream null, the sizes 0 and renderOutType 0. verify fails until the
		 * setters fill these in.
		 */
		public RenderParam()
		{}
		
		/**
		 * 构造方法1
		 * @param bbox 渲染边界矩形
		 * @param height 渲染图片高度
		 * @param width 渲染图片宽度
		 */
		public RenderParam(
				Rectangle bbox,
				int height,
				int width)
		{
			// Note the argument order: height before width. Neither constructor sets
			// renderOutType, which stays 0 and is rejected by verify. Call setRenderOutType with
			// RENDER_URL_OUT or RENDER_STREAM_OUT.
			this.bbox = bbox;
			this.height = height;
			this.width = width;
		}
		
		/**
		 * 构造方法2
		 * @param bbox 渲染边界矩形
		 * @param height 渲染图片高度
		 * @param width 渲染图片宽度
		 * @param outputStream 渲染图片输出流
		 */
		public RenderParam(
				Rectangle bbox,
				int height,
				int width,
				OutputStream outputStream)
		{
			// Passing a stream does not select stream output. renderOutType must still be set to
			// RENDER_STREAM_OUT.
			this.bbox = bbox;
			this.height = height;
			this.width = width;
			this.outputStream = outputStream;
		}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.render.IMapRenderService.IRenderParam#getBBox()
		 */
		@Override
		public Rectangle getBBox()
		{
			return bbox;
		}

		/* (non-Javadoc)
		 * @see com.brilezo.service.map.render.IMapRenderService.IRenderParam#getHeight()
		 */
		@Override
		public int getHeight()
		{
			return height;
		}

		/* (non-Javadoc)
		 * @see com.brilezo.service.map.render.IMapRenderService.IRenderParam#getOutputStream()
		 */
		@Override
		public OutputStream getOutputStream()
		{
			return outputStream;
		}

		/* (non-Javadoc)
		 * @see com.brilezo.service.map.render.IMapRenderService.IRenderParam#getRenderOutType()
		 */
		@Override
		public int getRenderOutType()
		{
			return renderOutType;
		}

		/* (non-Javadoc)
		 * @see com.brilezo.service.map.render.IMapRenderService.IRenderParam#getWidth()
		 */
		@Override
		public int getWidth()
		{
			return width;
		}

		/**
		 * @return the bbox
		 */
		public Rectangle getBbox()
		{
			// Same field as getBBox; the setter pairs with this spelling.
			return bbox;
		}

		/**
		 * @param bbox the bbox to set
		 */
		public void setBbox(Rectangle bbox)
		{
			this.bbox = bbox;
		}

		/**
		 * @param height the height to set
		 */
		public void setHeight(int height)
		{
			this.height = height;
		}

		/**
		 * @param width the width to set
		 */
		public void setWidth(int width)
		{
			this.width = width;
		}

		/**
		 * @param renderOutType the renderOutType to set
		 */
		public void setRenderOutType(int renderOutType)
		{
			this.renderOutType = renderOutType;
		}

		/**
		 * @param outputStream the outputStream to set
		 */
		public void setOutputStream(OutputStream outputStream)
		{
			this.outputStream = outputStream;
		}
		
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.render.IMapRenderService.IRenderParam#verify()
		 */
		@Override
		public void verify() 
			throws ServiceParamVerifyException
		{
			// Checks run in this order and the first failure is thrown. Only corners A and D are
			// required, which the messages name top-left and bottom-right.
			if(bbox == null) {
				throw new ServiceParamVerifyException("地图渲染参数验证失败，地图边界矩形为空");
			}
			
			if(bbox.getVertexA() == null) {
				throw new ServiceParamVerifyException("地图渲染参数验证失败，地图边界矩形左上点为空");
			}
			
			if(bbox.getVertexD() == null) {
				throw new ServiceParamVerifyException("地图渲染参数验证失败，地图边界矩形右下点为空");
			}
			
			if(height <= 0) {
				throw new ServiceParamVerifyException("地图渲染参数验证失败，地图渲染图片高度小于等于0");
			}
			
			if(width <= 0) {
				throw new ServiceParamVerifyException("地图渲染参数验证失败，地图渲染图片宽度小于等于0");
			}
			
			// Tested before the type check, so a stream type with no stream reports the missing
			// stream. URL output may leave the stream null.
			if((renderOutType == RENDER_STREAM_OUT) && (outputStream == null)) {
				throw new ServiceParamVerifyException("地图渲染参数验证失败，渲染输出类型为流式输出时输出流为空");
			}
			
			// Any value other than 1 or 2, including the default 0, is rejected.
			if((renderOutType != RENDER_STREAM_OUT) &&
			   (renderOutType != RENDER_URL_OUT)) {
				throw new ServiceParamVerifyException("地图渲染参数验证失败，渲染输出类型不支持");
			}
		}
	}
	
	
	/**
	 * Result of a render. Per the interface, outUrl is set only for URL output.
	 */
	static public class RenderReturn
		extends ServiceReturn
		implements IRenderReturn
	{
		private static final long serialVersionUID = 1L;
		
		/**
		 * 输出图片url
		 */
		private String outUrl;

		/**
		 * 构造方法
		 */
		public RenderReturn()
		{}
		
		/**
		 * 构造方法
		 * @param outUrl
		 */
		public RenderReturn(String outUrl)
		{
			this.outUrl = outUrl;
		}
		
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.render.IMapRenderService.IRenderReturn#getOutUrl()
		 */
		@Override
		public String getOutUrl()
		{
			return outUrl;
		}

		/**
		 * @param outUrl the outUrl to set
		 */
		public void setOutUrl(String outUrl)
		{
			this.outUrl = outUrl;
		}
	}
}
