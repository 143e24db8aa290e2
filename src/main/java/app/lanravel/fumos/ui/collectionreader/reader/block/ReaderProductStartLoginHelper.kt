/*
 * Checks the session once: a guest is sent to LandingActivity and [block] is not called; a
 * signed-in user runs [block] at once, with the activity as its Context.
 */
package app.lanravel.fumos.ui.collectionreader.reader.block

import android.app.Activity
import android.content.Context
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.net.UserSession

/**
 * A reader without VIP who unlocks a story: a guest is sent to login; a signed-in user is taken to
 * the products through [block] (the VIP page).
 */
object ReaderProductStartLoginHelper {
    fun tryHandle(activity: Activity, storyId: String?, scene: String, agentLevel: Boolean, block: (Context) -> Unit) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LandingActivity.start(activity)
            // The unlock does not resume after login, because block is simply never called on this
            // path.
            return
        }
        block(activity)
    }
}
