// Stand-in for the ad server and the game server: serves their answers from the files in stubs/server/data.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

/**
 * One HTTP server on 127.0.0.1:18080 (the port of hys_ad_server_url and game_server_url):
 * POST /{sid}/{type} with a JSON body answers data/ads/{sid}-{type}[-{codeId}].json or an errDesc, GET /kv?key=K answers the
 * value in data/kv/K.txt, GET /media/F serves data/media/F. Lines of a data file starting with '#'
 * are comments.
 */
public final class StubServer {
    private static final int PORT = 18080;
    private static final Path DATA = Paths.get(System.getProperty("user.dir"), "stubs", "server", "data");

    private StubServer() {
    }

    /** Starts the server unless it already runs (a Robolectric sandbox may load this class again). */
    public static synchronized void start() {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException alreadyRunning) {
            return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.replaceAll("^/+", "").split("/");
        if (path.startsWith("/media/")) {
            Path file = DATA.resolve("media").resolve(parts[parts.length - 1]);
            if (Files.exists(file)) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("/kv")) {
            String key = query(exchange, "key");
            Path file = DATA.resolve("kv").resolve(key + ".txt");
            JsonObject answer = new JsonObject();
            if (key != null && Files.exists(file)) {
                JsonObject data = new JsonObject();
                data.addProperty("val", text(file));
                answer.addProperty("code", 0);
                answer.addProperty("msg", "ok");
                answer.add("data", data);
            } else {
                answer.addProperty("code", 404);
                answer.addProperty("msg", "no such key");
                answer.add("data", null);
            }
            sendJson(exchange, new GsonBuilder().serializeNulls().create().toJson(answer));
        } else if (!String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/json")) {
            // The ad API reads only JSON bodies, as a JSON body parser does.
            send(exchange, 415, "text/plain", "Content-Type must be application/json".getBytes(StandardCharsets.UTF_8));
        } else {
            Path file = parts.length == 2 ? DATA.resolve("ads").resolve(parts[0] + "-" + parts[1] + ".json") : null;
            // An ad kept for one code id (data/ads/{sid}-{type}-{codeId}.json) comes before the spot's own.
            String codeId = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject().get("codeId").getAsString() : "";
            Path forCode = parts.length == 2 ? DATA.resolve("ads").resolve(parts[0] + "-" + parts[1] + "-" + codeId + ".json") : null;
            if (forCode != null && Files.exists(forCode)) file = forCode;
            if (file != null && Files.exists(file)) {
                sendJson(exchange, text(file));
            } else {
                JsonObject answer = new JsonObject();
                answer.addProperty("errDesc", "no ad for " + path);
                sendJson(exchange, answer.toString());
            }
        }
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        return null;
    }

    private static String text(Path file) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) body.append(line).append('\n');
        }
        return body.toString().trim();
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(body);
        }
    }
}
