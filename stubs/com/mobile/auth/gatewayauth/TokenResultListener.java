// Stand-in for the carrier one-key login SDK's TokenResultListener (com.mobile.auth.gatewayauth, the
// phone-number authentication SDK; no registry serves it). Each answer is the SDK's JSON string.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
