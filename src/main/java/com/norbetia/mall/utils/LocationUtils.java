/*
 * Gets the device's city and coordinates from the AMap location SDK through a lazily created
 * singleton. startLocalService builds a fresh client with the options from getDefaultOption and
 * starts continuous location. On the first successful fix, the callback stores the city and
 * coordinates with SpUtil, sends an "updateCityName" broadcast, informs the listener and stops
 * location. stopLocalService destroys the static client, so a later start begins from nothing.
 */
package com.norbetia.mall.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dravevel.mvvm.utils.SpUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.norbetia.mall.app.MyApplication;

/**
 * 获取手机当前经纬度
 */
public class LocationUtils {
    /**
     * Only one listener is kept, and setOnLocationListener replaces it. When it is null, fixes are
     * still stored and broadcast but not reported.
     */
    private LocationListener listener;
    /**
     * Static, so it is shared by every caller; startLocalService destroys the previous client
     * before replacing it.
     */
    private static AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * The holder class is loaded on the first call, so class initialization creates the instance
     * lazily and only once.
     */
    public static LocationUtils getInstance() {
        return LocationUtils.LocationHolder.INSTANCE;
    }

    private static class LocationHolder {
        private static final LocationUtils INSTANCE = new LocationUtils();
    }

    public void setOnLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    /**
     * onSuccess fires only for error code 0 with a non-empty city. onFail fires for a non-zero
     * error code or a null location. A successful fix with an empty city calls neither.
     */
    public interface LocationListener {

        void onSuccess(String cityName);

        void onFail();
    }

    /**
     * Each call builds a new client and destroys the previous one, so stopLocalService after a
     * second start reaches the only running client.
     */
    public void startLocalService() {
        try {
            //初始化client
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(MyApplication.context);
            //设置定位参数
            mLocationOption = getDefaultOption();
            mLocationClient.setLocationOption(mLocationOption);
            //设置定位回调监听
            mLocationClient.setLocationListener(aMapLocation -> {
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {

                        // An empty city leaves the previously stored names in place, while the
                        // coordinates below are written on every successful fix.
                        if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                            SpUtil.INSTANCE.encode("cityNameFromLocation", aMapLocation.getCity());
                            SpUtil.INSTANCE.encode("currentCityNameFromLocation", aMapLocation.getCity());
                        }

                        SpUtil.INSTANCE.encode("lngLocation", aMapLocation.getLongitude());
                        SpUtil.INSTANCE.encode("latLocation", aMapLocation.getLatitude());

                        // Sent after the values are written, so a receiver that reads SpUtil sees
                        // the new city and coordinates.
                        MyApplication.context.sendBroadcast(new Intent("updateCityName"));

                        if (listener != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
                            listener.onSuccess(aMapLocation.getCity());
                        }

                        // The options ask for a fix every 2000 ms, so stopping here makes the
                        // first successful fix the last one reported. The failure branches do not
                        // stop location, so each later failure calls onFail again.
                        mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                        Log.e("location<<<failed", "定位失败" + "\n"
                                + "错误码：" + aMapLocation.getErrorCode() + "\n"
                                + "错误信息:" + aMapLocation.getErrorInfo() + "\n"
                                + "错误描述:" + aMapLocation.getLocationDetail()
                          );

                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFail();
                    }
                    LogUtils.e("定位失败，loc is null");
                }
            });

            //启动定位
            mLocationClient.startLocation();
            // 地位结果监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {

                }
            });
        } catch (Exception e) {
            // Any exception from creating or starting the client is only printed, and the listener
            // gets no onFail.
            e.printStackTrace();
        }
    }

    public void stopLocalService() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient.stopLocation();
            mLocationClient = null;
            mLocationOption = null;
        }
    }


    /**
     * Continuous high-accuracy mode with a 2000 ms interval and a 30000 ms network timeout.
     * Address lookup must stay on because the callback reads getCity. setLocationProtocol is
     * static, so it applies to every client.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }
}
