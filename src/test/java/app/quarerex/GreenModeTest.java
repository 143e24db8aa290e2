/*
 * Walks the green mode flow through Settings, the green mode screen and its four-digit password
 * screen, for new signed-in users and for a guest. Each case starts the app against the server
 * from AppRun.pointAtStandIn, signs in a fresh mobile number and builds Home; screens are then
 * reached by tapping and taken from Robolectric's started-activity queue with next, which drains
 * it until the wanted activity or fragment appears. Digits are entered with type, which sets the
 * shown PasswordEditText's text and lets the looper run. Results are checked through toasts and
 * screen text, the green_mode value the server keeps for the current user, and UserSession.
 */
package app.quarerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.SignIn;
import app.lanravel.fumos.ui.account.login.LandingActivity;
import app.lanravel.fumos.ui.base.BaseActivity;
import app.lanravel.fumos.ui.home.HomeContainerActivity;
import app.lanravel.fumos.ui.home.HomeFragment;
import app.lanravel.fumos.ui.quarerex.page.QuareRexPageFragment;
import app.lanravel.fumos.ui.quarerex.password.QuareRexPasswordActivity;
import app.lanravel.fumos.ui.setting.SettingFragment;
import app.lanravel.fumos.view.text.PasswordEditText;
import app.net.KeyValueStore;
import app.net.UserSession;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;
import utils.FragmentLauncher;

/** Green mode, turned on from Settings with a confirmed password and off with it. */
@RunWith(RobolectricTestRunner.class)
public class GreenModeTest {

    private StandInServer server;
    private Activity home;

    @Before
    public void start() throws Exception {
        // The server and the stored value must be in place before AppRun.start.
        server = AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        AppRun.start();
    }

    /** Each case signs in its own new user. */
    private void signIn(String mobile) throws Exception {
        SignIn.byMobile(server, mobile);
        // Home is built after sign-in so it starts with that user's session.
        home = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
    }

    /** Settings' green mode row opens the green mode screen. */
    private Activity greenModeFromSettings() throws InterruptedException {
        // Settings is a fragment, so it opens inside a container activity and next matches it by
        // the fragment class name extra.
        FragmentLauncher.INSTANCE.startFragment(home, SettingFragment.class.getName(), BaseActivity.Companion.newFadeArgs(), null);
        Activity settings = next(SettingFragment.class.getName());
        settings.findViewById(R.id.frame_right).performClick();
        return next(QuareRexFragment.class.getName());
    }

    /** Taps the green mode screen's button; a signed-in user reaches the password screen. */
    private Activity passwordScreen(Activity greenMode) throws Exception {
        greenMode.findViewById(R.id.action_button).performClick();
        // For a guest this screen never starts; aGuestIsSentToLoginFirst takes the landing screen
        // instead.
        return next(QuareRexPasswordActivity.class.getName());
    }

    /**
     * Reads green_mode from the server's settings for the signed-in user; the tests expect an
     * empty string when the mode is off and the password itself when it is on.
     */
    private String greenModeOnServer() {
        return server.viewerState(UserSession.Companion.getInstance().getCurrentUser().uuid)
                .getJSONObject("settings").getString("green_mode");
    }

    @Test
    public void aConfirmedPasswordTurnsItOnAndHomeShowsOnlyTheRestrictedList() throws Exception {
        signIn("13900002201");
        Activity password = passwordScreen(greenModeFromSettings());
        // The first four digits only ask for a confirmation; nothing is saved until they are
        // repeated.
        type(password, "2580");
        assertTrue(texts(password).contains("请再次输入密码"));
        type(password, "2580");

        AppRun.await(() -> "青少年模式已开启".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the confirmed password as the green_mode value.
        assertEquals("2580", greenModeOnServer());
        Activity restricted = next(HomeContainerActivity.class.getName());
        // Awaiting one collection name gives the restricted list time to load before the snapshot
        // below; c3 and c4 must show and c1 must not.
        AppRun.await(() -> texts(restricted).contains(server.record("collections", "c3").getString("name")));
        List<String> shown = texts(restricted);
        assertTrue(shown.contains(server.record("collections", "c4").getString("name")));
        assertFalse(shown.contains(server.record("collections", "c1").getString("name")));
        // Index 0 is the activity's first fragment, which must be the restricted page rather than
        // the usual Home.
        assertTrue(((HomeContainerActivity) restricted).getSupportFragmentManager().getFragments().get(0) instanceof QuareRexPageFragment);
    }

    @Test
    public void aMismatchedConfirmationIsClearedAndNothingIsSaved() throws Exception {
        signIn("13900002202");
        Activity password = passwordScreen(greenModeFromSettings());
        type(password, "2580");
        type(password, "2581");

        assertTrue(texts(password).contains("两次输入的密码不一致"));
        // The mismatch empties the box so both entries can be typed again.
        assertEquals("", ((TextView) shownPassword(password)).getText().toString());
        assertEquals("", greenModeOnServer());
        assertFalse(UserSession.Companion.getInstance().isQuareRex());
    }

    @Test
    public void onlyTheRightPasswordTurnsItOff() throws Exception {
        signIn("13900002203");
        Activity on = passwordScreen(greenModeFromSettings());
        type(on, "2580");
        type(on, "2580");
        // The mode must be on in the session before the restricted Home is taken from the queue.
        AppRun.await(() -> UserSession.Companion.getInstance().isQuareRex());
        Activity restricted = next(HomeContainerActivity.class.getName());

        // the restricted home's own button leads to the green mode screen, now offering to close it
        restricted.findViewById(R.id.icon_action).performClick();
        Activity greenMode = next(QuareRexFragment.class.getName());
        assertEquals("立即关闭", ((TextView) greenMode.findViewById(R.id.action_button)).getText().toString());
        Activity off = passwordScreen(greenMode);
        // A wrong password shows an error and leaves the server's value as it was.
        type(off, "1111");
        assertTrue(texts(off).contains("密码错误，请重新输入"));
        assertEquals("2580", greenModeOnServer());

        type(off, "2580");
        AppRun.await(() -> "青少年模式已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", greenModeOnServer());
        Activity unrestricted = next(HomeContainerActivity.class.getName());
        // Turning the mode off must bring back a Home whose first fragment is HomeFragment.
        assertTrue(((HomeContainerActivity) unrestricted).getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }

    @Test
    public void aGuestIsSentToLoginFirst() throws Exception {
        UserSession.Companion.getInstance().logout(); // a session another case of this class left in memory
        // Built after logout, so Home starts as a guest.
        home = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        Activity greenMode = greenModeFromSettings();
        greenMode.findViewById(R.id.action_button).performClick();
        // next returns only once LandingActivity has started, so reaching this assertion already
        // shows the guest was sent to log in.
        assertEquals(LandingActivity.class.getName(), next(LandingActivity.class.getName()).getClass().getName());
    }

    @Test
    public void homeOffersItAtMostOnceInFiveDays() throws Exception {
        UserSession.Companion.getInstance().logout(); // a session another case of this class left in memory
        // as earlier starts leave them: the home guide done, the push reminders used up, the intro last shown six days ago
        KeyValueStore.INSTANCE.putBoolean2("home_guide_welcome_completed", true);
        KeyValueStore.INSTANCE.putInt2("home_push_remind_count", 5);
        // Six days ago is more than five, so the first Home should offer the intro.
        KeyValueStore.INSTANCE.putLong2("green_mode_guide_shown_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6));

        HomeContainerActivity first = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        QuareRexDialogFragment intro = (QuareRexDialogFragment) first.getSupportFragmentManager()
                .findFragmentByTag(QuareRexDialogFragment.class.getName());
        // The intro's button must lead to the green mode screen, which is taken here so it stays
        // out of later next calls.
        intro.getBinding().skyButton.performClick();
        next(QuareRexFragment.class.getName());

        // A second Home moments later must not offer the intro again: it was just shown, well
        // within five days.
        HomeContainerActivity second = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(second.getSupportFragmentManager().findFragmentByTag(QuareRexDialogFragment.class.getName()));
    }

    // ------------------------------------------------------------------------------------------

    /** The next activity started for this class or fragment (others the app started meanwhile are passed over), created as Android does. */
    private static Activity next(String fragmentOrActivity) throws InterruptedException {
        // A one-element array, because the lambda can only write through an effectively final
        // holder.
        Intent[] found = new Intent[1];
        AppRun.await(() -> {
            Intent intent;
            // Each popped intent that does not match is dropped, so a screen started earlier and
            // not yet taken is lost to later calls.
            while ((intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // A match either names the activity class in its component or carries the
                // fragment's class name in INTENT_EXTRAS_FRAGMENT_CLASS_NAME.
                if (fragmentOrActivity.equals(intent.getComponent().getClassName())
                        || fragmentOrActivity.equals(intent.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME"))) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        try {
            // The class comes from the intent's component, so a fragment match builds its
            // container activity.
            Activity a = Robolectric.buildActivity(Class.forName(found[0].getComponent().getClassName()).asSubclass(Activity.class), found[0])
                    .setup().get();
            // Lets work posted during creation run before the caller inspects the screen.
            ShadowLooper.idleMainLooper();
            return a;
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so callers declare only InterruptedException.
            throw new AssertionError(e);
        }
    }

    /** Types four digits into the shown password boxes, as the keyboard does. */
    private static void type(Activity activity, String digits) throws Exception {
        // The first shown PasswordEditText in depth-first order; hidden ones are passed over, so
        // only the entry step on screen is typed into.
        TextView input = (TextView) shownPassword(activity.getWindow().getDecorView());
        input.setText(digits);
        // Twenty idles of 100 ms move the main looper two seconds ahead, letting delayed work
        // after the text change run before the caller checks.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static View shownPassword(Activity activity) {
        return shownPassword(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the first shown PasswordEditText, or null when there is none.
     */
    private static View shownPassword(View view) {
        if (view instanceof PasswordEditText && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownPassword(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

}
