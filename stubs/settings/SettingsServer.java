// Stand-in for the app's settings server: ad unit ids per app package, and the effect and sound files to download.
package settings;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * Answers POST /settings (form field app_package) with the package's settings from
 * stubs/settings/apps.properties as JSON, and GET /files/&lt;name&gt; with a file of filesDir.
 */
public class SettingsServer {
    private static final String[] KEYS = {"banner", "interstitial", "native", "app_open", "store_app"};

    /** Serves on localhost; args: port (8765), files dir (src/main/res/raw). Run from the project's root. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, new File(args.length > 1 ? args[1] : "src/main/res/raw"));
        System.out.println("Settings server on http://localhost:" + port);
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, File filesDir) throws IOException {
        Properties apps = new Properties();
        try (InputStream in = new FileInputStream("stubs/settings/apps.properties")) {
            apps.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/settings", exchange -> {
            String app = "";
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("app_package=")) app = URLDecoder.decode(pair.substring(12), StandardCharsets.UTF_8);
            }
            if (apps.getProperty(app + ".banner") == null) {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            String base = "http://localhost:" + server.getAddress().getPort() + "/files/";
            String[] names = filesDir.list();
            if (names == null) names = new String[0];
            Arrays.sort(names);
            StringBuilder json = new StringBuilder("{");
            for (String key : KEYS) {
                json.append('"').append(key).append("\":\"").append(apps.getProperty(app + "." + key, "")).append("\",");
            }
            json.append("\"effects\":").append(urls(names, ".*\\.mp4", base))
                    .append(",\"sounds\":").append(urls(names, ".*\\.(mp3|ogg|wav|m4a)", base)).append('}');
            send(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
        server.createContext("/files/", exchange -> {
            File file = new File(filesDir, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
            } else {
                send(exchange, 404, new byte[0], "text/plain");
            }
        });
        server.start();
        return server;
    }

    private static String urls(String[] names, String pattern, String base) {
        return Arrays.stream(names).filter(name -> name.matches(pattern))
                .map(name -> '"' + base + name + '"').collect(Collectors.joining(",", "[", "]"));
    }

    /** Sends body with its Content-Length (an empty body as none). */
    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
