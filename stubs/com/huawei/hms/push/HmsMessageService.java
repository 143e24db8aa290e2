// Stand-in for Huawei HMS push's HmsMessageService (the SDK is not served by any registry).
// HMS starts the app's subclass (action com.huawei.push.action.MESSAGING_EVENT) with a new token
// (the "token" extra) or a data message (the "data" extra), handed to onNewToken or
// onMessageReceived.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_DATA = "data";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_TOKEN)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            }
            if (intent.hasExtra(EXTRA_DATA)) {
                onMessageReceived(new RemoteMessage(intent.getStringExtra(EXTRA_DATA)));
            }
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
