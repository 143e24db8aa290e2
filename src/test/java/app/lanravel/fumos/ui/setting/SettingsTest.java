/*
 * Covers the settings page and the screens it opens, against the server set up in start(). The
 * areas are the read-mode and theme dialogs, reading preferences with birth year, the
 * subscribed-update push switch, and the about screen's cache size, terms link, recommendation
 * switch and permission labels. The domain switcher is covered too. settings() launches
 * SettingFragment from HomeContainerActivity the way the "me" page does. opened() builds the
 * container the app started for a named fragment and then runs the main looper. inDialog and
 * findEditText reach views that sit inside dialogs. Tests check results both on screen and in the
 * server's user records and viewer state.
 */
package app.lanravel.fumos.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.SignIn;
import app.lanravel.fumos.ui.base.BaseActivity;
import app.lanravel.fumos.ui.base.FragmentContainerActivity;
import app.lanravel.fumos.ui.home.HomeContainerActivity;
import app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment;
import app.lanravel.fumos.ui.web.SimpleWebViewActivity;
import app.install.UserInfoRunner;
import app.net.KeyValueStore;
import app.storage.StoragePaths;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import setting.ChangeDomainFragment;
import setting.PermissionExplainFragment;
import setting.PersonalizedRecommendFragment;
import setting.PushSettingFragment;
import setting.SettingAboutFragment;
import standin.server.StandInServer;
import user.User;
import utils.FragmentLauncher;

/** The settings page, its dialogs and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The server the app is pointed at; tests read back user records and viewer state from it to
     * confirm what the app sent.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        // The server is chosen and the consent version stored before AppRun.start, so the app
        // starts against it with no privacy panel.
        server = AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        app = AppRun.start();
    }

    /** Settings as the "me" page opens it. */
    private FragmentActivity settings() {
        Activity home = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        FragmentLauncher.INSTANCE.startFragment(home, SettingFragment.class.getName(), BaseActivity.Companion.newFadeArgs(), null);
        return opened(SettingFragment.class.getName()).get();
    }

    /** The container activity the app started for this fragment, created as Android does. */
    private ActivityController<FragmentContainerActivity> opened(String fragment) {
        Intent intent;
        // Started intents queue on the application; the loop drops those for other fragments until
        // it takes the one whose fragment extra names the wanted class.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (!fragment.equals(intent.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME")));
        ActivityController<FragmentContainerActivity> controller = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        // Setup alone does not run work the fragment posts, so the looper is run before the
        // controller is returned.
        idle();
        return controller;
    }

    /**
     * Ten steps of 100 ms move the main looper one second forward in total, which runs tasks
     * posted with delays up to that point, including tasks queued by earlier ones.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches the activity's fragments and then one level into each one's children, returning the
     * view from the first instance of the dialog type; a dialog that is not found fails the test
     * with an AssertionError naming the type.
     */
    private static View inDialog(FragmentActivity activity, Class<? extends DialogFragment> type, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView().findViewById(id);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return child.requireView().findViewById(id);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void readModeAndThemePickedInTheirDialogsAreKeptAndShown() {
        FragmentActivity settings = settings();
        // The read-mode row starts on "点击"; the dialog's second button stores mode 2, and the row
        // then shows "滚动".
        assertEquals("点击", text(settings, R.id.read_mode_value));
        settings.findViewById(R.id.frame_bottom).performClick();
        idle();
        inDialog(settings, app.lanravel.fumos.ui.setting.dialog.SettingReadModeDialogFragment.class, R.id.second_button).performClick();
        idle();
        assertEquals(2, KeyValueStore.INSTANCE.getInt2("story_reader_read_mode", 0));
        assertEquals("滚动", text(settings, R.id.read_mode_value));

        assertEquals("跟随系统", text(settings, R.id.theme_value));
        // In the theme dialog the right button stores 2 under app_night_mode and switches the
        // default night mode to MODE_NIGHT_YES.
        settings.findViewById(R.id.frame_base).performClick();
        idle();
        inDialog(settings, app.lanravel.fumos.ui.setting.dialog.SettingThemeDialogFragment.class, R.id.right_button).performClick();
        idle();
        assertEquals(2, KeyValueStore.INSTANCE.getInt2("app_night_mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // the page, opened again (the theme change recreates the screens), shows both
        FragmentActivity again = settings();
        assertEquals("夜间模式", text(again, R.id.theme_value));
        assertEquals("滚动", text(again, R.id.read_mode_value));
    }

    @Test
    public void readingPreferencesAndBirthYearAreSavedToTheServer() throws Exception {
        User user = SignIn.byMobile(server, "13900002101");
        FragmentActivity settings = settings();
        // The account row is visible here because a user is signed in.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.account_view).getVisibility());
        settings.findViewById(R.id.frame_lower).performClick();
        idle();

        // Tapping the preview card picks an orientation and the text sets the birth year. The
        // second button then sends both, so the server ends with birth_year 1995 and
        // reading_orientation "female", which the row shows as "女生向".
        inDialog(settings, SettingPreferencesDialogFragment.class, R.id.preview_card).performClick();
        ((TextView) inDialog(settings, SettingPreferencesDialogFragment.class, R.id.input_field)).setText("1995");
        inDialog(settings, SettingPreferencesDialogFragment.class, R.id.second_button).performClick();
        AppRun.await(() -> server.record("users", user.uuid).getIntValue("birth_year") == 1995);
        AppRun.await(() -> {
            // Idling inside the condition runs the main looper on every poll, so the row can
            // refresh between checks.
            idle();
            return "女生向".equals(text(settings, R.id.reading_orientation));
        });
        assertEquals("female", server.viewerState(user.uuid).getJSONObject("settings").getString("reading_orientation"));
    }

    @Test
    public void anUnfinishedBirthYearIsRefusedAndNothingIsSent() throws Exception {
        User user = SignIn.byMobile(server, "13900002103");
        FragmentActivity settings = settings();
        settings.findViewById(R.id.frame_lower).performClick();
        idle();

        ((TextView) inDialog(settings, SettingPreferencesDialogFragment.class, R.id.input_field)).setText("19");
        // Resetting first ensures the latest toast comes from this click.
        ShadowToast.reset();
        inDialog(settings, SettingPreferencesDialogFragment.class, R.id.second_button).performClick();
        idle();
        assertEquals("请输入有效出生年份", ShadowToast.getTextOfLatestToast());
        // After the refusal the dialog is still showing, and the server record has no birth_year
        // at all.
        assertTrue(inDialog(settings, SettingPreferencesDialogFragment.class, R.id.second_button).isShown());
        assertNull(server.record("users", user.uuid).get("birth_year"));
    }

    @Test
    public void theSubscribedUpdatePushSwitchIsSentOnLeaving() throws Exception {
        User user = SignIn.byMobile(server, "13900002102");
        new UserInfoRunner().run(); // the settings, as the next start fetches them
        settings().findViewById(R.id.frame_footer).performClick();
        // The push settings screen is the next container started for PushSettingFragment, and its
        // switch starts on, from the settings fetched above.
        ActivityController<FragmentContainerActivity> push = opened(PushSettingFragment.class.getName());
        assertTrue(((Checkable) push.get().findViewById(R.id.switch_view)).isChecked());

        push.get().findViewById(R.id.switch_layout).performClick();
        assertFalse(((Checkable) push.get().findViewById(R.id.switch_view)).isChecked());
        // The switch is off on screen while the server still has it on; the new value is sent only
        // once the screen is paused and stopped.
        assertTrue(server.viewerState(user.uuid).getJSONObject("settings").getBooleanValue("push_switch_for_subscribed_collection_update"));
        push.pause().stop();
        AppRun.await(() -> !server.viewerState(user.uuid).getJSONObject("settings")
                .getBooleanValue("push_switch_for_subscribed_collection_update"));
    }

    @Test
    public void aboutClearsTheImageCacheAndOpensTheTermsFromTheServer() throws Exception {
        // A 2048-byte file under the Fresco directory makes the about screen report "2 KB", and
        // clearing the cache brings it to "0 B".
        File cached = new File(StoragePaths.CacheDirectories.ImageDirectories.INSTANCE.getFrescoDir(), "v2.ols100.1/12/cached.cnt");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        settings().findViewById(R.id.frame_top).performClick();
        FragmentActivity about = opened(SettingAboutFragment.class.getName()).get();
        assertEquals("V1.05.13", text(about, R.id.version));
        AppRun.await(() -> "2 KB".equals(text(about, R.id.cache_size)));

        about.findViewById(R.id.clear_cache).performClick();
        AppRun.await(() -> "0 B".equals(text(about, R.id.cache_size)));

        about.findViewById(R.id.user_agreement).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The terms URL is built from the server's host and port, so the page is loaded from the
        // server the app talks to.
        assertEquals("http://127.0.0.1:" + server.port() + "/legal/terms-of-service", web.getStringExtra("SimpleWebViewActivity.INTENT_WEB_URL"));
    }

    /**
     * Opens Settings, then About, taps the given row there, and returns the container started for
     * the given fragment.
     */
    private FragmentActivity aboutThen(int row, String fragment) {
        settings().findViewById(R.id.frame_top).performClick();
        opened(SettingAboutFragment.class.getName()).get().findViewById(row).performClick();
        return opened(fragment).get();
    }

    @Test
    public void personalizedRecommendationsGoOffOnlyOnceConfirmedAndBackOnAtOnce() throws Exception {
        User user = SignIn.byMobile(server, "13900002104");
        FragmentActivity page = aboutThen(R.id.personalized_recommendations, PersonalizedRecommendFragment.class.getName());
        Checkable onOff = page.findViewById(R.id.onOff_view);
        // For a fresh user the switch comes up on once the screen has loaded.
        AppRun.await(() -> onOff.isChecked());

        // Turning the switch off first shows a confirmation dialog and leaves the switch on; only
        // the positive button turns it off and sends false to the server.
        page.findViewById(R.id.frame).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(onOff.isChecked());
        confirm.findViewById(R.id.app_dialog_button_positive).performClick();
        AppRun.await(() -> !onOff.isChecked());
        assertFalse(server.viewerState(user.uuid).getJSONObject("settings").getBooleanValue("personalize_recommendation"));

        // Turning it back on needs no confirmation: the switch is on at once, and the server
        // follows.
        page.findViewById(R.id.frame).performClick();
        assertTrue(onOff.isChecked());
        AppRun.await(() -> server.viewerState(user.uuid).getJSONObject("settings").getBooleanValue("personalize_recommendation"));
    }

    @Test
    public void permissionExplanationTellsWhichPermissionsAreOn() {
        // With both storage permissions granted, the explanation page shows "去设置" on the left
        // button and "已开启" on the right.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity page = aboutThen(R.id.permission_explain, PermissionExplainFragment.class.getName());
        assertEquals("去设置", text(page, R.id.left_button));
        assertEquals("已开启", text(page, R.id.right_button));
    }

    @Test
    public void theDomainScreenIsOfferedWithNerdsInfoAndSwitchesToATypedDomain() throws Exception {
        FragmentActivity settings = settings();
        // The domain row is visible and opens ChangeDomainFragment, whose label shows the host and
        // port now in use.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.frame_left).getVisibility());
        settings.findViewById(R.id.frame_left).performClick();
        FragmentActivity domain = opened(ChangeDomainFragment.class.getName()).get();
        String inUse = "127.0.0.1:" + server.port();
        assertEquals("当前域名: " + inUse, text(domain, R.id.label_four));

        // Typing the domain already in use only shows a toast. The same server under localhost
        // then switches the label and is stored under change_domain, and typing the first one
        // again switches back.
        typeDomain(domain, inUse);
        assertEquals("现在就是这个Api域名", ShadowToast.getTextOfLatestToast());

        // the same stand-in under another name, then back
        String other = "localhost:" + server.port();
        typeDomain(domain, other);
        assertEquals("当前域名: " + other, text(domain, R.id.label_four));
        assertEquals(other, KeyValueStore.INSTANCE.getString("change_domain"));
        typeDomain(domain, inUse);
        assertEquals("当前域名: " + inUse, text(domain, R.id.label_four));
    }

    /** The subtitle's dialog, where a domain is typed by hand and confirmed. */
    private static void typeDomain(FragmentActivity domain, String typed) {
        // The subtitle opens the dialog; its EditText is found by searching the decor view, and
        // confirming is followed by running the looper.
        domain.findViewById(R.id.toolbar_subtitle_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) findEditText(dialog.getWindow().getDecorView())).setText(typed);
        dialog.findViewById(R.id.app_dialog_button_positive).performClick();
        idle();
    }

    /**
     * Depth-first search in child order; it returns the first EditText met, or null when the tree
     * has none.
     */
    private static View findEditText(View view) {
        if (view instanceof android.widget.EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
