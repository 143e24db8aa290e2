/*
 * Relays HMS push callbacks as in-app broadcasts through PushManager.sendSelfBroadcast. Message
 * data travels in the "pass_through_json" extra. A new token is stored in PushTokenHolder before
 * its broadcast is sent, so receivers read it from the holder. Null messages and tokens are
 * dropped.
 */
package li.etc.push.huawei

import android.content.Intent
import push.PushManager
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import app.push.huawei.PushTokenHolder

class SkyHmsMessageService : HmsMessageService() {

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        if (message == null) {
            return
        }
        val intent = Intent("li.etc.push.huawei.receive.pass_through")
            .putExtra("pass_through_json", message.data)
        PushManager.sendSelfBroadcast(this, intent)
    }

    override fun onNewToken(s: String?) {
        super.onNewToken(s)
        if (s == null) {
            return
        }
        PushTokenHolder.getInstance().token = s
        PushManager.sendSelfBroadcast(this, Intent("li.etc.push.huawei.receive.token"))
    }
}
