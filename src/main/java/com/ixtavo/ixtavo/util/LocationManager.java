/*
 * Keeps the latest address and coordinate string from Baidu location updates in one process-wide
 * instance. start builds the options, creates a LocationClient, registers a BaiduLocationListener
 * that is handed this instance, and then starts the client. Because the listener receives the
 * instance, it can write results back through setAddress and setCoordinates. Both getters return
 * null until the matching setter has run.
 */
package com.ixtavo.ixtavo.util;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixtavo.ixtavo.banner.BaiduLocationListener;

public class LocationManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static LocationManager instance = new LocationManager();
    private String address;
    private String coordinates;
    //baidu location
    private LocationClient locationClient;
    private LocationClientOption locationOption;

    private LocationManager(){}

    public static LocationManager getInstance(){
        return instance;
    }

    /*
    *  1> setting LocationClientOption
    *  2> init LocationClient
    *  3> register LocationListener
    *  4> start location
     */
    public void start(Context context){
        // Each call replaces the client and option fields with new objects and registers a new
        // listener.
        locationOption = createLocationOption();
        locationClient = new LocationClient(context, locationOption);
        locationClient.registerLocationListener(new BaiduLocationListener(instance)); // 注册监听函数
        locationClient.start(); // 启动定位
    }

    private LocationClientOption createLocationOption(){
        // This also assigns the field, so the field and the returned option are the same object.
        locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        locationOption.setCoorType("bd09ll"); // 设置返回的定位结果坐标系

        // 其余定位选项开关
        locationOption.setIsNeedAddress(true);
        locationOption.setOpenGps(true);
        locationOption.setLocationNotify(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.setIgnoreKillProcess(false);
        locationOption.SetIgnoreCacheException(false);
        locationOption.setEnableSimulateGps(false);

        return locationOption;
    }

    public String getCoordinates() {
        return coordinates;
    }

    /**
     * Latitude comes first, joined by a comma with Java's double-to-string, so 30.5 and 104.0 give
     * "30.5,104.0".
     */
    public void setCoordinates(double latitude, double longitude) {
        this.coordinates = latitude + "," + longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
