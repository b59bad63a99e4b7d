package com.ixtavo.ixtavo.model;

import android.content.Context;

import com.bumptech.glide.load.c.d_2;
import com.bumptech.glide.load.c.l;
import com.bumptech.glide.load.c.m;
import com.c.a.v;

import java.io.InputStream;

/**
 * A simple model loader for fetching media over http/https using OkHttp.
 */
public class OkHttpUrlLoader implements l<d_2, InputStream> {

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory implements m<d_2, InputStream> {

        /**
         * The shared singleton client.
         */
        private static volatile v sharedClient;

        /**
         * The client this factory will use.
         */
        private v client;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            // Every factory built with this constructor shares one lazily created client.
            this(getSharedClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of OkHttpClient.
         */
        public Factory(v client) {
            this.client = client;
        }

        private static v getSharedClient() {
            // Double-checked locking on a volatile field. createClient runs at most once, and
            // other threads see the finished client.
            if (sharedClient == null) {
                synchronized (Factory.class) {
                    if (sharedClient == null) {
                        sharedClient = OkHttpClientFactory.createClient();
                    }
                }
            }
            return sharedClient;
        }

        @Override
        public l<d_2, InputStream> a(Context context, com.bumptech.glide.load.c.c_2 multiFactory) {
            // Every loader this factory returns uses the same client.
            return new OkHttpUrlLoader(client);
        }

        /**
         * There is nothing to release. The shared client stays for later factories.
         */
        @Override
        public void a() {
            // Do nothing.
        }
    }

    private final v client;

    public OkHttpUrlLoader(v client) {
        this.client = client;
    }

    @Override
    public com.bumptech.glide.load.a.c_2<InputStream> a(d_2 model, int width, int height) {
        // Width and height are not used. A new fetcher is made for each load.
        return new OkHttpFetcher(client, model);
    }
}
