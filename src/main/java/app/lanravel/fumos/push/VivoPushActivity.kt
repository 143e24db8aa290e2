/*
 * Forwards the message extra of a push tap to PushMessageHandler as a what-0 message, then
 * finishes; unlike the Oppo activity it does not forward a null or empty value.
 */
package app.lanravel.fumos.push

import android.app.Activity
import android.os.Bundle
import app.push.PushMessageHandler

class VivoPushActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var scheme: String? = null
        try {
            val intent = getIntent()
            val bundle = intent.getExtras()
            if (bundle == null) return

            scheme = bundle.getString("message")
            if (scheme == null) return
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Empty strings stop here, and so does a read that threw before scheme was assigned.
        if (scheme == null || scheme.isEmpty()) {
            finish()
            return
        }

        PushMessageHandler.instance.sendMessage(PushMessageHandler.instance.obtainMessage(0, scheme))
        finish()
    }
}
