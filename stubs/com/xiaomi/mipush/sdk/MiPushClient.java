// Stand-in for the Xiaomi MiPush SDK's MiPushClient (the SDK is not served by any registry).
// Registering gives this install a reg id, kept in the SDK's own preferences, and reports the
// result to the app's PushMessageReceiver the way the SDK does: a package-local broadcast.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public final class MiPushClient {
    static final String PREFS = "mipush";
    static final String KEY_REG_ID = "reg_id";

    private MiPushClient() {
    }

    /** MIUI push runs on Xiaomi devices. */
    public static boolean shouldUseMIUIPush(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Ignores appId and appKey: unlike the real SDK, which registers with Xiaomi's push service,
     * this stub makes the reg id locally and always reports result code 0.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString(KEY_REG_ID, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REG_ID, regId).apply();
        }
        MiPushCommandMessage result = new MiPushCommandMessage("register", 0L);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, result);
        context.sendBroadcast(intent);
    }

    /** The reg id of this install, or null before registering. */
    public static String getRegId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, null);
    }
}
