package com.ixtavo.ixtavo.util;

import android.content.Context;

import com.baidu.location.d_2;
import com.baidu.location.e;
import com.ixtavo.ixtavo.banner.BaiduLocationListener;

/**
 * Eager singleton that keeps the last address and coordinates set on it.
 */
public class LocationManager {
    private static LocationManager instance = new LocationManager();
    private String address;
    private String coordinates;
    //baidu location
    private d_2 locationClient;
    private e locationOption;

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
        // The option must exist before the client, because the client is constructed with it.
        locationOption = createLocationOption();
        locationClient = new d_2(context, locationOption);
        // The listener is handed the singleton, so any values it sets land on this shared
        // instance.
        locationClient.b(new BaiduLocationListener(instance)); // 注册监听函数
        locationClient.h(); // 启动定位
    }

    private e createLocationOption(){
        locationOption = new e();
        locationOption.a(e.a_2.Hight_Accuracy);// 设置定位模式为高精度
        locationOption.a("bd09ll"); // 设置返回的定位结果坐标系

        // 其余定位选项开关
        locationOption.a(true);
        locationOption.b(true);
        locationOption.c(true);
        locationOption.e(true);
        locationOption.g(true);
        locationOption.j(false);
        locationOption.i(false);
        locationOption.k(false);

        return locationOption;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(double latitude, double longitude) {
        // Latitude comes first and there are no spaces. For example, 30.5 and 104.25 give
        // "30.5,104.25".
        this.coordinates = latitude + "," + longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
