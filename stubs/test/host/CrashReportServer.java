// Stand-in for the crash-report server, which can't be had here: takes the report form POSTed over
// HTTPS to /app/stacktrace, decodes and keeps each report with its fields, and answers 200 with the
// report's new id as the body. Its TLS key is the build's target/crash-report.p12, named by
// javax.net.ssl.keyStore (surefire's argLine). Alone: java -Djavax.net.ssl.keyStore=...
// -Djavax.net.ssl.keyStorePassword=crash-report stubs/test/host/CrashReportServer.java [port], port
// 8888 unless given; the tests start it in their own JVM.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

public class CrashReportServer {
    private final HttpsServer server;
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    private CrashReportServer(int port) throws IOException, NoSuchAlgorithmException {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/app/stacktrace", this::takeReport);
        server.start();
    }

    public static CrashReportServer start(int port) throws IOException, NoSuchAlgorithmException {
        return new CrashReportServer(port);
    }

    private void takeReport(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        String id = UUID.randomUUID().toString();
        fields.put("id", id);
        reports.add(fields);
        System.out.println("crash report " + id + ": " + fields.get("app") + " " + fields.get("message"));

        byte[] body = id.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reports taken so far, each with its fields and the id it was given. */
    public List<Map<String, String>> reports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException, NoSuchAlgorithmException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8888;
        start(port);
        System.out.println("crash-report server on https://127.0.0.1:" + port + "/app/stacktrace");
    }
}
