package com.baidu.location;

// Stand-in for Baidu's location result: latitude, longitude, address.
public class BDLocation {
    /**
     * Fixed here; Baidu's class also has setters.
     */
    private final double lat;
    private final double lng;
    private final String addr;

    BDLocation(double lat, double lng, String addr) {
        this.lat = lat;
        this.lng = lng;
        this.addr = addr;
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lng;
    }

    public String getAddrStr() {
        return addr;
    }
}
