// Stand-in for the Cast framework's session manager (com.google.android.gms.cast.framework.SessionManager): no session ever starts here.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

/** Keeps the listeners per session class; with no device there is never a current session. */
public class SessionManager {
    private final List<Registration> registrations = new ArrayList<>();
    /**
     * Never assigned here, so getCurrentSession and getCurrentCastSession always give null and no
     * registered listener is ever called, unlike Cast's manager.
     */
    private Session currentSession;

    SessionManager() {
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener != null) {
            registrations.add(new Registration(listener, sessionClass));
        }
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.listener == listener && r.sessionClass == sessionClass) {
                registrations.remove(i);
            }
        }
    }

    public Session getCurrentSession() {
        return currentSession;
    }

    public CastSession getCurrentCastSession() {
        return currentSession instanceof CastSession ? (CastSession) currentSession : null;
    }

    private static final class Registration {
        final SessionManagerListener<?> listener;
        final Class<?> sessionClass;

        Registration(SessionManagerListener<?> listener, Class<?> sessionClass) {
            this.listener = listener;
            this.sessionClass = sessionClass;
        }
    }
}
