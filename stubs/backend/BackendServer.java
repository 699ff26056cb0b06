// Stand-in for the app's backend servers (the fixed https://*.example URLs in the code): one HTTPS
// server on 127.0.0.1:443 for every host. build/backend-setup.sh makes its key (target/backend/server.p12)
// and the JVM setting that sends those host names here (-Djdk.net.hosts.file, -Djavax.net.ssl.trustStore).
// It keeps what the app sends (users, profiles, transactions, orders, cashback, support requests) in
// memory, and builds predictions and reports from the request's profile, date and sign.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    private static HttpsServer server;
    /** Answers being made now, and when one last began or ended. */
    private static final AtomicInteger answering = new AtomicInteger();
    private static volatile long lastAnswer;

    private BackendServer() {
    }

    /**
     * Starts the server once per JVM; later calls do nothing, also from another class loader (each
     * Robolectric sandbox loads this class anew; the system properties are the JVM's own).
     */
    public static synchronized void start() {
        if (server != null || Boolean.getBoolean("backend.started")) {
            return;
        }
        try {
            String keystore = System.getProperty("backend.keystore", "target/backend/server.p12");
            char[] password = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // The JDK's TLS sets up its named groups with the first engine. Started before a
            // Robolectric test installs Conscrypt (from @BeforeClass), that must happen now: later,
            // Conscrypt's EC parameters would fail it and no connection would get an answer.
            ssl.createSSLEngine();
            int port = Integer.getInteger("backend.port", 443);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", BackendServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            System.setProperty("backend.started", "true");
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** One answer: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object body) {
            return new Reply(200, "application/json; charset=utf-8", String.valueOf(body));
        }

        static Reply html(String body) {
            return new Reply(200, "text/html; charset=utf-8", body);
        }

        static Reply notFound(String what) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "true");
            o.addProperty("message", what);
            return new Reply(404, "application/json; charset=utf-8", o.toString());
        }
    }

    /** Milliseconds since an answer last began or ended, 0 while one is being made (tests wait for quiet). */
    public static long quietFor() {
        return answering.get() > 0 ? 0 : System.currentTimeMillis() - lastAnswer;
    }

    private static void handle(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        lastAnswer = System.currentTimeMillis();
        try {
            answer(ex);
        } finally {
            lastAnswer = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private static void answer(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            JsonElement json = null;
            String trimmed = body.trim();
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                json = JsonParser.parseString(trimmed);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                parseForm(body, params);
            }
            reply = Routes.route(ex.getRequestMethod(), host, path, params);
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "true");
            o.addProperty("message", String.valueOf(e));
            reply = new Reply(500, "application/json; charset=utf-8", o.toString());
        }
        byte[] out = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
