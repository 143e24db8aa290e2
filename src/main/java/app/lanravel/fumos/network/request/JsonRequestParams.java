/*
 * JSON object for request parameters that silently skips null values in put. putNull instead
 * stores an explicit null and switches serialization so that null entries are written.
 */
package app.lanravel.fumos.network.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class JsonRequestParams extends JSONObject {
    /**
     * Set only by putNull and never cleared, so every later toJSONString call writes null entries.
     */
    private boolean hasNullValue = false;

    public Object putNull(String key) {
        hasNullValue = true;
        return super.put(key, null);
    }

    @Override // com.alibaba.fastjson.JSONObject
    public String toJSONString() {
        if (hasNullValue)
            return JSON.toJSONString(this, SerializerFeature.WriteMapNullValue);
        return super.toJSONString();
    }

    @Override // com.alibaba.fastjson.JSONObject, java.util.Map
    public Object put(String key, Object value) {
        // A null value leaves any existing entry for the key in place and reports null as the
        // previous value.
        if (value == null)
            return null;
        return super.put(key, value);
    }
}
