package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game hall's download server: GET http://hall.example/download/<file> answers
 * data/hall.example/download/<file>, from the byte a "Range: bytes=N-" header asks for (206), in
 * 256-byte pieces 40 ms apart as a slow link would, so that a download's progress, pause and resume
 * show. The hall's catalogue and pictures are plain data files that Server answers itself, as it
 * answers other hosts' /download/ paths.
 */
public class HallRoutes {

    static void install(HttpServer server) {
        // A slow download must not hold up the other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/download/", HallRoutes::download);
    }

    private static void download(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (!"hall.example".equals(host)) {
            Server.handle(exchange);
            return;
        }
        String path = exchange.getRequestURI().getRawPath();
        String range = exchange.getRequestHeaders().getFirst("Range");
        String query = exchange.getRequestURI().getRawQuery();
        Server.Request request = new Server.Request(exchange.getRequestMethod(), host, path + (query == null ? "" : "?" + query),
                range == null ? "" : range);
        Server.received.add(request);
        System.out.println("server: " + request);
        File file = new File(Server.data, host + path);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = from; i < bytes.length; i += 256) {
                out.write(bytes, i, Math.min(256, bytes.length - i));
                out.flush();
                Thread.sleep(40);
            }
        } catch (IOException | InterruptedException e) {
            // The app paused the download and closed the connection.
        }
    }
}
