/*
 * Defines a client that sends JSON requests to a server URL and receives responses or errors
 * through callbacks.
 */
package analytics;

import com.alibaba.fastjson.JSONObject;

public interface ServerClient {

    public final class RequestDefaults {
        /**
         * Forwards only the URL and body, passing a null timer; the timer, int and Object
         * arguments are not used.
         */
        public static void requestWithDefaults(ServerClient client, String str, JSONObject jSONObject, ElapsedTimer timer, int i, Object obj) {
            client.request(str, jSONObject, null);
        }
    }

    void handleError(String str);

    void handleResponse(JSONObject jSONObject);

    String getServerUrl();

    void request(String str, JSONObject jSONObject, ElapsedTimer timer);

    void reconnect();

    void setQuareRex(boolean z);
}
