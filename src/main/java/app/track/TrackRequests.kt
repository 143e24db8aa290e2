package app.track

import analytics.ServerClient
import com.alibaba.fastjson.JSONObject

/** [ServerClient.request] with the timer left out, as ServerClient.RequestDefaults sends it. */
internal fun ServerClient.requestWithDefaults(eventName: String, json: JSONObject?) =
    ServerClient.RequestDefaults.requestWithDefaults(this, eventName, json, null, 0, null)
