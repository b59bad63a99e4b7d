// Stand-in for xUtils 3's HttpManagerImpl: POST over HttpsURLConnection, form or multipart.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.HttpManager;
import org.xutils.common.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpManagerImpl implements HttpManager {

    @Override
    public void post(final RequestParams params, final Callback.CommonCallback<String> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call here starts its own thread and nothing can cancel it, so onCancelled is never
        // called. xUtils instead runs requests on its task pool and returns a Cancelable.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Throwable error = null;
                try {
                    body = post(params);
                } catch (Throwable ex) {
                    error = ex;
                }
                final String result = body;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onError(failure, false);
                        } else {
                            try {
                                callback.onSuccess(result);
                            } catch (Throwable ex) {
                                callback.onError(ex, true);
                            }
                        }
                        callback.onFinished();
                    }
                });
            }
        }, "xutils-http").start();
    }

    @Override
    public <T> T postSync(RequestParams params, Class<T> type) throws Throwable {
        // Only String results work here, because any other type fails in the cast. xUtils parses
        // the body into the requested type.
        return type.cast(post(params));
    }

    private static String post(RequestParams params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(params.url).openConnection();
        if (conn instanceof HttpsURLConnection && params.sslSocketFactory != null) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(params.sslSocketFactory);
        }
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (params.multipart) {
            String boundary = "xu" + System.nanoTime();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            for (Map.Entry<String, String> f : params.fields.entrySet()) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey()
                        + "\"\r\n\r\n" + f.getValue() + "\r\n");
            }
            for (Map.Entry<String, File> f : params.files.entrySet()) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey()
                        + "\"; filename=\"" + f.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(f.getValue());
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                write(out, "\r\n");
            }
            write(out, "--" + boundary + "--\r\n");
            out.close();
        } else {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> f : params.fields.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(f.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(f.getValue(), "UTF-8"));
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            write(out, form.toString());
            out.close();
        }
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try {
                copy(in, body);
            } finally {
                in.close();
            }
        }
        conn.disconnect();
        // An error status gives a plain IOException carrying the code and the body text here,
        // while xUtils raises its HttpException.
        if (code < 200 || code > 299) {
            throw new IOException("HTTP " + code + ": " + body.toString("UTF-8"));
        }
        return body.toString("UTF-8");
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
