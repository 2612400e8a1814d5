package app.session;

import m6.g_2;

/**
 * Session token access: read it, observe it through g_2, or clear it.
 */
public interface SessionStore {
    String getSessionToken();
    g_2<String> observeSessionToken();
    void clearSession();
}
