package com.baidu.location;

// Stand-in for Baidu's location listener (BDLocationListener).
public interface b_2 {
    void a(BDLocation location);
}
