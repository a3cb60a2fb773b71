package vn.com.mimenix.projectbase.network;

import java.util.Map;

/**
 * Keeps the server's session cookie: taken from an answer's Set-Cookie header, sent back as
 * Cookie on the following requests.
 */
public class SessionManager {
    private static SessionManager instance;
    private String cookie;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public synchronized void addSessionHeaders(Map<String, String> headers) {
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
    }

    public synchronized void saveSessionHeaders(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
                cookie = header.getValue().split(";")[0];
            }
        }
    }
}
