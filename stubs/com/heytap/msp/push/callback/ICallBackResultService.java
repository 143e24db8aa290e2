// Stand-in for the OPPO HeyTap push SDK's ICallBackResultService (the SDK is not served by any registry).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onSetPushTime(int code, String result);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String message);
}
