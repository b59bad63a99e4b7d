package com.ixtavo.ixtavo.banner;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.b_2;
import com.ixtavo.ixtavo.util.LocationManager;

public class BaiduLocationListener implements b_2 {

    private LocationManager listener;

    public BaiduLocationListener() {
    }

    public BaiduLocationListener(LocationManager listener) {
        this.listener = listener;
    }

    /**
     * Needs the LocationManager constructor, because the no-arg one leaves listener null. k() is
     * passed to setCoordinates first and j() second.
     */
    @Override
    public void a(BDLocation location) {
        Log.d("baidu", location.k() + " " + location.j());
        Double lat = location.k();
        Double lon = location.j();
        listener.setCoordinates(lat, lon);
        listener.setAddress(location.C());
    }

}
