// Stand-in for the OPPO HeyTap push SDK's DataMessage (the SDK is not served by any registry):
// a data (pass-through) message with its content.
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
