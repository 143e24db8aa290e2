/*
 * Covers WeChat sign-in from LandingActivity and also the one-key button. It checks the SendAuth
 * request the app sends, the answer fed back through WeChatApp, and what the session, stored
 * ticket, toasts and results show afterwards. WeChatApp.install(app) makes WeChat appear
 * installed; without it the login screen finishes at once. weixinLogin() agrees to the terms and
 * builds the SsoLoginActivity that landing started, and each answer is awaited until that screen
 * finishes.
 */
package app.lanravel.fumos.ui.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.wxapi.WeChatApp;
import app.net.KeyValueStore;
import app.net.UserSession;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Signing in with WeChat (SendAuth, answered through WXEntryActivity) and one-key login. */
@RunWith(RobolectricTestRunner.class)
public class WeixinLoginTest {

    private Application app;
    private LandingActivity landing;

    @Before
    public void openLanding() throws Exception {
        AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        app = AppRun.start();
        // the landing buttons are debounced: a click counts 500 ms after the clock starts
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        landing = Robolectric.buildActivity(LandingActivity.class,
                LandingActivity.Companion.createIntent(app, null, null)).setup().get();
    }

    /**
     * Returns the sign-in screen that landing started for a result. The screen is built from that
     * intent, so its own getIntent() later matches when the result is handed back.
     */
    private SsoLoginActivity weixinLogin() {
        landing.findViewById(R.id.terms_agreement).performClick();
        landing.findViewById(R.id.weixin_button).performClick();
        return Robolectric.buildActivity(SsoLoginActivity.class,
                shadowOf(landing).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void theWeixinAuthorisationSignsInItsUserAndHandsBackWhereToGo() throws Exception {
        // Called before the login screen is built, because that screen checks for WeChat during
        // setup.
        WeChatApp.install(app);
        // as the "me" page opens it for an action that needs a user
        landing = Robolectric.buildActivity(LandingActivity.class,
                LandingActivity.Companion.createIntent(app, "redirect_url", "exampleapp://invite")).setup().get();
        // The landing used here was rebuilt with a redirect, whose link comes back later as
        // bundle_url. The login is started from this landing, not the one built in setup.
        SsoLoginActivity login = weixinLogin();
        Intent toLogin = login.getIntent();
        // takeRequest returns the intent the app sent to WeChat, and its scope extra asks for
        // snsapi_userinfo.
        Intent request = WeChatApp.takeRequest(app);
        assertNotNull(request);
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        // Answers the request with 0, the SDK's success code. The login then signs in user u3 and
        // finishes with RESULT_OK.
        WeChatApp.answerAuth(app, 0, "aqing", "login");
        AppRun.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("u3", UserSession.getInstance().getCurrentUser().uuid);

        // Passing the login's start intent and RESULT_OK back to landing finishes it, with the
        // redirect link in its result under bundle_url.
        shadowOf(landing).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertTrue(landing.isFinishing());
        assertEquals("exampleapp://invite", shadowOf(landing).getResultIntent().getStringExtra("bundle_url"));
    }

    @Test
    public void aCancelledAuthorisationEndsWithoutASession() throws Exception {
        WeChatApp.install(app);
        // The ticket is read before the attempt, so the test can show that the cancellation left
        // it as it was.
        String ticket = KeyValueStore.INSTANCE.getString("ticket");
        SsoLoginActivity login = weixinLogin();
        WeChatApp.takeRequest(app);

        // -2 is the SDK's user-cancel code. The login shows the cancel toast, ends with
        // RESULT_CANCELED and stores no new ticket.
        WeChatApp.answerAuth(app, -2, null, "login");
        AppRun.await(login::isFinishing);
        assertTrue(ShadowToast.showedToast("微信授权已取消"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertEquals(ticket, KeyValueStore.INSTANCE.getString("ticket"));
    }

    @Test
    public void withoutWeixinInstalledTheUserIsTold() {
        // WeChatApp.install was not called here, so the login finishes during setup, shows the
        // not-installed toast and sends no request.
        SsoLoginActivity login = weixinLogin();
        assertTrue(login.isFinishing());
        assertTrue(ShadowToast.showedToast("未安装微信"));
        assertNull(WeChatApp.takeRequest(app));
    }

    @Test
    public void oneKeyLoginAnswersUnavailable() throws Exception {
        // Clicked without agreeing to the terms, one-key login shows its failure toast
        // asynchronously and starts nothing, and landing stays open.
        landing.findViewById(R.id.one_key_button).performClick();
        AppRun.await(() -> ShadowToast.showedToast("手机号验证失败，请使用其他方式登录"));
        assertNull(shadowOf(landing).getNextStartedActivityForResult());
        assertFalse(landing.isFinishing());
    }
}
