/*
 * Registers push with the server once vivo reports that push is on.
 */
package app.callbacks

import app.net.UserSession
import com.vivo.push.IPushActionListener

/**
 * The listener vivo's turnOnPush answers. Once push is on (state 0) the reg id is there, and it is
 * sent to the server as the other vendors' tokens are.
 */
object PushCategory {
    @JvmField
    val turnOnPushListener = IPushActionListener { state ->
        if (state == 0) {
            // Any non-zero state is ignored, and nothing here retries.
            UserSession.getInstance().registerPush(false)
        }
    }
}
