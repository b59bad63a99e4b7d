/*
 * Builds an OkHttp client for Glide that reuses the SSL context of the API requests when
 * SslHttpClient has one.
 */
package com.ixtavo.ixtavo.model;

import com.ixtavo.ixtavo.util.SslHttpClient;
import com.squareup.okhttp.OkHttpClient;

import javax.net.ssl.SSLContext;

/**
 * Glide 的 OkHttp 客户端，使用与接口请求相同的证书
 */
public class OkHttpClientFactory {

    public static OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient();
        SSLContext sslContext = SslHttpClient.getSslContext();
        // With no context, the client keeps OkHttp's default socket factory.
        if (sslContext != null) {
            client.setSslSocketFactory(sslContext.getSocketFactory());
        }
        return client;
    }
}
