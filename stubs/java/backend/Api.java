// Stand-in for the app's servers: the base of the backend stand-in's handlers, one per API area.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Base of the backend stand-in's handlers: one subclass per API area, routed by {@link Call#path}. */
public abstract class Api implements HttpHandler {
    protected final Store store;

    protected Api(Store store) {
        this.store = store;
    }

    /** Answers the call; returns false when the path is not one of this area's. */
    protected abstract boolean handle(Call call) throws IOException;

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            if (!handle(call)) call.send(404, "text/plain", ("no such path: " + call.path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            byte[] b = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, b.length);
            exchange.getResponseBody().write(b);
        } finally {
            exchange.close();
        }
    }
}
