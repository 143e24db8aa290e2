/*
 * Lets callers register and unregister listeners that receive Configuration objects.
 */
package app.context;

import android.content.res.Configuration;

import util.Listener;

public interface ConfigurationObserver {
    void addConfigurationListener(Listener<Configuration> listener);

    void removeConfigurationListener(Listener<Configuration> listener);
}
