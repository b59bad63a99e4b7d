package com.ixtavo.ixtavo.banner;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ixtavo.ixtavo.util.LocationManager;

public class BaiduLocationListener implements BDLocationListener {

    private LocationManager listener;

    public BaiduLocationListener() {
    }

    public BaiduLocationListener(LocationManager listener) {
        this.listener = listener;
    }

    /**
     * Needs the LocationManager constructor, because the no-arg one leaves listener null.
     * getLatitude() is passed to setCoordinates first and getLongitude() second.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        Log.d("baidu", location.getLatitude() + " " + location.getLongitude());
        Double lat = location.getLatitude();
        Double lon = location.getLongitude();
        listener.setCoordinates(lat, lon);
        listener.setAddress(location.getAddrStr());
    }

}
