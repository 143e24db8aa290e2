// Stand-in for the vivo push SDK's PushClient (the SDK is not served by any registry).
// Supported where vivo's push service app is installed. Turning push on gives this install a reg
// id, kept in the SDK's own preferences, reports the state to the listener, and hands the reg id
// to the app's OpenClientPushMessageReceiver the way the SDK does: a package-local broadcast.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    private static final String SERVICE_PACKAGE = "com.vivo.pushservice";
    private static final String PREFS = "vivo_push";
    private static final String KEY_REG_ID = "reg_id";

    private static volatile PushClient instance;

    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient(context);
                }
            }
        }
        return instance;
    }

    public boolean isSupport() {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void initialize() throws VivoPushException {
        if (!isSupport()) {
            throw new VivoPushException("vivo push service is not installed");
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString(KEY_REG_ID, null);
        // The reg id is a random dashless UUID made locally, and state 0 is always reported;
        // vivo's SDK gets the reg id from its push server.
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REG_ID, regId).apply();
        }
        if (listener != null) {
            listener.onStateChanged(0);
        }
        context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId));
    }

    /** The reg id of this install, or null before push was turned on. */
    public String getRegId() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, null);
    }
}
