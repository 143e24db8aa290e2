/*
 * Remembers the keys it last applied. Each update first sends a null for every one of those keys,
 * then the new keys, all in one handleResponse call. The public methods share the object's lock,
 * so two threads never change appliedKeys at once.
 */
package app.track

import analytics.TrackerImpl
import app.storage.FeatureConstants
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * Applies the constants' `unicorn_extra` (a JSON object) to the tracker's base properties, so that
 * every event carries its keys. [reset] (on logout) takes off again what was applied.
 */
object AppStartupInitializer {
    /** The keys of the extra now applied. */
    private val appliedKeys = HashSet<String>()

    private var initialized = false

    /** Applies the extra once per process; later calls change nothing. */
    @Synchronized
    fun initialize(extra: String? = FeatureConstants.getConstant().unicornExtra) {
        if (initialized) return
        initialized = true
        updateUnicornExtra(extra)
    }

    /** Applies the new extra in place of the one applied before. */
    @Synchronized
    fun updateUnicornExtra(extra: String?) {
        val properties = removals()
        // Invalid or empty JSON counts as no extra, so only the removals are sent.
        val json = try {
            if (extra.isNullOrEmpty()) null else JSON.parseObject(extra)
        } catch (e: Exception) {
            null
        }
        if (json != null) {
            // New values overwrite the nulls of keys that stay: with {a, b} applied, the extra
            // {"b":2,"c":3} sends a=null, b=2, c=3 and leaves {b, c} applied.
            properties.putAll(json)
            appliedKeys.addAll(json.keys)
        }
        TrackerImpl.getInstance().handleResponse(properties)
    }

    @Synchronized
    fun reset() {
        // initialized stays true, so after reset only updateUnicornExtra can apply an extra again.
        TrackerImpl.getInstance().handleResponse(removals())
    }

    /** A null value for each applied key, which removes it from the base properties. */
    private fun removals(): JSONObject {
        val properties = JSONObject()
        for (key in appliedKeys) {
            properties[key] = null
        }
        appliedKeys.clear()
        return properties
    }
}
