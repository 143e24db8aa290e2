// Stand-in for the Weibo SDK's WBAPIFactory (the served SDK registers the app through its native
// library `sharewind`, which does not load on the JVM). Weibo is not installed on this host:
// isWBAppInstalled answers false, a client-only share (the SDK's answer without the Weibo app)
// starts nothing, so no Weibo result ever comes back to doResultIntent.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
                // nothing to register with: there is no Weibo app here
            }

            @Override
            public boolean isWBAppInstalled() {
                return false;
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                // without the Weibo app there is no client to hand the message to
            }

            /** Hands a Weibo client's share result (the SDK's result extras) to the callback. */
            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                Bundle extras = data == null || callback == null ? null : data.getExtras();
                if (extras == null) {
                    return;
                }
                int code = extras.getInt("_weibo_resp_errcode", -1);
                if (code == 0) {
                    callback.onComplete();
                } else if (code == 1) {
                    callback.onCancel();
                } else if (code == 2) {
                    callback.onError(new UiError(code, extras.getString("_weibo_resp_errstr"), "error from weibo client!"));
                }
            }
        };
    }
}
