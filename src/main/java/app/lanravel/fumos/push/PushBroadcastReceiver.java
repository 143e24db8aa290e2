/*
 * Routes package-local push broadcasts. An intent with the pass-through action is queued to
 * PushMessageHandler; any other action leads to a fresh push registration.
 */
package app.lanravel.fumos.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.net.UserSession;

import app.push.PushMessageHandler;

/**
 * Receives the package-local broadcasts of the HMS service and the HeyTap callback. A Huawei
 * pass-through message goes to PushMessageHandler with what = 1 and its raw content string, as a
 * Mi pass-through does; a new Huawei or OPPO token triggers registerPush(false), as a Mi or vivo
 * registration does.
 */
public class PushBroadcastReceiver extends BroadcastReceiver {

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if ("li.etc.push.huawei.receive.pass_through".equals(intent.getAction())) {
            // The message is queued and handled later on the handler's looper, not inside
            // onReceive. A missing extra leaves the message's obj null.
            PushMessageHandler.getInstance().sendMessage(
                    PushMessageHandler.getInstance().obtainMessage(1,
                            intent.getStringExtra("pass_through_json")));
        } else {
            // Reached by every action other than the pass-through one.
            UserSession.getInstance().registerPush(false);
        }
    }
}
