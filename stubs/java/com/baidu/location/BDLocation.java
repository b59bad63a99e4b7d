package com.baidu.location;

// Stand-in for Baidu's location result: k() latitude, j() longitude, C() address.
public class BDLocation {
    private final double lat;
    private final double lng;
    private final String addr;

    BDLocation(double lat, double lng, String addr) {
        this.lat = lat;
        this.lng = lng;
        this.addr = addr;
    }

    public double k() {
        return lat;
    }

    public double j() {
        return lng;
    }

    public String C() {
        return addr;
    }
}
