/*
 * Fetches one GlideUrl with OkHttp for Glide and returns the response body as an InputStream.
 * loadData builds a request from the URL and its headers and runs it blocking on the calling
 * thread. It keeps the body and the wrapped stream in fields so that cleanup can close both
 * afterwards. getId supplies the URL's cache key.
 */
package com.ixtavo.ixtavo.model;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.Priority;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class OkHttpFetcher implements DataFetcher<InputStream> {
    private final OkHttpClient client;
    private final GlideUrl glideUrl;
    private InputStream stream;
    private ResponseBody responseBody;

    public OkHttpFetcher(OkHttpClient client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        // The URL string comes from toStringUrl, and every header in the GlideUrl's map is copied
        // onto the request.
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());

        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        Request request = requestBuilder.build();

        // The body is stored before the status check, so cleanup can still close it after a
        // non-success code throws.
        Response response = client.newCall(request).execute();
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }

        long contentLength = responseBody.contentLength();
        // The body's byte stream is wrapped together with the declared length, which OkHttp
        // reports as -1 when the server gave none.
        stream = com.bumptech.glide.util.ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cleanup() {
        // Close failures are ignored. The stream and the response body are closed separately, so one
        // failing does not skip the other.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored
            }
        }
        if (responseBody != null) {
            try {
                responseBody.close();
            } catch (IOException e) {
                // Ignored
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        // The GlideUrl's cache key is used as this fetch's identity.
        return glideUrl.getCacheKey();
    }
}
