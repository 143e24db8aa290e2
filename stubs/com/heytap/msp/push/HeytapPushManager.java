// Stand-in for the OPPO HeyTap push SDK's HeytapPushManager (the SDK is not served by any
// registry). Supported where the HeyTap (or older ColorOS) push service app is installed.
// Registering gives this install a register id, kept in the SDK's own preferences, and reports
// it to the callback.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public final class HeytapPushManager {
    private static final String[] SERVICE_PACKAGES = {"com.heytap.mcs", "com.coloros.mcs"};
    private static final String PREFS = "heytap_push";
    private static final String KEY_REGISTER_ID = "register_id";

    private static Context appContext;

    private HeytapPushManager() {
    }

    public static boolean isSupportPush(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (String name : SERVICE_PACKAGES) {
            try {
                packageManager.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static void init(Context context, boolean debug) {
        appContext = context.getApplicationContext();
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String registerId = prefs.getString(KEY_REGISTER_ID, null);
        if (registerId == null) {
            // appKey and appSecret go unused: the id is a local random UUID reported at once with
            // code 0, while HeyTap's SDK gets it from its push service and calls back
            // asynchronously.
            registerId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTER_ID, registerId).apply();
        }
        if (callback != null) {
            callback.onRegister(0, registerId);
        }
    }

    /** The register id of this install, or null before registering. */
    public static String getRegisterID() {
        if (appContext == null) {
            return null;
        }
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTER_ID, null);
    }
}
