/*
 * Bridges push SDK callbacks into the app. Message contents are posted to the shared
 * PushMessageHandler with code 1 for pass-through and arrived notifications, and code 0 for
 * notification clicks. A successful register command calls UserSession.registerPush(false).
 */
package app.lanravel.fumos.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.net.UserSession;

import app.push.PushMessageHandler;

public class MiPushReceiver extends PushMessageReceiver {

    @Override // com.xiaomi.mipush.sdk.PushMessageReceiver
    public final void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        // Pass-through messages use the same code 1 as arrived notifications, so the handler
        // cannot tell them apart by code alone.
        PushMessageHandler.getInstance().sendMessage(
                PushMessageHandler.getInstance().obtainMessage(1,
                        miPushMessage.getContent()));
    }

    @Override // com.xiaomi.mipush.sdk.PushMessageReceiver
    public final void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Other commands, and register results with a nonzero code, are ignored.
        if("register".equals(miPushCommandMessage.getCommand())) {
            if(miPushCommandMessage.getResultCode() == 0L)
                UserSession.getInstance().registerPush(false);
        }
    }

    @Override // com.xiaomi.mipush.sdk.PushMessageReceiver
    public final void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        // Clicks are the only path in this receiver that uses code 0.
        PushMessageHandler.getInstance().sendMessage(
                PushMessageHandler.getInstance().obtainMessage(0,
                        miPushMessage.getContent()));
    }

    @Override // com.xiaomi.mipush.sdk.PushMessageReceiver
    public final void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        PushMessageHandler.getInstance().sendMessage(
                PushMessageHandler.getInstance().obtainMessage(1,
                        miPushMessage.getContent()));
    }
}
