/*
 * Builds request parameters as a JSON object backed by a ConcurrentHashMap. Writes must go through
 * putOrRemove or putNonNull, because the inherited put, putAll and putIfAbsent are overridden to
 * store nothing and return null.
 */
package analytics;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import network.NetworkTypes;

public final class RequestParams extends JSONObject {
    /**
     * ConcurrentHashMap rejects null values, so a null value removes the key instead of being
     * stored.
     */
    public final void putOrRemove(String str, Object obj) {
        if (obj == null) {
            if (containsKey(str)) {
                remove(str);
            }
        } else {
            super.put(str, obj);
        }
    }

    public RequestParams() {
        super(new ConcurrentHashMap(20));
    }

    /**
     * A null value leaves any existing entry for the key unchanged.
     */
    public final void putNonNull(String str, Object obj) {
        if (obj != null) {
            super.put(str, obj);
        }
    }

    public final void putNetworkType(Context context) {
        // The key is written only when NetworkTypes returns a non-null value.
        putNonNull("network_type", NetworkTypes.getNetworkType(context));
    }

    @Override // com.alibaba.fastjson.JSONObject, java.util.Map
    @Deprecated
    public final Object put(String str, Object obj) {
        return null;
    }

    @Override // com.alibaba.fastjson.JSONObject, java.util.Map
    @Deprecated
    public final void putAll(Map<? extends String, ?> map) {
    }

    @Override // java.util.Map
    @Deprecated
    public final Object putIfAbsent(String obj, Object obj2) {
        return null;
    }
}
