/*
 * Describes the reverse geocoding service. A caller wraps a Point in an IReverseGeoCodingParam and
 * calls reverseGeoCoding. From the returned IReverseGeoCodingReturn it reads the nearest
 * crossroads, road and POI, the containing district, and their distances. ReverseGeoCodingParam
 * and ReverseGeoCodingReturn are mutable holders that implement those nested interfaces on top of
 * ServiceParam and ServiceReturn. Each constructor of the return class fills only some place
 * fields and leaves the rest null, and the three distances can only be filled through their
 * setters, so an implementation builds the object first and then sets what it found.
 */
package com.brilezo.service.map.reversegeocoding;

import com.brilezo.framework.geo.place.Crossroads;
import com.brilezo.framework.geo.place.DistrictPlace;
import com.brilezo.framework.geo.place.POIPlace;
import com.brilezo.framework.geo.place.Road;
import com.brilezo.framework.geo.shape.Point;
import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceReturn;
import com.brilezo.service.ServiceVersion;

/**
 * 逆向Geo编码服务，将指定的坐标位置，逆向编码为具体的Geo地址。
 */
public interface IMapReverseGeoCodingService
	extends IService
{
	/**
	 * Version record of this contract, built once when the interface is initialized. Its last
	 * argument comes from ClassUtils for this interface's own Class, so it is not a constant
	 * written in the source.
	 */
	public static final IServiceVersion VERSION = new ServiceVersion(
		0,1,0,"devteam","devteam@mail.example",200904132304L,
		ClassUtils.getClassTimestamp(IMapReverseGeoCodingService.class)
	);
	/**
	 * 逆向Geo编码，将指定的坐标位置，逆向编码为具体的Geo地址。
	 * @method reverseGeoCoding
	 * @param param 逆向Geo编码服务参数。
	 * @return 返回逆向Geo编码的结果。
	 * @throws ServiceException
	 */
	public IReverseGeoCodingReturn reverseGeoCoding(IReverseGeoCodingParam param)
		throws ServiceException;
	/**
	 * @interface IReverseGeoCodingParam
	 * @description 逆向Geo编码参数。
	 */
	public interface IReverseGeoCodingParam
		extends IServiceParam
	{
		/**
		 * 返回经纬度信息。
		 * @method getPosition
		 * @return 经纬度信息。
		 */
		public Point getPosition();
	}
	/**
	 * @interface IReverseGeoCodingReturn
	 * @description 逆向Geo编码返回。
	 */
	public interface IReverseGeoCodingReturn
		extends IServiceReturn
	{
		/**
		 * 返回经纬度信息对应的最近Crossroads。
		 * @method getCrossroads
		 * @return 最近Crossroads
		 */
		public Crossroads getCrossroads();
		/**
		 * 返回最近Crossroads到取得Geo地址时提供的经纬度信息的距离。
		 * @method getCrossroadsDistance
		 * @return 距离
		 */
		public int getCrossroadsDistance();
		/**
		 * 返回逆向Geo编码后的Geo地址名
		 * @method getDescription
		 * @param format 地址格式
		 * @return Geo地址名
		 */
		public String getDescription(String format);
		/**
		 * 返回所处DistrictPlace信息。
		 * @method getDistrictPlace
		 * @return 所处DistrictPlace
		 */
		public DistrictPlace getDistrictPlace();
		/**
		 * 返回最近POIPlace。
		 * @method getPOIPlace
		 * @return 最近POIPlace
		 */
		public POIPlace getPOIPlace();
		/**
		 * 返回最近POIPlace到取得Geo地址时提供的经纬度信息的距离。
		 * @method getPOIPlaceDistance
		 * @return 距离
		 */
		public int getPOIPlaceDistance();
		/**
		 * 返回最近Road。
		 * @method getRoad
		 * @return 最近Road
		 */
		public Road getRoad();
		/**
		 * 返回最近Road到取得Geo地址时提供的经纬度信息的距离。
		 * @method getRoadDistance
		 * @return 距离
		 */
		public int getRoadDistance();
	}
	/**
	 * @class ReverseGeoCodingParam
	 */
	public static class ReverseGeoCodingParam
		extends ServiceParam
			implements IReverseGeoCodingParam
	{
		/**
		 * Fixed serial version id used by Java serialization; it does not change by itself when
		 * fields are added or removed.
		 */
		private static final long serialVersionUID = 1L;
		/** 经纬度信息。*/
		private Point position;
		/**
		 * Leaves position null, so getPosition returns null until setPosition is called.
		 */
		public ReverseGeoCodingParam(){}
		/**
		 * @param position 经纬度信息。*/
		public ReverseGeoCodingParam(final Point position)
		{
			// Stores the given reference without copying it and without a null check.
			this.position = position;
		}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService.IReverseGeoCodingParam#getPosition()
		 */
		public Point getPosition() {return position;}
		/** 构造setter */
		public void setPosition(Point position){this.position = position;}
	}
	/**
	 * @class ReverseGeoCodingReturn
	 */
	public static class ReverseGeoCodingReturn
		extends ServiceReturn
			implements IReverseGeoCodingReturn
	{
		/**
		 * An int distance left unset reads 0, the same as a real distance of 0, and an unset place
		 * field reads null.
		 */
		private static final long serialVersionUID = 1L;
		/** 最近Crossroads到取得Geo地址时提供的经纬度信息的距离。*/
		private int crossroadsDistance;
		/** 最近POIPlace到取得Geo地址时提供的经纬度信息的距离。*/
		private int poiPlaceDistance;
		/** 最近Road到取得Geo地址时提供的经纬度信息的距离。*/
		private int roadDistance;
		/** 当前位置所在最近的Crossroads。*/
		private Crossroads crossroads;
		/** 当前位置所在最近的POIPlace。*/
		private POIPlace poiPlace;
		/** 当前位置所在最近的Road。*/
		private Road road;
		/** 当前位置所在的DistrictPlace。*/
		private DistrictPlace districtPlace;
		/**
		 * Leaves every place null and every distance 0. Four constructors take one reference
		 * argument each, so a bare null, as in new ReverseGeoCodingReturn(null), is ambiguous and
		 * does not compile; cast it to the intended type.
		 */
		public ReverseGeoCodingReturn(){}
		/**
		 * 
		 * @param districtPlace
		 */
		public ReverseGeoCodingReturn(final DistrictPlace districtPlace)
		{this.districtPlace = districtPlace;}
		/**
		 * 
		 * @param districtPlace
		 * @param crossroads
		 */
		public ReverseGeoCodingReturn(
			final DistrictPlace districtPlace,
				final Crossroads crossroads
		)
		{
			// crossroadsDistance stays 0 here; call setCrossroadsDistance after this constructor
			// if the distance is known.
			this.districtPlace = districtPlace;
			this.crossroads = crossroads;
		}
		/**
		 * 
		 * @param districtPlace
		 * @param crossroads
		 * @param poiPlace
		 */
		public ReverseGeoCodingReturn(
			final DistrictPlace districtPlace,
				final Crossroads crossroads,
					final POIPlace poiPlace
		)
		{
			// Road is not among these three, so getRoad returns null for an object built here.
			this.districtPlace = districtPlace;
			this.crossroads = crossroads;
			this.poiPlace = poiPlace;
		}
		/**
		 * 
		 * @param crossroads
		 * @param poiPlace
		 * @param road
		 */
		public ReverseGeoCodingReturn(
			final Crossroads crossroads,
				final POIPlace poiPlace,
					final Road road
		)
		{
			// This is the only constructor that sets crossroads, POI and road together, and the
			// only three-argument one that leaves districtPlace null.
			this.crossroads = crossroads;
			this.poiPlace = poiPlace;
			this.road = road;
		}
		/**
		 * 
		 * @param districtPlace
		 * @param road
		 */
		public ReverseGeoCodingReturn(
			final DistrictPlace districtPlace,
				final Road road
		)
		{
			// Pairs district with road; crossroads and POI stay null, and roadDistance stays 0
			// until setRoadDistance is called.
			this.districtPlace = districtPlace;
			this.road = road;
		}
		/**
		 * 
		 * @param crossroads
		 */
		public ReverseGeoCodingReturn(final Crossroads crossroads)
		{this.crossroads = crossroads;}
		/**
		 * 
		 * @param poiPlace
		 */
		public ReverseGeoCodingReturn(final POIPlace poiPlace)
		{this.poiPlace = poiPlace;}
		/**
		 * 
		 * @param road
		 */
		public ReverseGeoCodingReturn(final Road road)
		{this.road = road;}
		/**
		 * 
		 * @param districtPlace
		 * @param poiPlace
		 */
		public ReverseGeoCodingReturn(
			final DistrictPlace districtPlace,
				final POIPlace poiPlace
		)
		{
			// Pairs district with POI; poiPlaceDistance stays 0 until setPOIPlaceDistance is
			// called.
			this.districtPlace = districtPlace;
			this.poiPlace = poiPlace;
		}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService.IReverseGeoCodingReturn#getDistrictPlace()
		 */
		public DistrictPlace getDistrictPlace() {return districtPlace;}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService.IReverseGeoCodingReturn#getCrossroads()
		 */
		public Crossroads getCrossroads() {return crossroads;}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService.IReverseGeoCodingReturn#getDescription(java.lang.String)
		 */
		public String getDescription(String format){return "\u90af\u90f8\u5e02";}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService.IReverseGeoCodingReturn#getPOIPlace()
		 */
		public POIPlace getPOIPlace(){return poiPlace;}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService.IReverseGeoCodingReturn#getRoad()
		 */
		public Road getRoad(){return road;}
		/**
		 * A second getter for the same poiPlace field as getPOIPlace, spelled to match
		 * setPoiPlace; both return the same reference.
		 */
		public POIPlace getPoiPlace(){return poiPlace;}
		public void setPoiPlace(POIPlace poiPlace){this.poiPlace = poiPlace;}
		/**
		 * These setters replace the field with no null check, so passing null clears a place set
		 * by a constructor.
		 */
		public void setCrossroads(Crossroads crossroads){this.crossroads = crossroads;}
		public void setDistrictPlace(DistrictPlace districtPlace)
		{this.districtPlace = districtPlace;}
		public void setRoad(Road road){this.road = road;}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService.IReverseGeoCodingReturn#getCrossroadsDistance()
		 */
		public int getCrossroadsDistance(){return crossroadsDistance;}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService.IReverseGeoCodingReturn#getPOIPlaceDistance()
		 */
		public int getPOIPlaceDistance(){return poiPlaceDistance;}
		/* (non-Javadoc)
		 * @see com.brilezo.service.map.reversegeocoding.IMapReverseGeoCodingService.IReverseGeoCodingReturn#getRoadDistance()
		 */
		public int getRoadDistance(){return roadDistance;}
		/**
		 * Distances reach this object only through these three setters, since no constructor takes
		 * one. Values are stored as given with no range check, so a negative number is kept.
		 */
		public void setPOIPlaceDistance(int poiPlaceDistance)
		{this.poiPlaceDistance = poiPlaceDistance;}
		public void setCrossroadsDistance(int crossroadsDistance)
		{this.crossroadsDistance = crossroadsDistance;}
		public void setRoadDistance(int roadDistance)
		{this.roadDistance = roadDistance;}
	}
}
