// Stand-in for xUtils 3's RequestParams: URL, body fields, files and SSL socket factory.
package org.a.f;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class f_2 extends a_2 {
    final String url;
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();
    SSLSocketFactory sslSocketFactory;

    public f_2(String url) {
        this.url = url;
    }

    public void d(String name, String value) {
        fields.put(name, value);
    }

    public void a(String name, File file) {
        files.put(name, file);
    }

    public void a(SSLSocketFactory factory) {
        sslSocketFactory = factory;
    }
}
