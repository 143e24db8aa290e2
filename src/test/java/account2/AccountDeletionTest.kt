/*
 * Robolectric test that signs a user in by SMS and walks from Settings to the account screen and
 * its deletion link. It checks that the delete button does nothing until the confirmation is
 * ticked. After that, the server record goes, the session ends and the home screen is started.
 */
package account2

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.base.FragmentContainerActivity
import app.lanravel.fumos.ui.home.HomeContainerActivity
import app.lanravel.fumos.ui.setting.SettingFragment
import app.net.KeyValueStore
import app.net.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import utils.FragmentLauncher
import java.util.concurrent.TimeUnit

/** Deleting the account (Settings → account → 注销账号): only once the confirmation is ticked. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {

    @Test
    fun theAccountIsDeletedOnlyOnceTheConfirmationIsTicked() {
        val server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        val app = AppRun.start()
        val user = SignIn.byMobile(server, "13900000031")
        // the delete button is debounced: a click counts 500 ms after the last one
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val self = Robolectric.buildActivity(Activity::class.java).setup().get()
        FragmentLauncher.startFragment(self, SettingFragment::class.java.name, BaseActivity.newFadeArgs(), null)
        val settings = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(self).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.account_view)!!.performClick()
        val account = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The link is a ClickableSpan inside the bar text, and spans answer touch rather than
        // performClick, so the one span is found and its onClick is called directly; single()
        // fails unless there is exactly one span.
        val link = account.findViewById<TextView>(R.id.bar_text)!!
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        val screen = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        // single() fails unless the container holds exactly one AccountSuicideFragment.
        val deletion = screen.supportFragmentManager.fragments.single { it is AccountSuicideFragment } as AccountSuicideFragment

        deletion.binding.stateButton.performClick()
        // Idling past the debounce lets this click take effect, so the checks after it show that a
        // click without the tick deletes nothing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNotNull(server.record("users", user.uuid))
        assertTrue(UserSession.getInstance().isLoggedIn())
        assertFalse(screen.isFinishing)

        deletion.binding.secondStateButton.performClick()
        assertTrue(deletion.binding.secondStateButton.isActivated)
        deletion.binding.stateButton.performClick()
        // With the box ticked, the click reaches the server: the screen finishes, the record is
        // gone, the session is cleared and home is started.
        AppRun.await { screen.isFinishing }
        assertNull(server.record("users", user.uuid))
        assertFalse(UserSession.getInstance().isLoggedIn())
        assertEquals(HomeContainerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
