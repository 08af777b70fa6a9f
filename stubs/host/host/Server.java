package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the servers the app calls (the *.example hosts), which cannot be had here. It runs
 * on 127.0.0.1 at a free port and is set as the HTTP proxy, so the app's own URLs reach it
 * unchanged. It records every request it is sent and answers from its own state.
 */
public class Server {

    /** One request as it arrived. */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String body;

        Request(String method, String host, String path, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " http://" + host + path + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** Answers one kind of request: status and body, computed from the request and the state. */
    public interface Route {
        Answer answer(Request request) throws IOException;
    }

    public static class Answer {
        public final int status;
        public final byte[] body;

        public Answer(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    public static final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
    /**
     * Routes by "host/path prefix"; the longest prefix that matches answers. Tests put routes while
     * the server's threads read them.
     */
    public static final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Files the servers offer: GET http://host/path answers data/host/path. */
    public static final File data = new File("stubs/host/data");
    private static HttpServer server;

    /** Starts the server once and points the HTTP proxy settings at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", Server::handle);
            MobileRoutes.install();
            HallRoutes.install(server);
            EditorRoutes.install();
            server.start();
        }
        SyncRoutes.install();
        ServiceRoutes.install();
        StrategyRoutes.install();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        received.clear();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        Request request = new Request(exchange.getRequestMethod(), host, path + (query == null ? "" : "?" + query),
                new String(read(exchange.getRequestBody()), "UTF-8"));
        received.add(request);
        System.out.println("server: " + request);
        Answer answer = answer(request);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    static Answer answer(Request request) throws IOException {
        String key = request.host + request.path;
        Route best = null;
        int bestLength = -1;
        for (Map.Entry<String, Route> route : routes.entrySet()) {
            if (key.startsWith(route.getKey()) && route.getKey().length() > bestLength) {
                best = route.getValue();
                bestLength = route.getKey().length();
            }
        }
        if (best != null) {
            return best.answer(request);
        }
        File file = new File(data, request.host + request.path.split("\\?")[0]);
        if (request.method.equals("GET") && file.isFile()) {
            return new Answer(200, Files.readAllBytes(file.toPath()));
        }
        return new Answer(404, new byte[0]);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
