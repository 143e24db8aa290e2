// Stand-in for Huawei HMS push's RemoteMessage (the SDK is not served by any registry): a
// data message with its payload.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
