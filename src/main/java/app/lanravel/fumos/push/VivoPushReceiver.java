/*
 * When the push SDK reports a registration id, calls UserSession.registerPush(false); the id
 * itself is not passed on.
 */
package app.lanravel.fumos.push;

import android.content.Context;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import app.net.UserSession;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {

    @Override // com.vivo.push.sdk.OpenClientPushMessageReceiver
    public final void onReceiveRegId(Context context, String regId) {
        UserSession.getInstance().registerPush(false);
    }
}
