/*
 * Lets tracked views expose their event properties.
 */
package tracking

import com.alibaba.fastjson.JSONObject

/** A view that carries the properties its tracker events are sent with. */
interface TrackPropertiesProvider {
    val trackProperties: JSONObject
}
