// Stand-in for Firebase Performance's URL instrumentation (com.google.firebase.perf.network): connections are used as they are.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** The URL's own stream. */
    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    /** The connection itself. */
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
