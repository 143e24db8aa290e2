/*
 * Checks the session once and hands a signed-in user's [onLoggedIn] a launcher instead of opening
 * the page itself. The caller therefore decides whether TalleToFragment.launch runs, when it runs
 * and with which Context.
 */
package app.lanravel.fumos.ui.collectionreader.reader.block

import android.content.Context
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import app.net.UserSession

/**
 * Unlocking in the reader needs a signed-in user: a guest is sent to login. A signed-in user goes
 * on through [onLoggedIn], which gets the block that opens the VIP page (purchase and VIP state).
 */
object ReaderStartLoginHelper {
    fun tryLogin(context: Context, scene: String, onLoggedIn: ((Context) -> Unit) -> Unit) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LandingActivity.start(context)
            return
        }
        onLoggedIn { TalleToFragment.launch(it) }
    }
}
