/*
 * Lets callers register and unregister listeners that receive Integer values for trim-memory
 * notifications.
 */
package app.context;

import util.Listener;

public interface TrimMemoryObserver {
    void addTrimMemoryListener(Listener<Integer> listener);

    void removeTrimMemoryListener(Listener<Integer> listener);
}
