package com.ixtavo.ixtavo.model;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.GlideBuilder;

import java.io.InputStream;

public class HttpsGlideModule implements com.bumptech.glide.module.GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Sends GlideUrl to InputStream loads through OkHttpUrlLoader.Factory, so those loads use its
        // shared OkHttp client.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
