package com.brilezo.service.map.search;

import com.brilezo.framework.geo.place.DistrictPlace;
import com.brilezo.framework.geo.place.IPlace;
import com.brilezo.framework.geo.shape.IShape;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceOrderParam;
import com.brilezo.service.IServicePageParam;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceOrderParam;
import com.brilezo.service.ServicePageParam;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceReturn;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 地图搜索服务。
 */
public interface IMapSearchService
	extends IService
{
	/**
	 * 按条件搜索Place，并对结果排序、分页。
	 * @method search
	 * @param param
	 * @param orderParam
	 * @param pageParam
	 * @return
	 * @throws ServiceException
	 */
	public ISearchReturn search(ISearchParam param,ISearchOrderParam orderParam,ISearchPageParam pageParam)
		throws ServiceException;
	/**
	 * @interface ISearchOrderParam
	 * @description 搜索结果排序参数。
	 */
	public interface ISearchOrderParam
		extends IServiceOrderParam
	{
	}
	/**
	 * @interface ISearchPageParam
	 * @description 搜索结果分页参数。
	 */
	public interface ISearchPageParam
		extends IServicePageParam
	{
	}
	/**
	 * @interface ISearchParam
	 * @description 搜索服务的调用参数。
	 */
	public interface ISearchParam
		extends IServiceParam
	{
		/**
		 * 返回行业分类代码过滤表。
		 * @method getBusinessTypeList
		 * @return List<String>
		 */
		public List<String> getBusinessTypeList();
		/**
		 * 返回按行政区化搜索定义。
		 * @method getDistrictPlaceList
		 * @return List<DistrictPlace>
		 */
		public List<DistrictPlace> getDistrictPlaceList();
		/**
		 * 返回关键字过滤表。
		 * @method getKeywords
		 * @return List<String>
		 */
		public List<String> getKeywords();
		/**
		 * 返回Place类型过滤表。（POIPlace等）
		 * @method getPlaceClassList
		 * @return List<Class<? extends IPlace>>
		 */
		public List<Class<? extends IPlace>> getPlaceClassList();
		/**
		 * 返回范围，控制搜索的区域。
		 * @method getShapeList
		 * @return List<IShape>
		 */
		public List<IShape> getShapeList();
	}
	/**
	 * @interface ISearchReturn
	 * @description 搜索服务的调用返回。
	 */
	public interface ISearchReturn
		extends IServiceReturn
	{
		/**
		 * 返回符合查询的条件的总记录数。
		 * @method getRealitySize
		 * @return int
		 */
		public int getRealitySize();
		/**
		 * 返回查询结果。
		 * @method getResultList
		 * @return List<IPlace>
		 */
		public List<IPlace> getResultList();
	}
	/**
	 * @class SearchOrderParam
	 * @description 搜索结果排序参数。
	 */
	public static class SearchOrderParam
		extends ServiceOrderParam
			implements ISearchOrderParam
	{
		/**
		 * Fixed so serialized order params stay readable after compatible changes.
		 */
		private static final long serialVersionUID = 1L;
		public SearchOrderParam(){}
		/**
		 * @param priority
		 */
		public SearchOrderParam(List<String> priority){super(priority);}
		/**
		 * @param simpleOrderMap
		 * @param priority
		 */
		public SearchOrderParam(
			Map<String, Boolean> simpleOrderMap,List<String> priority
		)
		{super(simpleOrderMap,priority);}
		/**
		 * @param simpleOrderMap
		 */
		public SearchOrderParam(Map<String, Boolean> simpleOrderMap)
		{super(simpleOrderMap);}
	}
	/**
	 * @class SearchPageParam
	 * @description 搜索结果分页参数。
	 */
	public static class SearchPageParam
		extends ServicePageParam
			implements ISearchPageParam
	{
		/**
		 * Fixed so serialized page params stay readable after compatible changes.
		 */
		private static final long serialVersionUID = 1L;
		public SearchPageParam(){}
		/**
		 * @param isPaged
		 * @param pageNumber
		 * @param pageSize
		 */
		public SearchPageParam(boolean isPaged,int pageNumber,int pageSize)
		{super(isPaged,pageNumber,pageSize);}
		/**
		 * @param isPaged
		 * @param maxPageSize
		 */
		public SearchPageParam(boolean isPaged,int maxPageSize)
		{super(isPaged, maxPageSize);}
		/**
		 * @param isOnlyCount
		 */
		public SearchPageParam(boolean isOnlyCount){super(isOnlyCount);}
		/**
		 * @param pageNumber
		 * @param pageSize
		 */
		public SearchPageParam(int pageNumber,int pageSize)
		{super(pageNumber, pageSize);}
		/**
		 * @param maxPageSize
		 */
		public SearchPageParam(int maxPageSize){super(maxPageSize);}
	}
	/**
	 * @class SearchParam
	 * @description 搜索服务的调用参数。
	 */
	public static class SearchParam
		extends ServiceParam
			implements ISearchParam
	{
		/**
		 * Fixed so serialized search params stay readable after compatible field changes.
		 */
		private static final long serialVersionUID = 1L;
		/** 按行政区化搜索定义。*/
		private List<DistrictPlace> districtPlaceList;
		/** 行业分类代码过滤表。*/
		private List<String> businessTypeList;
		/** 关键字过滤表。*/
		private List<String> keywords;
		/** Place类型过滤表。（POIPlace等）*/
		private List<Class<? extends IPlace>> placeClassList;
		/** 范围，控制搜索的区域。*/
		private List<IShape> shapeList;
		/**
		 * All five filter lists start null, and their getters return null until a setter, a
		 * constructor or a successful add fills them.
		 */
		public SearchParam(){}
		/**
		 * @param adminPlaceList
		 */
		public SearchParam(List<DistrictPlace> adminPlaceList)
		{this.districtPlaceList = adminPlaceList;}
		/**
		 * @param adminPlaceList
		 * @param keywords
		 */
		public SearchParam(
			List<DistrictPlace> adminPlaceList,
				List<String> keywords
		)
		{
			// Lists from constructors and setters are stored by reference, not copied, so later
			// changes the caller makes show through here, and add calls change the caller's own
			// list.
			this.districtPlaceList = adminPlaceList;
			this.keywords = keywords;
		}
		/**
		 * @param adminPlaceList
		 * @param keywords
		 * @param placeClassList
		 */
		public SearchParam(
			List<DistrictPlace> adminPlaceList,
				List<String> keywords,
					List<Class<? extends IPlace>> placeClassList
		)
		{
			this.districtPlaceList = adminPlaceList;
			this.keywords = keywords;
			this.placeClassList = placeClassList;
		}
		/**
		 * @param adminPlaceList
		 * @param keywords
		 * @param placeClassList
		 * @param rangeList
		 */
		public SearchParam(
			List<DistrictPlace> adminPlaceList,
				List<String> keywords,
					List<Class<? extends IPlace>> placeClassList,
						List<IShape> rangeList
		)
		{
			this.districtPlaceList = adminPlaceList;
			this.keywords = keywords;
			this.placeClassList = placeClassList;
			this.shapeList = rangeList;
		}
		/**
		 * @param adminPlaceList
		 * @param keywords
		 * @param placeClassList
		 * @param shapeList
		 * @param businessTypeList
		 */
		public SearchParam(
			List<DistrictPlace> adminPlaceList,
				List<String> keywords,
					List<Class<? extends IPlace>> placeClassList,
						List<IShape> shapeList,
							List<String> businessTypeList
		)
		{
			this.districtPlaceList = adminPlaceList;
			this.keywords = keywords;
			this.placeClassList = placeClassList;
			this.shapeList = shapeList;
			this.businessTypeList = businessTypeList;
		}
		/**
		 * 添加行政区范围。
		 * @method addDistrictPlace
		 * @param range
		 * @return true|false
		 */
		public boolean addDistrictPlace(DistrictPlace range)
		{
			// A null range is refused with false and leaves the list as it was, which may still be
			// null.
			if(range == null) return false;
			// Created lazily so an unused filter stays null rather than becoming an empty list.
			if(this.districtPlaceList == null)
				this.districtPlaceList = new LinkedList<DistrictPlace>();
			// Duplicates are kept. A LinkedList add always returns true, but a list passed in from
			// outside throws UnsupportedOperationException here if it is unmodifiable.
			return this.districtPlaceList.add(range);
		}
		/**
		 * 添加需要过滤的关键字。
		 * @method addKeyword
		 * @param keyword
		 * @return true|false
		 */
		public boolean addKeyword(String keyword)
		{
			// Keywords that StringUtils.isNullOrBlank rejects are never stored; the call returns
			// false and the list is not created.
			if(StringUtils.isNullOrBlank(keyword)) return false;
			if(this.keywords == null)
				this.keywords = new LinkedList<String>();
			return this.keywords.add(keyword);
		}
		/**
		 * 添加需要过滤的Place类型。
		 * @method addPlaceClass
		 * @param placeClass
		 * @return true|false
		 */
		public boolean addPlaceClass(Class<? extends IPlace> placeClass)
		{
			// Null classes are refused with false; the same class may be added more than once.
			if(placeClass == null) return false;
			if(this.placeClassList == null)
				this.placeClassList = new LinkedList<Class<? extends IPlace>>();
			return this.placeClassList.add(placeClass);
		}
		/**
		 * 添加区域以限制搜索范围。
		 * @method addShape
		 * @param shape
		 * @return true|false
		 */
		public boolean addShape(IShape shape)
		{
			// Null shapes are refused with false and leave shapeList untouched.
			if(shape == null) return false;
			if(this.shapeList == null) this.shapeList = new LinkedList<IShape>();
			return this.shapeList.add(shape);
		}
		/**
		 * 添加行业分类代码过滤记录。
		 * @method addBusinessType
		 * @param businessType
		 * @return true|false
		 */
		public boolean addBusinessType(String businessType)
		{
			// Same rule as addKeyword: rejected codes return false and the list is not created.
			if(StringUtils.isNullOrBlank(businessType)) return false;
			if(this.businessTypeList == null)
				this.businessTypeList = new LinkedList<String>();
			return this.businessTypeList.add(businessType);
		}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.search.IMapSearchService.ISearchParam#getDistrictPlaceList()
		 */
		public List<DistrictPlace> getDistrictPlaceList()
		{return this.districtPlaceList;}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.search.IMapSearchService.ISearchParam#getBusinessTypeList()
		 */
		public List<String> getBusinessTypeList()
		{return this.businessTypeList;}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.search.IMapSearchService.ISearchParam#getKeywords()
		 */
		public List<String> getKeywords(){return keywords;}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.search.IMapSearchService.ISearchParam#getPlaceClassList()
		 */
		public List<Class<? extends IPlace>> getPlaceClassList()
		{return placeClassList;}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.search.IMapSearchService.ISearchParam#getShapeList()
		 */
		public List<IShape> getShapeList(){return shapeList;}
		/** 构造setter。*/
		public void setDistrictPlaceList(List<DistrictPlace> adminPlaceList)
		{this.districtPlaceList = adminPlaceList;}
		/** 构造setter。*/
		public void setBusinessTypeList(List<String> businessTypeList)
		{this.businessTypeList = businessTypeList;}
		/** 构造setter。*/
		public void setKeywords(List<String> keywords)
		{this.keywords = keywords;}
		/** 构造setter。*/
		public void setPlaceClassList(List<Class<? extends IPlace>> placeClassList)
		{this.placeClassList = placeClassList;}
		/** 构造setter。*/
		public void setShapeList(List<IShape> shapeList)
		{this.shapeList = shapeList;}
	}
	/**
	 * @class SearchReturn
	 * @description 搜索服务的调用返回。
	 */
	public static class SearchReturn
		extends ServiceReturn
			implements ISearchReturn
	{
		/**
		 * Fixed so serialized search returns stay readable after compatible field changes.
		 */
		private static final long serialVersionUID = 1L;
		/** 符合查询的条件的总记录数。*/
		private int realitySize;
		/** 查询结果。*/
		private List<IPlace> resultList;
		/**
		 * Leaves realitySize at 0 and resultList null.
		 */
		public SearchReturn(){}
		/**
		 * @param realitySize
		 */
		public SearchReturn(int realitySize){this.realitySize = realitySize;}
		/**
		 * @param realitySize
		 * @param resultList
		 */
		public SearchReturn(int realitySize, List<IPlace> resultList)
		{
			// realitySize is the total count of matching records and is kept apart from
			// resultList, so it can exceed the size of one page of results.
			this.realitySize = realitySize;
			this.resultList = resultList;
		}
		/**
		 * @param resultList
		 */
		public SearchReturn(List<IPlace> resultList)
		{this.resultList = resultList;}
		/**
		 * 添加查询结果。
		 * @method addResult
		 * @param place
		 * @return true|false
		 */
		public boolean addResult(IPlace place)
		{
			// Null places are refused with false. Adding a result never changes realitySize, so
			// the two must be kept in step by hand.
			if(place == null) return false;
			// Created lazily, so getResultList stays null until the first result is added or a
			// list is set.
			if(resultList == null) resultList = new LinkedList<IPlace>();
			return resultList.add(place);
		}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.search.IMapSearchService.ISearchReturn#getRealitySize()
		 */
		public int getRealitySize(){return realitySize;}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.search.IMapSearchService.ISearchReturn#getResultList()
		 */
		public List<IPlace> getResultList(){return resultList;}
		/** 构造setter。*/
		public void setRealitySize(int realitySize){this.realitySize = realitySize;}
		/** 构造setter。*/
		public void setResultList(List<IPlace> resultList){this.resultList = resultList;}
	}
}
