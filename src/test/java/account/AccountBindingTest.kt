/*
 * Robolectric tests that drive the account screen reached from Settings and check it against the
 * StandInServer, both in the server's user record and in the two rows on screen. Each test first
 * signs in with openAccountAsWeixinReader, which exchanges a WeChat code for a session, stores the
 * ticket and user, and then walks from a bare Activity through Settings to the account screen. At
 * each step it builds the next activity from the intent the previous one started. Results never
 * travel back on their own: bindPhoneBySms and the tests pass each finished screen's result code
 * to its caller through receiveResult.
 */
package account

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.bind.AccountPhoneNumberActivity
import app.lanravel.fumos.ui.account.bind.SNSBindActivity
import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity
import app.lanravel.fumos.ui.account.mobile.dialog.ImageCaptchaRequestDialog
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginCaptchaFragment
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.base.FragmentContainerActivity
import app.lanravel.fumos.ui.setting.SettingFragment
import app.net.KeyValueStore
import app.net.TicketCodec
import app.net.UserSession
import app.lanravel.fumos.wxapi.WeChatApp
import app.session.flow.SessionRefreshFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import utils.FragmentLauncher

/** The account screen (Settings → account): the bound phone and WeChat, binding and unbinding. */
@RunWith(RobolectricTestRunner::class)
class AccountBindingTest {

    /**
     * Kept so the WeChat test can install the WeChat hooks into this application and answer
     * through it.
     */
    private lateinit var app: Application
    private lateinit var server: StandInServer
    /**
     * Set by openAccountAsWeixinReader; the key under which server.record("users", uuid) returns
     * the signed-in user.
     */
    private lateinit var uuid: String
    private lateinit var account: FragmentContainerActivity
    /**
     * Getters rather than fields, so each read looks up the row in the current account activity;
     * the !! fails at once if the layout lacks the id.
     */
    private val phoneRow get() = account.findViewById<TextView>(R.id.sky_button)!!
    private val weixinRow get() = account.findViewById<TextView>(R.id.second_sky_button)!!

    @Before
    fun start() {
        // Called before AppRun.start(). The returned server is the one whose record(),
        // captchaText() and smsCode() the tests read later.
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
    }

    /** A reader who signed in with WeChat (no phone yet), kept as SsoLoginActivity keeps it; then Settings → account. */
    private fun openAccountAsWeixinReader(code: String) {
        // single() fails unless the flow emits exactly one result, and runBlocking holds the test
        // until it does.
        val result = runBlocking { SessionRefreshFlow(code).single() }
        // The ticket is encoded with TicketCodec before it goes into the key-value store under
        // "ticket".
        KeyValueStore.putString2("ticket", TicketCodec.getInstance().encode(result.account.ticket))
        UserSession.instance.saveUser(result.account.user!!)
        uuid = result.account.user!!.uuid

        // A plain Activity serves only as the context FragmentLauncher starts from; its started
        // intent is then read back.
        val self = Robolectric.buildActivity(Activity::class.java).setup().get()
        FragmentLauncher.startFragment(self, SettingFragment::class.java.name, BaseActivity.newFadeArgs(), null)
        val settings = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(self).nextStartedActivity).setup().get()
        // Tapping account_view starts a second FragmentContainerActivity, which is built from its
        // intent in the same way.
        settings.findViewById<View>(R.id.account_view)!!.performClick()
        account = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The rows fill in after loading, so text checks must wait until the WeChat row is
        // non-empty.
        AppRun.await { weixinRow.text.isNotEmpty() }
    }

    /** Phone row → the bind screen → SMS: number, image captcha, SMS code. Returns the SMS screen, ended. */
    private fun bindPhoneBySms(phone: String): Pair<IntentForResult, AccountPhoneNumberActivity> {
        // Kept with bind and returned, so the caller can deliver bind's result to the account
        // screen itself.
        phoneRow.performClick()
        val toPhone = shadowOf(account).nextStartedActivityForResult
        val bind = Robolectric.buildActivity(AccountPhoneNumberActivity::class.java, toPhone.intent).setup().get()
        bind.binding.smsButton.performClick()
        val toSms = shadowOf(bind).nextStartedActivityForResult
        val sms = Robolectric.buildActivity(AccountMobileCaptchaActivity::class.java, toSms.intent).setup().get()
        sms.findViewById<EditText>(R.id.edit_text)!!.setText(phone)
        sms.findViewById<View>(R.id.action_button)!!.performClick()
        // Waits for the image-captcha dialog to be attached and for the server to have produced
        // its text. The correct answer is then typed from server.captchaText().
        AppRun.await { sms.supportFragmentManager.findFragmentByTag(ImageCaptchaRequestDialog::class.java.name) != null && server.captchaText() != null }
        val captcha = sms.supportFragmentManager.findFragmentByTag(ImageCaptchaRequestDialog::class.java.name) as ImageCaptchaRequestDialog
        captcha.binding.captchaEditText.setText(server.captchaText())
        captcha.binding.submitButton.performClick()
        // The SMS code exists only after the captcha is accepted; the dialog closing confirms that
        // the submission went through.
        AppRun.await { server.smsCode(phone) != null && !captcha.isAdded }
        val codeScreen = sms.supportFragmentManager.findFragmentById(R.id.container) as AccountMobileLoginCaptchaFragment
        codeScreen.binding.inputText.setText(server.smsCode(phone))
        codeScreen.binding.sendButton.performClick()
        AppRun.await { sms.isFinishing }
        // The SMS screen finishes even when the number is taken. Its result only reaches the bind
        // screen here, and the callers assert on what bind does with it.
        shadowOf(bind).receiveResult(toSms.intent, shadowOf(sms).resultCode, shadowOf(sms).resultIntent)
        return toPhone to bind
    }

    @Test
    fun aPhoneBoundBySmsShowsOnTheAccountScreen() {
        openAccountAsWeixinReader("reader-a")
        // Before binding, the phone row shows the unbound label. The WeChat row shows the server's
        // name for the sign-in code: "reader-a" gives "wx-reader-a".
        assertEquals("未绑定", phoneRow.text.toString())
        assertEquals("wx-reader-a", weixinRow.text.toString())

        val (toPhone, bind) = bindPhoneBySms("13900000021")
        assertTrue(bind.isFinishing)
        assertEquals("13900000021", server.record("users", uuid).getString("mobile"))
        // Only bind's result code is passed back; the data intent is null.
        shadowOf(account).receiveResult(toPhone.intent, shadowOf(bind).resultCode, null)
        AppRun.await { phoneRow.text.toString() == "13900000021" }

        // a bound number can't be tapped
        assertFalse(phoneRow.hasOnClickListeners())
    }

    @Test
    fun aNumberOfAnotherUserIsNotBound() {
        openAccountAsWeixinReader("reader-b")
        // The server already holds 13800000001 for a different user, so the bind is refused.
        val (_, bind) = bindPhoneBySms("13800000001")
        assertTrue(ShadowToast.showedToast("该账号已绑定其他用户"))
        assertNull(server.record("users", uuid).getString("mobile"))
        // On refusal the bind screen stays open instead of finishing.
        assertFalse(bind.isFinishing)
    }

    @Test
    fun weixinIsUnboundOnlyOnceConfirmed() {
        openAccountAsWeixinReader("reader-c")
        weixinRow.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.app_dialog_button_negative)!!.performClick()
        // Runs the main looper's pending work, so anything cancel had posted would already have
        // reached the server before the record is checked.
        ShadowLooper.idleMainLooper()
        assertEquals("wx-reader-c", server.record("users", uuid).getString("weixin"))

        weixinRow.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.app_dialog_button_positive)!!.performClick()
        AppRun.await { weixinRow.text.toString() == "未绑定" }
        assertTrue(ShadowToast.showedToast("解绑成功"))
        assertNull(server.record("users", uuid).getString("weixin"))
    }

    @Test
    fun weixinIsBoundThroughItsAuthorisation() {
        openAccountAsWeixinReader("reader-d")
        // Unbinding first puts the row into the unbound state, so the next tap starts the bind
        // screen.
        weixinRow.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.app_dialog_button_positive)!!.performClick()
        AppRun.await { weixinRow.text.toString() == "未绑定" }

        // Without this, SNSBindActivity's register check fails and it finishes with the
        // not-installed toast.
        WeChatApp.install(app)
        weixinRow.performClick()
        val toBind = shadowOf(account).nextStartedActivityForResult
        // the phone is turned while WeChat opens
        val sns = Robolectric.buildActivity(SNSBindActivity::class.java, toBind.intent).setup().recreate().get()
        WeChatApp.takeRequest(app)
        // Answers with the code "reader-d2" and the state "bind" that the request carried. The
        // server turns the code into "wx-reader-d2".
        WeChatApp.answerAuth(app, 0, "reader-d2", "bind")
        AppRun.await { sns.isFinishing }
        assertEquals("wx-reader-d2", server.record("users", uuid).getString("weixin"))
        shadowOf(account).receiveResult(toBind.intent, shadowOf(sns).resultCode, null)
        AppRun.await { weixinRow.text.toString() == "wx-reader-d2" }
    }
}
