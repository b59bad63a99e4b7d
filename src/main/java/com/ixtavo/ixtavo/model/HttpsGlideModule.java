package com.ixtavo.ixtavo.model;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.load.c.d_2;
import com.bumptech.glide.m;

import java.io.InputStream;

public class HttpsGlideModule implements com.bumptech.glide.e.a_2 {
    @Override
    public void a(Context context, m builder) {

    }

    @Override
    public void a(Context context, l glide) {
        // Sends d_2 to InputStream loads through OkHttpUrlLoader.Factory, so those loads use its
        // shared OkHttp client.
        glide.a(d_2.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
