// Stand-in for xUtils 3's RequestParams: URL, body fields, files and SSL socket factory.
package org.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class RequestParams extends BaseParams {
    final String url;
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();
    SSLSocketFactory sslSocketFactory;

    public RequestParams(String url) {
        this.url = url;
    }

    public void addBodyParameter(String name, String value) {
        // A repeated name overwrites the earlier value here, while xUtils keeps both entries.
        fields.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }

    public void setSslSocketFactory(SSLSocketFactory factory) {
        sslSocketFactory = factory;
    }
}
