/*
 * Walks the SMS sign-in from LandingActivity through AccountMobileCaptchaActivity and
 * SsoLoginActivity, checking the session, the stored ticket and the result each screen returns.
 * The steps must run in order: openSmsLogin() fills toMobile and mobile, enterNumber() needs
 * mobile, and sendSmsCode() needs the code screen that appears only after the captcha is accepted.
 * Captcha text and SMS codes are read back from the server, and every asynchronous step is awaited
 * on a condition. Results are handed between the built activities by hand with receiveResult.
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
import android.widget.EditText;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.ui.account.mobile.AccountMobileCaptchaActivity;
import app.lanravel.fumos.ui.account.mobile.dialog.ImageCaptchaRequestDialog;
import app.lanravel.fumos.ui.account.mobile.login.AccountMobileLoginCaptchaFragment;
import app.net.KeyValueStore;
import app.net.UserSession;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/** Signing in by SMS from the landing screen: number, image captcha, SMS code, ticket and user. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private Application app;
    private StandInServer server;
    private LandingActivity landing;
    /**
     * The for-result start of the mobile screen. Its intent is kept so it can be matched when the
     * mobile screen's result is handed back to landing.
     */
    private IntentForResult toMobile;
    private AccountMobileCaptchaActivity mobile;

    @Before
    public void openLanding() throws Exception {
        server = AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        app = AppRun.start();
        // the landing buttons are debounced: a click counts 500 ms after the clock starts
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        landing = Robolectric.buildActivity(LandingActivity.class,
                LandingActivity.Companion.createIntent(app, null, null)).setup().get();
    }

    /**
     * Agrees to the terms first, because without that the mobile button starts nothing. The
     * started for-result intent is kept, and the mobile screen is built from it.
     */
    private void openSmsLogin() {
        landing.findViewById(R.id.terms_agreement).performClick();
        landing.findViewById(R.id.mobile_login_button).performClick();
        toMobile = shadowOf(landing).getNextStartedActivityForResult();
        mobile = Robolectric.buildActivity(AccountMobileCaptchaActivity.class, toMobile.intent).setup().get();
    }

    /** Enters the number and waits for the image captcha over the SMS code screen. */
    private ImageCaptchaRequestDialog enterNumber(String phone) throws Exception {
        ((EditText) mobile.findViewById(R.id.edit_text)).setText(phone);
        // The click makes the screen request an image captcha. Waiting for both the dialog and the
        // server's captcha text lets the caller then type the right answer.
        mobile.findViewById(R.id.action_button).performClick();
        AppRun.await(() -> captchaDialog() != null && server.captchaText() != null);
        return captchaDialog();
    }

    /**
     * Looks the dialog up by its class-name tag. It returns null while the dialog is not shown,
     * which is what the waits on it poll for.
     */
    private ImageCaptchaRequestDialog captchaDialog() {
        return (ImageCaptchaRequestDialog) mobile.getSupportFragmentManager()
                .findFragmentByTag(ImageCaptchaRequestDialog.class.getName());
    }

    /**
     * Returns whatever fragment is in the container, cast to the code screen. Once the captcha
     * passes, that fragment is the SMS code screen; if another fragment sits there, the cast
     * throws.
     */
    private AccountMobileLoginCaptchaFragment codeScreen() {
        return (AccountMobileLoginCaptchaFragment) mobile.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Types the SMS code and sends it; returns the sign-in screen that opens, run to its end. */
    private SsoLoginActivity sendSmsCode(String code) throws Exception {
        codeScreen().getBinding().inputText.setText(code);
        codeScreen().getBinding().sendButton.performClick();
        // peek leaves the started intent in place, so the get on the next line still finds it.
        AppRun.await(() -> shadowOf(mobile).peekNextStartedActivityForResult() != null);
        SsoLoginActivity login = Robolectric.buildActivity(SsoLoginActivity.class,
                shadowOf(mobile).getNextStartedActivityForResult().intent).setup().get();
        // SsoLoginActivity finishes on a correct code and on a wrong one alike, so waiting for it
        // to finish covers both outcomes.
        AppRun.await(login::isFinishing);
        return login;
    }

    @Test
    public void theSmsCodeSignsTheUserInAndClosesTheLoginScreens() throws Exception {
        openSmsLogin();
        ImageCaptchaRequestDialog captcha = enterNumber("13800000003");
        // Types the captcha text that the server issued for this number.
        captcha.binding.captchaEditText.setText(server.captchaText());
        captcha.binding.submitButton.performClick();
        // Accepting the captcha issues an SMS code for the number and removes the dialog, so the
        // wait needs both.
        AppRun.await(() -> server.smsCode("13800000003") != null && !captcha.isAdded());

        SsoLoginActivity login = sendSmsCode(server.smsCode("13800000003"));
        // RESULT_OK, the expected toast, user u3 in the session and a stored ticket together show
        // the sign-in went through.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals("u3", UserSession.getInstance().getCurrentUser().uuid);
        assertNotNull(KeyValueStore.INSTANCE.getString("ticket"));

        // Hands the login result back to the mobile screen under the intent that started it, and
        // RESULT_OK makes that screen finish. Its own result code then goes back to landing under
        // toMobile's intent, which finishes landing with RESULT_OK.
        shadowOf(mobile).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        assertTrue(mobile.isFinishing());
        shadowOf(landing).receiveResult(toMobile.intent, shadowOf(mobile).getResultCode(), null);
        assertTrue(landing.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(landing).getResultCode());
    }

    @Test
    public void aWrongCaptchaIsRefusedAndANewOneIsLoaded() throws Exception {
        openSmsLogin();
        ImageCaptchaRequestDialog captcha = enterNumber("13900000011");
        String shown = server.captchaText();
        // Picks a wrong answer whatever was shown: if "0000" was shown the test types "1111", and
        // for anything else it types "0000".
        captcha.binding.captchaEditText.setText("0000".equals(shown) ? "1111" : "0000");
        captcha.binding.submitButton.performClick();

        AppRun.await(() -> ShadowToast.showedToast("图形验证码错误"));
        // After the refusal the server issues a new captcha. The dialog stays, its input is
        // cleared, and no SMS code exists yet for the number.
        AppRun.await(() -> server.captchaText() != null);
        assertTrue(captcha.isAdded());
        assertEquals("", captcha.binding.captchaEditText.getText().toString());
        assertNull(server.smsCode("13900000011"));

        // Typing the fresh captcha's text is accepted, and the flow reaches the SMS code.
        captcha.binding.captchaEditText.setText(server.captchaText());
        captcha.binding.submitButton.performClick();
        AppRun.await(() -> server.smsCode("13900000011") != null && !captcha.isAdded());
    }

    @Test
    public void aBlankNumberCannotBeSent() {
        openSmsLogin();
        EditText number = mobile.findViewById(R.id.edit_text);
        // The send button stays disabled while the number is empty or only spaces, and becomes
        // enabled once digits are typed.
        assertFalse(mobile.findViewById(R.id.action_button).isEnabled());
        number.setText("   ");
        assertFalse(mobile.findViewById(R.id.action_button).isEnabled());
        number.setText("13800000003");
        assertTrue(mobile.findViewById(R.id.action_button).isEnabled());
    }

    @Test
    public void aWrongSmsCodeSignsNobodyIn() throws Exception {
        openSmsLogin();
        ImageCaptchaRequestDialog captcha = enterNumber("13800000003");
        captcha.binding.captchaEditText.setText(server.captchaText());
        captcha.binding.submitButton.performClick();
        AppRun.await(() -> server.smsCode("13800000003") != null && !captcha.isAdded());
        // The real code and the current ticket are kept, so a wrong code can be chosen and the
        // ticket compared afterwards.
        String code = server.smsCode("13800000003");
        String ticket = KeyValueStore.INSTANCE.getString("ticket");

        // Uses the same choice as the captcha: a real code of "000000" gives "111111", and
        // anything else gives "000000".
        SsoLoginActivity login = sendSmsCode("000000".equals(code) ? "111111" : "000000");
        // The code is refused: the result is RESULT_CANCELED, the error toast shows, the ticket is
        // unchanged and the mobile screen is still open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertTrue(ShadowToast.showedToast("短信验证码错误"));
        assertEquals(ticket, KeyValueStore.INSTANCE.getString("ticket"));
        assertFalse(mobile.isFinishing());
    }

    @Test
    public void nothingOpensUntilTheTermsAreAgreed() {
        // Before the terms box is clicked, neither the mobile login button nor its text starts
        // anything.
        landing.findViewById(R.id.mobile_login_button).performClick();
        landing.findViewById(R.id.mobile_login_text).performClick();
        assertNull(shadowOf(landing).getNextStartedActivityForResult());
    }
}
