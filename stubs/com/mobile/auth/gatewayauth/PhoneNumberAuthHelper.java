// Stand-in for the carrier one-key login SDK's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth;
// no registry serves it). No carrier gateway can be reached here, so one-key login is unavailable:
// every token request is answered through TokenResultListener.onTokenFailed.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void getLoginToken(Context context, int timeout) {
        TokenResultListener l = listener;
        if (l != null) {
            // Answered at once on the calling thread here; the SDK answers later, after reaching
            // the carrier.
            l.onTokenFailed("{\"code\":\"-1\",\"msg\":\"一键登录不可用\"}");
        }
    }

    public void clearPreInfo() {
    }
}
