// Stand-in for the app maker's ad-settings server, which can't be had here: serves one settings
// document on 127.0.0.1:8089, the app's ad_settings_url. Run alone with
// `java stubs/adserver/AdSettingsServer.java [document]`; the tests start it with their own document.
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class AdSettingsServer {
    public static final String SAMPLE = "stubs/adserver/ad_settings.json";

    public static HttpServer start(String document) throws IOException {
        byte[] body = document.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        String path = args.length > 0 ? args[0] : SAMPLE;
        start(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        System.out.println("Serving " + path + " on http://127.0.0.1:8089/");
    }
}
