package com.baidu.location;

// Stand-in for Baidu's location listener (BDLocationListener).
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
