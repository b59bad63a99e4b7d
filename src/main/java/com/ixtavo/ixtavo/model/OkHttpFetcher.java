package com.ixtavo.ixtavo.model;

import com.bumptech.glide.load.a.c_2;
import com.bumptech.glide.load.c.d_2;
import com.bumptech.glide.p;
import com.c.a.aa;
import com.c.a.v;
import com.c.a.x;
import com.c.a.z;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * One instance per load. It keeps the stream and response so that cleanup can close them.
 */
public class OkHttpFetcher implements c_2<InputStream> {
    private final v client;
    private final d_2 glideUrl;
    private InputStream stream;
    private aa response;

    public OkHttpFetcher(v client, d_2 glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public InputStream a(p priority) throws Exception {
        x.a_2 requestBuilder = new x.a_2().a(glideUrl.b());

        // Every header carried by the model is copied onto the request.
        for (Map.Entry<String, String> headerEntry : glideUrl.c().entrySet()) {
            requestBuilder.b(headerEntry.getKey(), headerEntry.getValue());
        }

        x request = requestBuilder.d();

        z result = client.a(request).a();
        // The body is kept before the status check, so cleanup can still close it when a failed
        // status throws.
        response = result.h();
        if (!result.d()) {
            throw new IOException("Request failed with code: " + result.c());
        }

        long contentLength = response.b();
        // Wraps the body stream together with its reported content length.
        stream = com.bumptech.glide.i.b_2.a(response.d(), contentLength);
        return stream;
    }

    @Override
    public void a() {
        // Close failures are ignored. The stream and the response are closed separately, so one
        // failing does not skip the other.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored
            }
        }
        if (response != null) {
            try {
                response.close();
            } catch (IOException e) {
                // Ignored
            }
        }
    }

    /**
     * Cancel does nothing, so a request already in flight runs to completion.
     */
    @Override
    public void c() {
    }

    @Override
    public String b() {
        return glideUrl.d();
    }
}
