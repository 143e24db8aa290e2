/*
 * Forwards the message extra of a tapped push to PushMessageHandler as a what-0 message, then
 * finishes without a layout.
 */
package app.lanravel.fumos.push

import android.app.Activity
import android.os.Bundle
import app.push.PushMessageHandler

class OppoActionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras give null, which is still sent.
        val message = intent.extras?.getString("message")
        PushMessageHandler.instance.sendMessage(PushMessageHandler.instance.obtainMessage(0, message))

        finish()
    }
}
