/*
 * Implements ServerClient with empty bodies: it reports a null server URL and ignores every call.
 * TrackerImpl.getInstance() returns it until init has created the real tracker.
 */
package analytics

import com.alibaba.fastjson.JSONObject

class NoOpTracker : ServerClient {
    override fun getServerUrl(): String? {
        return null
    }

    override fun setQuareRex(quareRex: Boolean) {}

    override fun handleResponse(superProperties: JSONObject) {
    }

    override fun handleError(eventName: String) {
    }

    override fun request(eventName: String, properties: JSONObject?, timer: ElapsedTimer?) {
    }

    override fun reconnect() {
    }
}
