/*
 * Runs startup initializers once each: discoverComponents reads initializer class names from a
 * metadata Bundle, and doInitialize creates each one after recursively creating its dependencies,
 * caching every result in initialized. getInstance hands out one shared instance that keeps the
 * application context, so later calls ignore their context argument. A set of classes still being
 * created is passed down the recursion to detect dependency cycles.
 */
package app.startup2;

import app.lanravel.fumos.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.tracing.SystemUtils;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance; the second
     * check under the lock stops two threads from each creating one.
     */
    public static volatile AppInitializer instance;
    public final Context context;
    /**
     * Initializer classes found by discoverComponents; doInitialize's parameter of the same name
     * shadows this field.
     */
    public final HashSet initializing;
    /**
     * Maps each initializer class to the value its create returned, so a second request returns
     * the cached value instead of creating it again.
     */
    public final HashMap initialized;

    public AppInitializer(@NonNull Context context) {
        this.context = context.getApplicationContext();
        this.initializing = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    @VisibleForTesting
    public void discoverComponents(@Nullable Bundle metadata) {
        // metadata entries whose value equals this string name initializer classes
        String startup = this.context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                Set flags = new HashSet();
                Iterator keys = metadata.keySet().iterator();

                Class clazz;
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Bundle.getString returns the null default for keys whose value is not a
                    // String, so those keys never match.
                    if (startup.equals(metadata.getString(key, (String) null))) {
                        clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            this.initializing.add(clazz);
                        }
                    }
                }

                // flags serves as the in-progress set; doInitialize removes each class after it
                // succeeds, so the set is empty again between successful calls.
                for (Object identifier : initializing) {
                    clazz = (Class) identifier;
                    this.doInitialize(clazz, flags);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public <T> T doInitialize(Class<? extends Initializer<?>> component, Set<Class<?>> initializing) {
        boolean tracingEnabled = SystemUtils.isTracingEnabled();

        T result;
        try {
            if (tracingEnabled) {
                Trace.beginSection(component.getSimpleName());
            }

            // Example: if A depends on B and B on A, creating A adds A, recursing into B adds B,
            // and B's request for A finds A here and throws; each enclosing level wraps it in a
            // StartupException.
            if (initializing.contains(component)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", component.getName()));
            }

            if (!this.initialized.containsKey(component)) {
                initializing.add(component);

                try {
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();

                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class clazz : dependencies) {
                            if (!this.initialized.containsKey(clazz)) {
                                this.doInitialize(clazz, initializing);
                            }
                        }
                    }

                    result = (T) (initializer.create(this.context));
                    initializing.remove(component);
                    this.initialized.put(component, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            } else {
                result = (T) this.initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }

        return result;
    }
}
