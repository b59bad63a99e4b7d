// Stand-in for the app's HTTPS backend: TLS on loopback, routing under /app_api, form and multipart parsing.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {
    private static final String ROOT = "/app_api";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Store store;

    private ApiServer(HttpsServer server, ExecutorService executor) throws IOException {
        this.server = server;
        this.executor = executor;
        this.store = new Store(baseUrl(), read("data.json"));
    }

    public static ApiServer start(int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new java.io.ByteArrayInputStream(read("server.p12")), PASSWORD);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        final ApiServer api = new ApiServer(server, executor);
        server.createContext(ROOT, ex -> {
            try {
                api.handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + port() + ROOT;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println(api.baseUrl());
    }

    private static byte[] read(String name) throws IOException {
        return Files.readAllBytes(new File(System.getProperty("stubserver.dir", "stubs/server"), name).toPath());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        if (path.startsWith("/files/") || path.startsWith("/pages/")) {
            byte[] b = store.file(path.substring(1));
            String type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png"
                    : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
            send(ex, b == null ? 404 : 200, b == null ? "text/plain" : type, b == null ? "not found".getBytes() : b);
            return;
        }
        Map<String, String> params = new HashMap<>();
        Map<String, Store.Upload> uploads = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
        if (ct != null && ct.startsWith("multipart/") && m.find()) {
            multipart(body, m.group(1), params, uploads);
        } else {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
        JSONObject reply = store.reply(path, params, uploads);
        String json = reply == null ? "{\"errcode\":404,\"errmsg\":\"not found\"}" : JSON.toJSONString(reply);
        send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void form(String s, Map<String, String> params) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(byte[] b, String boundary, Map<String, String> params, Map<String, Store.Upload> uploads) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0) {
            int start = i + delim.length, next = indexOf(b, delim, start), head = indexOf(b, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(b, head + blank.length, Math.max(head + blank.length, next - 2));
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null) {
                uploads.put(name, new Store.Upload(file, value));
            } else if (name != null) {
                params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = from; i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) {
                if (b[i + j] != x[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
