/*
 * Checks how an open screen reacts to the server's special answers: an expired session, codes that
 * ask for login, membership or a bound phone, maintenance, and an action dialog. Each test opens a
 * SimpleWebViewActivity as the resumed screen. It then makes a request through UserApi, or hands a
 * JSON envelope to ApiEnvelope.create, and reads what was started or shown. Dialogs are looked up
 * in that screen's fragment manager or through ShadowDialog. Starts are read from the shadow
 * application, one per nextStartedActivity call.
 */
package app.lanravel.fumos.ui.base

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.action.ApiActionDialog
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.account.bind.AccountPhoneNumberActivity
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.account.login.ServerMaintenanceActivity
import app.lanravel.fumos.ui.home.HomeContainerActivity
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.net.KeyValueStore
import app.net.UserSession
import app.storage.DomainConfig
import dialog.TicketExpireDialogFragment
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.ApiEnvelope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL

/** A server's interrupt reaches the open screen, which shows what the code shows for it. */
@RunWith(RobolectricTestRunner::class)
class ServerInterruptTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
    }

    /** A screen of the app, open and resumed (a web page, with the extra its start() gives). */
    private fun openScreen(): SimpleWebViewActivity {
        val intent = Intent(app, SimpleWebViewActivity::class.java)
            .putExtra("SimpleWebViewActivity.INTENT_WEB_URL", DomainConfig.URL_LEGAL_PRIVACY)
        // Idling after setup runs what the activity posted while starting, so it is ready before
        // the test makes the server answer.
        return Robolectric.buildActivity(SimpleWebViewActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    /** The server's answer as the app's envelope parser reads it (codes the stand-in has no rule for). */
    private fun answer(json: String) {
        // runCatching stops a throw from create from ending the test, because only what the parse
        // starts or shows is checked. The idle that follows lets the posted reaction run.
        runCatching { ApiEnvelope.create(json, Void::class.java) }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun anExpiredTicketLogsOutAndShowsTheServersMessage() {
        SignIn.byMobile(server, "13800000003")
        val screen = openScreen()
        // the session ends on the server (signed out elsewhere)
        (URL("http://127.0.0.1:${server.port()}/v1/user/session").openConnection(Proxy.NO_PROXY) as HttpURLConnection).run {
            // Sends DELETE with the ticket as the token cookie, on a connection that bypasses any
            // proxy. Reading the input stream is what sends the request and waits for the answer.
            requestMethod = "DELETE"
            setRequestProperty("Cookie", "token=" + UserSession.instance.getTicket())
            inputStream.readBytes()
        }

        // The next call that needs the session now fails. runCatching absorbs the failure, so the
        // test can check its side effects.
        runCatching { runBlocking { UserApi.subscribeCollection("c1").single() } }
        // The dialog is added asynchronously. Idling afterwards lets its view be built before the
        // label is read.
        AppRun.await { screen.supportFragmentManager.findFragmentByTag(TicketExpireDialogFragment::class.java.name) != null }
        ShadowLooper.idleMainLooper()

        // The expiry has already ended the local session.
        assertFalse(UserSession.instance.isLoggedIn())
        val dialog = screen.supportFragmentManager.findFragmentByTag(TicketExpireDialogFragment::class.java.name) as DialogFragment
        assertEquals("登录已失效，请重新登录", dialog.requireView().findViewById<TextView>(R.id.label_text)!!.text.toString())
        // a second expiry while it shows adds no second dialog
        runCatching { runBlocking { UserApi.subscribeCollection("c1").single() } }
        ShadowLooper.idleMainLooper()
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is TicketExpireDialogFragment })
    }

    @Test
    fun loginVipAndPhoneBindingOpenTheirScreens() {
        openScreen()
        // a guest asks for what needs a user: the server answers 106
        runCatching { runBlocking { UserApi.subscribeCollection("c1").single() } }
        // The landing screen is started after the request fails, off the test's thread, hence the
        // wait. peek leaves the intent for the read that follows.
        AppRun.await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LandingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Code 107 opens FragmentContainerActivity with TalleToFragment named in its
        // fragment-class extra.
        answer("""{"code":107,"message":"开通会员后使用","data":null}""")
        val vip = shadowOf(app).nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, vip.component!!.className)
        assertEquals(TalleToFragment::class.java.name, vip.getStringExtra(FragmentContainerActivity.INTENT_EXTRAS_FRAGMENT_CLASS_NAME))

        // Code 108 opens AccountPhoneNumberActivity.
        answer("""{"code":108,"message":"请先绑定手机号","data":null}""")
        assertEquals(AccountPhoneNumberActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun maintenanceShowsItsMessageAndRetryOpensHomeOnceTheServerAnswers() {
        openScreen()
        // Code 503 opens ServerMaintenanceActivity. Built from that intent, the screen shows the
        // answer's message in message_view.
        answer("""{"code":503,"message":"服务器维护中，预计十点恢复","data":null}""")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ServerMaintenanceActivity::class.java.name, intent.component!!.className)

        val maintenance = Robolectric.buildActivity(ServerMaintenanceActivity::class.java, intent).setup().get()
        assertEquals("服务器维护中，预计十点恢复", maintenance.findViewById<TextView>(R.id.message_view)!!.text.toString())
        // Retry answers asynchronously, hence the wait. Once it succeeds, it starts home and
        // finishes the maintenance screen.
        maintenance.findViewById<TextView>(R.id.retry_button)!!.performClick()
        AppRun.await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(HomeContainerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(maintenance.isFinishing)
    }

    @Test
    fun theServersActionDialogOpensItsLinkOrLoginFirst() {
        val screen = openScreen()
        // Code 109 carries a title, a description and an action. The latest dialog shows the title
        // and description. With login_required false, the positive button opens the action's url,
        // which here routes to TalleToFragment in the container.
        answer("""{"code":109,"message":"","data":{"title":"限时活动","desc":"开通会员送七天","action":{"title":"去看看","url":"exampleapp://user-vip","login_required":false}}}""")
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("限时活动", dialog.findViewById<TextView>(R.id.app_dialog_title_view)!!.text.toString())
        assertEquals("开通会员送七天", dialog.findViewById<TextView>(R.id.app_dialog_message_view)!!.text.toString())
        dialog.findViewById<TextView>(R.id.app_dialog_button_positive)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(TalleToFragment::class.java.name,
            shadowOf(app).nextStartedActivity.getStringExtra(FragmentContainerActivity.INTENT_EXTRAS_FRAGMENT_CLASS_NAME))

        // the click closed the dialog
        assertNull(screen.supportFragmentManager.findFragmentByTag(ApiActionDialog::class.java.name))
        // With login_required true, the click starts LandingActivity instead and passes the
        // action's url as bundle_url. The url itself is not opened, because nothing else has been
        // started.
        answer("""{"code":109,"message":"","data":{"title":"签到","desc":"登录后领取","action":{"title":"去登录","url":"exampleapp://user","login_required":true}}}""")
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.app_dialog_button_positive)!!.performClick()
        ShadowLooper.idleMainLooper()
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, login.component!!.className)
        assertEquals("exampleapp://user", login.getStringExtra("bundle_url"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
