/*
 * Signs a user in, opens Settings, taps logout, and checks that the screen finishes and that the
 * session, ticket and user_info are cleared while user_setting is written again. A Settings page
 * opened afterwards must hide both the logout and the account rows.
 */
package app.lanravel.fumos.ui.setting

import android.app.Activity
import android.view.View
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.base.FragmentContainerActivity
import app.net.KeyValueStore
import app.net.UserSession
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.FragmentLauncher

/** Logging out from Settings. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    /**
     * A bare Activity acts as the launcher: FragmentLauncher starts the container for
     * SettingFragment with fade arguments, and the container is built from the intent that
     * activity recorded.
     */
    private fun openSettings(): FragmentContainerActivity {
        val self = Robolectric.buildActivity(Activity::class.java).setup().get()
        FragmentLauncher.startFragment(self, SettingFragment::class.java.name, BaseActivity.newFadeArgs(), null)
        return Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(self).nextStartedActivity).setup().get()
    }

    @Test
    fun logoutClearsTheSessionAndReloadsTheGuestSettings() {
        val server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        AppRun.start()
        SignIn.byMobile(server, "13800000003")
        val settings = openSettings()
        val logout = settings.findViewById<View>(R.id.logout_view)!!
        assertTrue(logout.isShown)

        logout.performClick()
        AppRun.await { settings.isFinishing }
        assertFalse(UserSession.getInstance().isLoggedIn())
        assertNull(KeyValueStore.getString("ticket"))
        assertNull(KeyValueStore.getString("user_info"))
        // user_setting is awaited rather than asserted, because it comes back after logout, once
        // the guest settings are stored.
        AppRun.await { KeyValueStore.getString("user_setting") != null }

        // A new page opened as a guest must hide the rows the signed-in page showed.
        val again = openSettings()
        assertFalse(again.findViewById<View>(R.id.logout_view)!!.isShown)
        assertFalse(again.findViewById<View>(R.id.account_view)!!.isShown)
    }
}
