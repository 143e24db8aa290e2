/*
 * Checks what the app does when the version codes a server publishes are compared with its own
 * build, 10513: a quiet download then an install offer, a forced update screen, a test-build
 * offer, or nothing. Each test calls published first. It then opens either the home screen or the
 * About page reached through settings, and looks for AppUpdateActivity among the activities the
 * app started. nextUpdateScreen consumes that queue while it searches, so an offer is found only
 * once and screens started before it are dropped.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.ui.appupdate.AppUpdateActivity;
import app.lanravel.fumos.ui.base.BaseActivity;
import app.lanravel.fumos.ui.base.FragmentContainerActivity;
import app.lanravel.fumos.ui.home.HomeContainerActivity;
import app.lanravel.fumos.ui.setting.SettingFragment;
import app.net.KeyValueStore;
import app.storage.StoragePaths;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import setting.SettingAboutFragment;
import standin.server.StandInServer;
import utils.FragmentLauncher;

/** The published version codes against the built-in 10513 decide a forced update, a prompt or nothing. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private Application app;

    /** The server publishes these builds; the app then starts and reads its constants. */
    private void published(int latest, int least, int rc) throws Exception {
        StandInServer server = AppRun.server();
        server.publishVersion("latest_version_code", latest);
        server.publishVersion("least_version_code", least);
        server.publishVersion("rc_version_code", rc);
        AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        app = AppRun.start();
    }

    private Intent nextUpdateScreen() {
        Intent intent;
        // Every intent met that is not the update screen is removed and lost; null comes back once
        // the queue is empty.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (AppUpdateActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewerBuildIsFetchedQuietlyThenOfferedForInstallOncePerDay() throws Exception {
        // latest 10600 is above 10513 and least 10000 is not, so the update is optional; rc 10513
        // equals the build, so no test build competes.
        published(10600, 10000, 10513);
        File apk = StoragePaths.CacheDirectories.UpdateDirectories.INSTANCE.getApkFile(10600);

        Robolectric.buildActivity(HomeContainerActivity.class).setup();
        // The first home screen only downloads. The wait ends when download_update_file holds the
        // path of the APK for 10600, and no update screen has started yet.
        AppRun.await(() -> apk.getAbsolutePath().equals(KeyValueStore.INSTANCE.getString("download_update_file")));
        assertTrue(apk.length() > 0);
        assertNull(nextUpdateScreen());

        Robolectric.buildActivity(HomeContainerActivity.class).setup();
        Intent offer = nextUpdateScreen();
        Activity update = Robolectric.buildActivity(AppUpdateActivity.class, offer).setup().get();
        assertEquals("安装新版本", text(update, R.id.title));
        assertEquals(View.VISIBLE, update.findViewById(R.id.first_button).getVisibility());
        // Installs are allowed before the click, and the next started activity is then the
        // ACTION_VIEW intent for an APK.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        update.findViewById(R.id.confirm_button).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // A third home screen, after the offer was shown, starts nothing, as the once-per-day rule
        // in the test name expects.
        Robolectric.buildActivity(HomeContainerActivity.class).setup();
        assertNull(nextUpdateScreen());
    }

    @Test
    public void aBuildBelowTheLeastVersionMustUpdateAndDownloadsFromTheServer() throws Exception {
        // least 10600 is above 10513, so this update is forced: there is no first_button, and a
        // back press leaves the screen open.
        published(10600, 10600, 10513);

        Robolectric.buildActivity(HomeContainerActivity.class).setup();
        Activity update = Robolectric.buildActivity(AppUpdateActivity.class, nextUpdateScreen()).setup().get();
        assertEquals("版本更新", text(update, R.id.title));
        assertEquals(View.GONE, update.findViewById(R.id.first_button).getVisibility());
        ((AppUpdateActivity) update).getOnBackPressedDispatcher().onBackPressed();
        assertFalse(update.isFinishing());

        update.findViewById(R.id.confirm_button).performClick();
        // The download runs inside the update screen. The wait ends when the cancel button reads
        // download complete; by then the button is enabled and the APK path is stored.
        AppRun.await(() -> "下载完成".equals(text(update, R.id.cancel_button)));
        assertTrue(update.findViewById(R.id.cancel_button).isEnabled());
        File apk = StoragePaths.CacheDirectories.UpdateDirectories.INSTANCE.getApkFile(10600);
        assertTrue(apk.length() > 0);
        assertEquals(apk.getAbsolutePath(), KeyValueStore.INSTANCE.getString("download_update_file"));
    }

    private Activity about() throws Exception {
        Activity home = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        // Cleared so that the next started activity read below is the settings host, not something
        // the home screen launched.
        shadowOf(app).clearNextStartedActivities();
        FragmentLauncher.INSTANCE.startFragment(home, SettingFragment.class.getName(), BaseActivity.Companion.newFadeArgs(), null);
        Activity settings = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.frame_top).performClick();
        Intent aboutIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingAboutFragment.class.getName(), aboutIntent.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME"));
        return Robolectric.buildActivity(FragmentContainerActivity.class, aboutIntent).setup().get();
    }

    @Test
    public void theSameBuildOffersNothingAndAboutSaysItIsTheLatest() throws Exception {
        // latest and rc equal 10513 and least 10000 is lower, so no update screen starts, and the
        // About version tap toasts that 1.05.13 is already the latest.
        published(10513, 10000, 10513);
        Activity about = about();
        assertNull(nextUpdateScreen());

        // Reset so that the wait below ends only on the toast from this tap.
        ShadowToast.reset();
        about.findViewById(R.id.version).performClick();
        AppRun.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已是最新版本(1.05.13-"));
        assertNull(nextUpdateScreen());
    }

    @Test
    public void aNewerBuildIsOfferedFromAboutWhenNoTestBuildIsPublished() throws Exception {
        // rc 0 is not above 10513, so the offer is the release build 10600.apk, with
        // bundle_rc_channel false.
        published(10600, 10000, 0);
        Activity about = about();

        about.findViewById(R.id.version).performClick();
        AppRun.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent offer = nextUpdateScreen();
        assertTrue(offer.getStringExtra("bundle_url").endsWith("/apk/10600.apk"));
        assertFalse(offer.getBooleanExtra("bundle_rc_channel", true));
    }

    @Test
    public void aNewerTestBuildIsOfferedFromAbout() throws Exception {
        // Only rc 10600 is above 10513, so the offer is the test build, titled new version found,
        // with first_button visible.
        published(10513, 10000, 10600);
        Activity about = about();

        about.findViewById(R.id.version).performClick();
        AppRun.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity update = Robolectric.buildActivity(AppUpdateActivity.class, nextUpdateScreen()).setup().get();
        assertEquals("发现新版本", text(update, R.id.title));
        assertEquals(View.VISIBLE, update.findViewById(R.id.first_button).getVisibility());
        assertTrue(update.getIntent().getStringExtra("bundle_url").endsWith("/apk/10600.apk"));
    }
}
