/*
 * Receives push service callbacks. Only a registration result has an effect: it sends an intent
 * with a fixed action through PushManager. All other callbacks are empty.
 */
package app.pushcallback

import android.content.Context
import android.content.Intent
import com.heytap.msp.push.callback.ICallBackResultService
import push.PushManager

class PushTokenCallback(val context: Context) : ICallBackResultService {
    override fun onRegister(code: Int, token: String?) {
        // Neither the result code nor the token is put into the intent, so the broadcast goes out
        // even when registration failed.
        PushManager.sendSelfBroadcast(context, Intent("li.etc.push.oppo.receive.token"))
    }

    override fun onUnRegister(code: Int) {}

    override fun onGetPushStatus(code: Int, status: Int) {}

    override fun onSetPushTime(code: Int, result: String?) {}

    override fun onGetNotificationStatus(code: Int, status: Int) {}

    override fun onError(code: Int, message: String?) {}
}
