/*
 * Sends form POST requests through xUtils over TLS, trusting the certificate bundled as an app
 * asset. createSslContext loads that certificate into an in-memory KeyStore, builds a trust
 * manager and a TLS SSLContext from it, and caches the result in the static field. getSslContext
 * and both execute paths go through it, so once the cache is filled the same context is reused.
 * Parameters arrive as a JSON object string, and each entry becomes a body parameter. upload
 * always goes through executeSync and adds the file as a multipart part when one is given.
 */
package com.ixtavo.ixtavo.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SslHttpClient {
    /**
     * Holds the cached context. It stays null after a failed load, so a later call tries again.
     */
    private static SSLContext sslContext = null;

    private SslHttpClient(){}

    /**
     * Builds the context from the app context on first use. The result is null if the certificate
     * could not be loaded.
     */
    public static SSLContext getSslContext(){
        if(sslContext == null){
            synchronized (SslHttpClient.class){
                if(sslContext == null){
                    sslContext = createSslContext(ScmyCoreUtils.getAppContext());
                }
            }
        }

        return sslContext;
    }

    /**
     * When isSynchronized is true, the request runs on the calling thread. Otherwise it runs on a
     * new thread, and callback.onSuccess receives the response body as a String.
     */
    public static void execute(String url, String params, final Callback.CommonCallback callback, final boolean isSynchronized){
        RequestParams request = buildRequest(url, params);
        if(isSynchronized){
            executeSync(request, callback);
        }else{
            executeAsync(request, callback);
        }
    }

    public static void upload(String url, String params, Callback.CommonCallback callback, File file){
        RequestParams request = buildUploadRequest(url, params, file);
        executeSync(request, callback);
    }

    private static RequestParams buildRequest(String url, String params){
        RequestParams request = new RequestParams(url);

        // The JSON object string becomes a map. Each value is stringified with "" + value, so
        // {"id":3} yields the body parameter id=3 and a null value yields "null".
        HashMap<String, Object> paramsMap = com.alibaba.fastjson.JSON.parseObject(params, HashMap.class);
        for(String key : paramsMap.keySet()){
            request.addBodyParameter(key, ""+paramsMap.get(key));
        }

        return request;
    }

    private static RequestParams buildUploadRequest(String url, String params, File file){
        RequestParams request;
        // Both branches start from the same form request. Only the file branch switches to
        // multipart and adds the file under the part name "uploadfile".
        if(file == null){
            request = buildRequest(url, params);
        }else{
            request = buildRequest(url, params);
            request.setMultipart(true);
            request.addBodyParameter("uploadfile", file);
        }
        return request;
    }

    public static void executeSync(final RequestParams request, final Callback.CommonCallback callback){
        // Returns the cached context when one exists, so the certificate asset is read only until
        // the first success.
        sslContext = createSslContext(ScmyCoreUtils.getAppContext());
        if(sslContext != null){
            request.setSslSocketFactory(sslContext.getSocketFactory());
            // If no context could be built, nothing is sent and the callback is never called; only
            // a debug line is logged.
            x.http().post(request, callback);
        }else{
            Log.d("test", "Error:Can't Get SSLContext!");
        }
    }

    public static void executeAsync(final RequestParams request, final Callback.CommonCallback callback){
        sslContext = createSslContext(ScmyCoreUtils.getAppContext());
        if(sslContext != null){
            request.setSslSocketFactory(sslContext.getSocketFactory());
            // Each call starts a new plain thread for the blocking postSync, so the callback's
            // methods run on that thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any Throwable, including one thrown by the callback, is printed and
                        // handed to the callback's failure method.
                        String s = x.http().postSync(request, String.class);
                        callback.onSuccess(s);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        callback.onError(e, false);
                    }
                }
            });
            thread.start();
        }else{
            Log.d("test", "Error:Can't Get SSLContext!");
        }
    }

    /**
     * Uses the cached context if present. Otherwise it builds a new one, and any of the caught
     * failures is printed and leaves the result null.
     */
    private static SSLContext createSslContext(Context context){
        SSLContext sslContext = null;
        if(SslHttpClient.sslContext != null){
            sslContext = SslHttpClient.sslContext;
        }else{
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // A missing asset raises IOException, which the last catch below handles.
                InputStream cert = context.getAssets().open("api.scmingyi.com.crt");// 这里导入SSL证书文件
                Certificate ca = cf.generateCertificate(cert);
                String keyStoreType = KeyStore.getDefaultType();
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                // load(null, null) creates an empty store, and the single certificate is added
                // under the alias "ca". The trust managers therefore accept only chains that lead
                // to that certificate.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                tmf.init(keyStore);

                sslContext = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered, and a null SecureRandom
                // selects the default source.
                sslContext.init(null, tmf.getTrustManagers(), null);
                // The context is cached only after init has succeeded.
                SslHttpClient.sslContext = sslContext;
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sslContext;
    }
}
