// Stand-in for Baidu's LocationClient: it reports the place set by setLocation to its listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> started = new ArrayList<>();
    private static BDLocation place;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    /**
     * Both arguments are ignored; every position comes from the static setLocation, not from the
     * device.
     */
    public LocationClient(Context context, LocationClientOption option) {
    }

    public static void setLocation(double lat, double lng, String addr) {
        List<LocationClient> clients;
        synchronized (started) {
            place = new BDLocation(lat, lng, addr);
            clients = new ArrayList<>(started);
        }
        for (LocationClient c : clients) {
            c.report();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (started) {
            listeners.add(listener);
        }
    }

    public void start() {
        synchronized (started) {
            if (started.contains(this)) {
                return;
            }
            started.add(this);
        }
        report();
    }

    private void report() {
        final BDLocation at;
        final List<BDLocationListener> ls;
        synchronized (started) {
            at = place;
            ls = new ArrayList<>(listeners);
        }
        if (at == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : ls) {
                    l.onReceiveLocation(at);
                }
            }
        });
    }
}
