// Stand-in for the app's backend (not available here): the request router every endpoint area registers its paths on.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps "METHOD path" to a handler. Paths are matched exactly and are case-sensitive, whatever the
 * Host header says, so the app's three host names reach the same endpoints.
 *
 * Every handler runs while holding the monitor of {@code lock} (the Store), so a handler sees and
 * changes the state without interference. A handler that has to wait for something (for example
 * a PK opponent) calls {@code lock.wait(ms)}, which releases the monitor while it waits.
 */
public final class Router implements HttpHandler {

    /** The prefix of every app-backend path. */
    public static final String REST = "/english/rest/";

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final Object lock;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    public Router(Object lock) {
        this.lock = lock;
    }

    public void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    public void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    private void add(String method, String path, Handler handler) {
        if (routes.putIfAbsent(method + " " + path, handler) != null) {
            throw new IllegalStateException("route registered twice: " + method + " " + path);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Reply reply;
        try {
            Handler handler = routes.get(method + " " + path);
            if (handler == null) {
                boolean otherMethod = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                reply = otherMethod
                        ? Reply.envelope(405, false, null, "method " + method + " not allowed on " + path, null)
                        : Reply.envelope(404, false, null, "no such endpoint: " + path, null);
            } else {
                Request request = Request.read(exchange);
                synchronized (lock) {
                    reply = handler.handle(request);
                }
            }
        } catch (Exception e) {
            StubServer.log("ERROR " + method + " " + path + ": " + e);
            e.printStackTrace();
            reply = Reply.envelope(500, false, null, "server error: " + e, null);
        }
        StubServer.log("HTTP " + method + " " + path + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
