package com.ixtavo.ixtavo.model;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

/**
 * A simple model loader for fetching media over http/https using OkHttp.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * The shared singleton client.
         */
        private static volatile OkHttpClient sharedClient;

        /**
         * The client this factory will use.
         */
        private OkHttpClient client;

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
        public Factory(OkHttpClient client) {
            this.client = client;
        }

        private static OkHttpClient getSharedClient() {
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
        public ModelLoader<GlideUrl, InputStream> build(Context context, com.bumptech.glide.load.model.GenericLoaderFactory multiFactory) {
            // Every loader this factory returns uses the same client.
            return new OkHttpUrlLoader(client);
        }

        /**
         * There is nothing to release. The shared client stays for later factories.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        // Width and height are not used. A new fetcher is made for each load.
        return new OkHttpFetcher(client, model);
    }
}
