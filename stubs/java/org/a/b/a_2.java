package org.a.b;

// Stand-in for xUtils 3's Callback: e = CommonCallback, h = ProgressCallback, d_2 = CancelledException.
public interface a_2 {
    interface e<T> {
        void a(T result);

        void a(Throwable ex, boolean isOnCallback);

        void a(d_2 cex);

        void a();
    }

    interface h<T> extends e<T> {
        void b();

        void c();

        void a(long total, long current, boolean isDownloading);
    }

    class d_2 extends RuntimeException {
    }
}
