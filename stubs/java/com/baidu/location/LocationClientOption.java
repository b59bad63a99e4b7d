package com.baidu.location;

// Stand-in for Baidu's location options (LocationClientOption); the settings change nothing here.
public class LocationClientOption {
    public enum LocationMode {
        /**
         * Only one mode exists here; the library's enum also has Battery_Saving and
         * Device_Sensors.
         */
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean on) {
    }

    public void setOpenGps(boolean on) {
    }

    public void setLocationNotify(boolean on) {
    }

    public void setIsNeedLocationDescribe(boolean on) {
    }

    public void setIsNeedLocationPoiList(boolean on) {
    }

    public void SetIgnoreCacheException(boolean on) {
    }

    public void setIgnoreKillProcess(boolean on) {
    }

    public void setEnableSimulateGps(boolean on) {
    }
}
