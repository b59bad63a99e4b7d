// Stand-in for Baidu's LocationClient: it reports the place set by setLocation to its listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private static final List<d_2> started = new ArrayList<>();
    private static BDLocation place;
    private final List<b_2> listeners = new ArrayList<>();

    public d_2(Context context, e option) {
    }

    public static void setLocation(double lat, double lng, String addr) {
        List<d_2> clients;
        synchronized (started) {
            place = new BDLocation(lat, lng, addr);
            clients = new ArrayList<>(started);
        }
        for (d_2 c : clients) {
            c.report();
        }
    }

    public void b(b_2 listener) {
        synchronized (started) {
            listeners.add(listener);
        }
    }

    public void h() {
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
        final List<b_2> ls;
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
                for (b_2 l : ls) {
                    l.a(at);
                }
            }
        });
    }
}
