// Stand-in for the servers the app and its SDKs talk to (not the real service), on 127.0.0.1.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * A small HTTP server with one handler per API area, over one {@link Store} of real state.
 * The base URL strings of the app point here.
 */
public final class Backend {
    public static final int PORT = 18080;
    private static Backend running;

    public final Store store;
    private final HttpServer server;
    private final Runnable stop;

    /** Starts the server once per process; later calls return the running one (started again if another sandbox took the port). */
    public static synchronized Backend start() {
        if (running == null || System.getProperties().get("backend.running") != running.stop) running = new Backend(PORT);
        return running;
    }

    /** Starts the server if needed and puts its state back to the data file's. */
    public static synchronized Backend reset() {
        Backend b = start();
        b.store.reset();
        return b;
    }

    private Backend(int port) {
        store = new Store();
        // A server left by another class loader of this process (a second Robolectric sandbox) gives way.
        Object old = System.getProperties().get("backend.running");
        if (old instanceof Runnable) ((Runnable) old).run();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // one context per API area
        server.createContext("/media/", new MediaApi(store));
        server.createContext("/billing/", new BillingApi(store));
        server.createContext("/app/account/", new AppAccountApi(store));
        ContentApi.mount(server, store);
        server.createContext("/vegaid/", new AccountApi(store));
        server.createContext("/geoip/", new GeoIpApi(store));
        server.createContext("/otp/", new OtpLoginApi(store));
        LiveApi.mount(server, store);
        UserApi.mount(server, store);
        server.createContext("/drmtoday/", new DrmTodayApi(store));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        stop = () -> server.stop(0);
        System.getProperties().put("backend.running", stop);
    }
}
