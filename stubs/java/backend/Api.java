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

    /**
     * The logged-in account of the call: the one whose id the memberId header carries, on the device_id header's
     * device; or null.
     */
    protected Store.Account caller(Call call) {
        String member = call.header("memberId");
        String device = call.header("device_id");
        synchronized (store) {
            for (Store.Account a : store.accounts) {
                if (String.valueOf(a.id).equals(member) && a.devices.contains(device)) return a;
            }
        }
        return null;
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
