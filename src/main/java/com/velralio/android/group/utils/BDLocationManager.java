/*
 * Keeps one shared record of the device location obtained through the Baidu location SDK, plus a
 * virtual location that callers can switch to. init must be called with a Context first; until
 * then requestLocation and stopLocationService do nothing because the client is null. init
 * configures and starts the LocationClient and registers an internal listener. That listener's
 * callback, setLocationInfo, stores an accepted fix, derives the city and address names, stops the
 * client and writes the fix to a cache file. The getters read GroupConstants.isVirtualLocation on
 * each call and return either the real fields or the virtual ones, which setVirtualLocation fills
 * in asynchronously through a reverse geocode.
 */
package com.velralio.android.group.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.velralio.android.group.GroupConstants;
import com.velralio.android.group.interfaces.RequestLocationListener;

import java.io.File;
import java.util.HashMap;

public class BDLocationManager {
	public static final String TAG = "BDMapManager";
	private static BDLocationManager s_instance;
	public static final String CACHE_KEY = "cache_location";
	// 百度定位功能
	public LocationClient mLocationClient = null;
	private Context context;
	// 当前真实定位情况
	public BDLocation mCurrentLocation = null;
	public BDLocation mCurrentPOI = null;
	// 当前位置是否为国外
	public boolean mIsOverSea = false;
	// 艺龙风格格式的城市名称
	public String mCityName = null;
	// 定位的地址名称
	public String mAddressName = null;
	// 国外逆地址风格名称
	public String mGlobalAddressName = null;

	// 虚拟位置相关数据
	private static double latitude_virtual = 39.914914;
	/**
	 * Both virtual coordinates are static, so they are shared by every reader; getLocation returns
	 * them as they stand while virtual mode is on.
	 */
	private static double longitude_virtual = 116.403874;
	/**
	 * Default city for virtual mode until a successful reverse geocode from setVirtualLocation
	 * replaces it; the address and location below stay null until then, so getAddressName and
	 * getCurrentLocation return null in virtual mode before the first result.
	 */
	private String mCityName_virtual = "北京";
	private String mAddressName_virtual = null;
	private BDLocation mCurrentLocation_virtual = null;

	// 注册定位回调类
	private RequestLocationListener mLocationListener = null;

	/**
	 * restoreCacheLocation runs here while context is still null; init calls it again once a
	 * Context is available.
	 */
	public static BDLocationManager getInstance() {
		if (s_instance == null) {
			s_instance = new BDLocationManager();
			s_instance.restoreCacheLocation();
		}

		return s_instance;
	}

	public void init(Context context) {
		// Each init call creates a new client, so the options and listener set below belong to
		// this new client only.
		mLocationClient = new LocationClient(context); // 声明LocationClient类
		this.context = context;
		restoreCacheLocation();

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度,默认值gcj02
		option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		option.setNeedDeviceDirect(true); // 返回的定位结果包含手机机头的方向
		option.setProdName("com.velralio.android.apartment");// 设置产品线名称，定位SDK将定位请求发送至对应的产品线
		mLocationClient.setLocOption(option);
		// 注册定位回调类
		mLocationListener = createLocationListener();
		mLocationClient.registerLocationListener(mLocationListener);
		// start begins periodic requests at the 5000 ms scan span, but setLocationInfo stops the
		// client after the first accepted fix, so repeating requests only go on while fixes are
		// rejected.
		mLocationClient.start();
		// 立即开始一次定位请求
		mLocationClient.requestLocation();
	}

	/**
	 * The same listener object is kept in mLocationListener so stopLocationService() and
	 * requestLocation() can unregister and re-register it later.
	 */
	private RequestLocationListener createLocationListener() {
		return new RequestLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				setLocationInfo(location);
			}
		};
	}

	private OnGetGeoCoderResultListener createGetGeoCodeResultListener() {
		// 虚拟位置的逆地址解析回调
		return new OnGetGeoCoderResultListener() {
			// 反地理编码查询结果回调函数
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// A null or failed result leaves the previous virtual city, address and location
				// in place.
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					return;
				}
				mCityName_virtual = result.getAddressDetail().city;
				mAddressName_virtual = result.getAddress();
				// Only the address and the stored virtual coordinates are set on this new
				// BDLocation, and it becomes what getCurrentLocation returns in virtual mode.
				mCurrentLocation_virtual = new BDLocation();
				mCurrentLocation_virtual.setAddrStr(result.getAddress());
				mCurrentLocation_virtual.setLatitude(latitude_virtual);
				mCurrentLocation_virtual.setLongitude(longitude_virtual);
			}

			// 地理编码查询结果回调函数
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
			}

		};

	}

	private void setLocationInfo(BDLocation location) {
		// A fix is accepted only when both latitude and longitude exceed 1; e.g. (0.0, 0.0) or any
		// point with a negative coordinate is rejected and another request is made.
		// isLocateSuccess applies the same test.
		if (location != null
				&& (location.getLatitude() > 1 && location.getLongitude() > 1)) {
			mCurrentLocation = location;
			// 经纬度
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				Log.e(TAG, "BDLocation.TypeGpsLocation,getLatitude:"
						+ location.getLatitude() + ",getLongitude:"
						+ location.getLongitude());
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				// City and address names are updated only for network fixes; GPS fixes replace
				// mCurrentLocation but leave mCityName and mAddressName as they were. When
				// retriveCityName returns null, the SDK city string is used unchanged.
				String cn = GroupUtils.retriveCityName(context,
						location.getCity());
				mCityName = null != cn ? cn : location.getCity();
				mAddressName = location.getAddrStr();
				Log.e(TAG, "BDLocation.TypeNetWorkLocation,getAddrStr:"
						+ location.getAddrStr());
				Log.e(TAG, "getLatitude:" + location.getLatitude()
						+ ",getLongitude:" + location.getLongitude());
			} else {
				Log.e(TAG, "getLatitude:" + location.getLatitude()
						+ ",getLongitude:" + location.getLongitude());
			}
			// 获取成功后停止
			if (mLocationClient != null && mLocationClient.isStarted()) {
				// After this stop, further updates need requestLocation() to register the internal
				// listener again and restart the client.
				if (mLocationListener != null) {
					mLocationClient
							.unRegisterLocationListener(mLocationListener);
					mLocationClient.stop();
				}
			}
			// Runs for every accepted fix, overwriting the cache file with the latest values.
			saveLocation2Cache();
		} else {
			// 定位没有成功 重新定位
			mLocationClient.requestLocation();
		}
	}

	/**
	 * Adds the caller's listener alongside any already registered and asks for a fix; the caller
	 * must pass the same listener to stopLocationService(listener) to remove it.
	 */
	public void requestLocation(BDLocationListener listener) {
		if (mLocationClient != null) {
			if (!mLocationClient.isStarted()) {
				mLocationClient.start();
			}
			mLocationClient.registerLocationListener(listener);
			mLocationClient.requestLocation();
		}
	}

	public void requestLocation() {
		if (mLocationClient != null) {
			// Re-registers the internal listener that setLocationInfo removed after the previous
			// fix, so the next result again goes through setLocationInfo.
			mLocationClient.registerLocationListener(mLocationListener);
			if (!mLocationClient.isStarted()) {
				mLocationClient.start();
			}
			mLocationClient.requestLocation();
		}
	}

	/**
	 * Stopping the client halts updates for every registered listener, not only this one; nothing
	 * happens if the client was never started or is already stopped.
	 */
	public void stopLocationService(BDLocationListener listener) {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.unRegisterLocationListener(listener);
			mLocationClient.stop();
		}
	}

	public void stopLocationService() {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.unRegisterLocationListener(mLocationListener);
			mLocationClient.stop();
		}
	}

	public boolean isLocateSuccess() {
		return (mCurrentLocation != null && (mCurrentLocation.getLatitude() > 1 && mCurrentLocation
				.getLongitude() > 1));
	}

	/**
	 * 从本地恢复定位信息（当前为空实现）
	 */
	private void restoreCacheLocation() {
	}

	/**
	 * 保存定位信息到本地
	 */
	private void saveLocation2Cache() {
		// The map holds latitude, longitude, address and city, and GroupUtils.saveObject writes it
		// to CACHE_KEY under the app cache directory.
		String cacheFile = context.getCacheDir() + File.separator + CACHE_KEY;
		HashMap<String, Object> cacheMap = new HashMap<String, Object>();

		cacheMap.put("latitude", mCurrentLocation.getLatitude());
		cacheMap.put("longitude", mCurrentLocation.getLongitude());
		cacheMap.put("addrStr", mCurrentLocation.getAddrStr());
		cacheMap.put("city", mCurrentLocation.getCity());

		GroupUtils.saveObject(cacheFile, cacheMap);

		Log.e(TAG,
				"Save location successful!AddrStr:"
						+ mCurrentLocation.getAddrStr());
		Log.e(TAG, "getLatitude:" + mCurrentLocation.getLatitude()
				+ ",getLongitude:" + mCurrentLocation.getLongitude());
	}

	/**
	 * 获取城市名称
	 * 
	 * @return
	 */
	public String getCityName() {
		String cityName = mCityName;
		if (GroupConstants.isVirtualLocation) {
			cityName = mCityName_virtual;
		}
		return cityName;
	}

	/**
	 * 获取艺龙城市名称
	 * 
	 * @return
	 */
	public String getElongCityName() {
		String cityName = mCityName;
		if (GroupConstants.isVirtualLocation) {
			cityName = mCityName_virtual;
		}
		// Unlike getCityName, the chosen name is mapped through retriveCityName, falling back to
		// the raw name when that returns null.
		String name = GroupUtils.retriveCityName(context, cityName);
		cityName = (null != name ? name : cityName);
		return cityName;
	}

	/**
	 * 获取地址
	 * 
	 * @return
	 */
	public String getAddressName() {
		if (GroupConstants.isVirtualLocation) {
			return mAddressName_virtual;
		} else {
			// Reads the shared instance's fields through getInstance; when mIsOverSea is true the
			// global-style address is returned instead of mAddressName.
			return getInstance().mIsOverSea ? getInstance().mGlobalAddressName
					: getInstance().mAddressName;
		}
	}

	/**
	 * 获取经纬度
	 * 
	 * @return
	 */
	public LatLng getLocation() {
		// In virtual mode a point is always returned; in real mode null means no fix has been
		// accepted yet.
		if (GroupConstants.isVirtualLocation) {
			return new LatLng(latitude_virtual, longitude_virtual);
		} else {
			if (mCurrentLocation != null) {
				return new LatLng(mCurrentLocation.getLatitude(),
						mCurrentLocation.getLongitude());
			} else {
				return null;
			}
		}

	}

	/**
	 * 获取当前真实位置
	 * 
	 * @return
	 */
	public BDLocation getCurrentLocation() {
		if (GroupConstants.isVirtualLocation) {
			return mCurrentLocation_virtual;
		} else {
			return mCurrentLocation;
		}
	}

	/**
	 * 设置虚拟经纬度
	 * 
	 * @param longitude
	 * @param latitude
	 */
	public void setVirtualLocation(double longitude, double latitude) {
		// Parameters come longitude first, while LatLng below takes latitude first.
		longitude_virtual = longitude;
		latitude_virtual = latitude;
		LatLng ptCenter = new LatLng(latitude, longitude);
		// A new GeoCoder is created per call; the coordinates change at once, but the virtual
		// city, address and location change only when the reverse geocode callback succeeds.
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(createGetGeoCodeResultListener());

		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));

	}

}
