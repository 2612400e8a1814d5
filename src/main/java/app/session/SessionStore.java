package app.session;

import com.google.android.gms.tasks.Task;

/**
 * Session token access: read it, observe it through a Task, or clear it.
 */
public interface SessionStore {
    String getSessionToken();
    Task<String> observeSessionToken();
    void clearSession();
}
